package app.weather.core.ui.listener

import app.weather.core.event.WeatherEvent
import com.solvetix.bendizhun.view.fragment.BDWeatherItemFragment
import io.reactivex.observers.DisposableObserver

/**
 * A weather page's RxBus observer: once the page in front has shown its weather (WeatherEvent),
 * its further feed ads load.
 */
class WeatherEventObserver(private val fragment: BDWeatherItemFragment) : DisposableObserver<Any>() {

    override fun onNext(event: Any) {
        if (event !is WeatherEvent || !fragment.isResumed) return
        fragment.loadSecondFeedAd()
        fragment.loadThirdFeedAd()
        fragment.loadFourthFeedAd()
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
