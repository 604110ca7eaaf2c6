/*
 * initViews hides the toolbar and puts days behind a horizontal list. On each resume, a request is
 * sent only when AdConfig.cityId is not empty and differs from shownCityId. A successful answer
 * replaces days, sets the adapter's temperature range and writes the header. A failure clears
 * shownCityId so that the next resume tries again.
 */
package com.solvetix.bendizhun.view.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.request.DataLoader
import app.splash.util.AdConfig
import app.weather.core.network.client.ApiClient
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.Forecast30dAdapter
import com.solvetix.bendizhun.base.BaseFragment
import com.solvetix.bendizhun.bean.BDWeatherBean

/**
 * The 40-day tab: the forecast of the 40-day screen (30 days and their date range) for the city
 * shown on the weather tab (AdConfig.cityId), loaded when the tab is shown and that city changed.
 */
class BD40DayWeatherFragment : BaseFragment() {
    private val days = ArrayList<BDWeatherBean.MonthDTO>()
    private var forecastAdapter: Forecast30dAdapter? = null
    /**
     * Set before the request is sent, so a resume while a request is pending does not send a
     * second one.
     */
    private var shownCityId: String? = null

    override fun getLayoutId() = R.layout.activity_day_weather

    override fun initViews() {
        val view = requireView()
        view.findViewById<View>(R.id.toolbar).visibility = View.GONE
        forecastAdapter = Forecast30dAdapter(requireContext(), days)
        val list = view.findViewById<RecyclerView>(R.id.rv_forecast15)
        list.adapter = forecastAdapter
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun onResume() {
        super.onResume()
        val cityId = AdConfig.cityId
        if (cityId.isEmpty() || cityId == shownCityId) return
        shownCityId = cityId
        val request = ApiClient.instance.apiService.getWeather(mapOf("cityId" to cityId))
        DataLoader.load(request, object : DataLoader.Callback<BDWeatherBean> {
            override fun onSuccess(data: BDWeatherBean) = showForecast(data)

            override fun onFailure() {
                shownCityId = null
            }
        })
    }

    private fun showForecast(bean: BDWeatherBean) {
        // If the view is gone when the answer arrives, the answer is dropped.
        val view = view ?: return
        // Keeps at most the first 30 entries, so 40 entries show as 30. An empty month leaves the
        // old list in place.
        val month = bean.month.take(30)
        if (month.isEmpty()) return
        days.clear()
        days.addAll(month)
        forecastAdapter?.run {
            // An unparsable temperature counts as 0. For example, tem2 values "3" and "-2" give
            // minTemp -2, and tem1 values "10" and "x" give maxTemp 10.
            minTemp = month.minOf { it.tem2.toIntOrNull() ?: 0 }
            maxTemp = month.maxOf { it.tem1.toIntOrNull() ?: 0 }
            notifyDataSetChanged()
        }
        // The range in the header runs from the first kept day's date to the last kept day's date.
        view.findViewById<TextView>(R.id.tv_data).text =
            "${bean.city} 天气预报（${month.first().date}至${month.last().date})"
    }

    override fun clearViewCache() {}
}
