/*
 * Shows a horizontal list of forecast days, starting with three placeholder days. When
 * AdConfig.cityId is not empty, initView shows a loading dialog and requests the weather on an io
 * thread. The result comes back on the main thread to a ResponseObserver wrapping
 * WeatherForecastCallback. applyForecastData stores a day list in forecastList, passes the lowest
 * tem2 and highest tem1 to the adapter, then refreshes it. When ads are enabled, a feed ad is
 * requested through FeedAdLoader's shared listener and context.
 */
package com.solvetix.bendizhun.view.activity

import app.shared.support.request.RequestBuilders
import ads.gromore.fullscreen.FeedAdLoader
import app.weather.core.network.client.ApiClient
import app.ui.callback.ForecastFeedAdCallback
import app.ui.callback.WeatherForecastCallback
import app.main.callback.ad.LoadingDialog
import app.splash.util.AdConfig
import app.network.ResponseObserver
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.Forecast30dAdapter
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.bean.BDWeatherBean
import com.solvetix.bendizhun.bean.ResponseBase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import kotlin.math.min

class BD40DayWeatherActivity : BaseActivity() {
    val handler = Handler()
    private val logTag = "WeatherItemFragment"

    /**
     * Holds the placeholder days, then the full day list given to applyForecastData.
     */
    val forecastList: ArrayList<BDWeatherBean.MonthDTO> by lazy { ArrayList() }

    /**
     * The list the adapter is built over; it receives the same three placeholder objects as
     * forecastList.
     */
    val secondaryForecastList: ArrayList<BDWeatherBean.MonthDTO> by lazy { ArrayList() }

    var forecastAdapter: Forecast30dAdapter? = null

    var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_day_weather
    }

    override fun initView() {
        // Created every time, but shown only when a weather request is sent.
        loadingDialog = LoadingDialog(this, "数据加载中...")

        findViewById<ImageView>(R.id.toolbar_close_iv).setOnClickListener {
            finish()
        }

        // 先填充三条默认数据
        for (index in 0..2) {
            // A new object each pass is added to both lists, so both lists hold the same three
            // instances.
            val placeholder: BDWeatherBean.MonthDTO = BDWeatherBean.MonthDTO()
            placeholder.air = "100"
            placeholder.weaDay = "晴"
            placeholder.tem2 = "20"
            placeholder.tem1 = "25"

            forecastList.add(placeholder)

            secondaryForecastList.add(placeholder)
        }

        forecastAdapter = Forecast30dAdapter(this, secondaryForecastList)
        findViewById<RecyclerView>(R.id.rv_forecast15).adapter = forecastAdapter
        findViewById<RecyclerView>(R.id.rv_forecast15).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)


        val cityId = AdConfig.cityId

        val weatherCallback = WeatherForecastCallback(this)

        // With an empty cityId no request is sent and no loading dialog is shown.
        if (!TextUtils.isEmpty(cityId)) {
            loadingDialog?.show()
            val paramMap: HashMap<String, String> =
                RequestBuilders.singleEntryMap("cityId", cityId)
            Log.i("Robin", "cityId=$cityId")
            val apiService = ApiClient.instance.apiService
            val observable: Observable<ResponseBase<BDWeatherBean>> = apiService.getWeather(paramMap)
            // Subscribes on io and delivers on the main thread; retry(0) passes any error straight
            // to the observer without resubscribing.
            observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(0)
                .subscribe(
                    ResponseObserver(weatherCallback)
                )
        }


        if (AdConfig.isShowAd) {
            Log.i(logTag, "GMFeedSimpleAdUnLimitOneUtils 加载333")
            // Listener and context are static fields of FeedAdLoader, so they are set before
            // loadFeedAd and keep pointing at this activity until reassigned.
            FeedAdLoader.mListener = ForecastFeedAdCallback(this)
            FeedAdLoader.mContext = this@BD40DayWeatherActivity
            FeedAdLoader.loadFeedAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        val cityName = bundle?.getString("key_city")
        // A missing extra or key leaves cityName null. This needs the layout to be in place once
        // super.onCreate returns.
        findViewById<TextView>(R.id.toolbar_close_title).text = cityName
    }

    /**
     * Does nothing for an empty list. Any tem1 or tem2 that is not an integer string throws
     * NumberFormatException.
     */
    fun applyForecastData(weatherList: List<BDWeatherBean.MonthDTO>) {
        // The first day seeds both extremes, and the loop then compares every day, including the
        // first.
        val firstDay = weatherList.firstOrNull() ?: return

        forecastList.clear()
        forecastList.addAll(weatherList)

        // 统计最低和最高温度
        var lowestTemp = firstDay.tem2.toInt()
        var highestTemp = firstDay.tem1.toInt()
        // For tem2 values 18, 15, 20 and tem1 values 25, 27, 24, the adapter gets minTemp 15 and
        // maxTemp 27.
        forecastList.onEach {
            lowestTemp = min(it.tem2.toInt(), lowestTemp)
            highestTemp = max(it.tem1.toInt(), highestTemp)
        }

        // Skipped while forecastAdapter is null, before initView has run.
        forecastAdapter?.run {
            minTemp = lowestTemp
            maxTemp = highestTemp
            notifyDataSetChanged()
        }
    }
}
