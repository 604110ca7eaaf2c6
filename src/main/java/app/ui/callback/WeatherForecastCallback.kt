package app.ui.callback

import app.request.DataLoader
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.bean.BDWeatherBean
import com.solvetix.bendizhun.view.activity.BD40DayWeatherActivity
import android.widget.TextView

class WeatherForecastCallback(
    private val activity: BD40DayWeatherActivity
) : DataLoader.Callback<Any> {

    override fun onFailure() {
        activity.loadingDialog?.dismiss()
    }

    override fun onSuccess(data: Any) {
        activity.secondaryForecastList.clear()
        activity.forecastList.clear()

        val bean = data as BDWeatherBean
        // Keeps the first 3 days for the main list and the first 30 for the secondary list.
        bean.month.forEach { item ->
            if (activity.forecastList.size < 3) activity.forecastList.add(item)
            if (activity.secondaryForecastList.size < 30) activity.secondaryForecastList.add(item)
        }

        // 设置日期范围
        // The range is the first and the last kept day (the 30th, or the last of fewer); with no
        // days it is not set.
        val startDate = activity.secondaryForecastList.firstOrNull()
        val endDate = activity.secondaryForecastList.lastOrNull()
        // View updates are posted to the activity handler.
        if (startDate != null && endDate != null) activity.handler.post {
            activity.findViewById<TextView>(R.id.tv_data).text =
                "天气预报（${startDate.date}至${endDate.date})"
        }

        activity.handler.post {
            activity.applyForecastData(bean.month)
        }

        activity.forecastAdapter?.notifyDataSetChanged()
        activity.loadingDialog?.dismiss()
    }
}
