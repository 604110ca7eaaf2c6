package app.weather.core.ui.listener

import android.app.Activity
import app.weather.core.ads.FourthFeedAdLoader
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.fragment.BDWeatherItemFragment

/** The fourth feed ad of a weather page, shown in feed_container_three. */
class FourthFeedAdListener(fragment: BDWeatherItemFragment, activity: Activity) :
    FeedContainerListener(fragment, activity, FourthFeedAdLoader, R.id.feed_container_three)
