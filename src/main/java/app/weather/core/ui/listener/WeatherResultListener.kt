package app.weather.core.ui.listener

import android.util.Log
import app.request.DataLoader
import com.solvetix.bendizhun.bean.BDWeatherBean
import com.solvetix.bendizhun.view.fragment.BDWeatherItemFragment

/**
 * Shows a city's weather on its page: now, the hours, the first 15 days (the first three also in
 * the 3-day list), the air, the warnings, and the text that the play button speaks.
 */
class WeatherResultListener(private val fragment: BDWeatherItemFragment) : DataLoader.Callback<Any> {

    override fun onSuccess(data: Any) {
        if (fragment.view == null) return
        val bean = data as BDWeatherBean
        val day = bean.day
        fragment.showWeatherNow(day)
        if (day.hours.isNotEmpty()) fragment.showHourly(day.hours)
        if (bean.month.isNotEmpty()) {
            val days = bean.month.take(15)
            fragment.forecast15dList.clear()
            fragment.forecast15dList.addAll(days)
            fragment.showForecast(days)
        }
        fragment.showAirNow(day.aqi)
        if (day.alarm.isNotEmpty()) fragment.showWarnings(day.alarm)
        val today = bean.month.firstOrNull()
        fragment.speechText = "${fragment.mCityName}今天${day.wea}，现在${day.tem}度" +
            (today?.let { "，最高${it.tem1}度，最低${it.tem2}度" } ?: "") +
            "，湿度${day.humidity}，${day.win}${day.winSpeed}，空气质量${day.aqi.airLevel}。"
    }

    override fun onFailure() {
        Log.i("WeatherItemFragment", "weather request failed for ${fragment.mCityId}")
    }
}
