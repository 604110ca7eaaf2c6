/*
 * Shows one city's weather page. initViews fills both forecast lists with three placeholder days,
 * requests the city's weather, subscribes a WeatherEventObserver to RxBus, starts a feed ad and
 * sets up text-to-speech. The show* methods then write the parts of a BDWeatherBean into views.
 * Every view lookup goes through findViewCached, whose cache must be emptied whenever the view
 * hierarchy goes away. Ads are loaded by first storing a listener and the host activity on shared
 * loader objects and then starting the load, and lifecycle callbacks refresh temperature, sun and
 * moon, the permission hint and the date.
 */
package com.solvetix.bendizhun.view.fragment

import app.common.ui.util.UiUtils
import com.lxj.xpopup.core.PopupInfo
import app.shared.support.request.RequestBuilders
import ads.gromore.fullscreen.ExpressAdListener
import ads.gromore.fullscreen.WeatherFeedAdListener
import ads.gromore.fullscreen.WeatherFeedAdState
import app.weather.core.ads.FourthFeedAdLoadListener
import app.weather.core.ads.FourthFeedAdLoader
import app.weather.core.ads.SecondFeedAdLoader
import app.weather.core.ads.ThirdFeedAdLoader
import app.weather.core.event.WeatherEvent
import app.weather.core.network.client.ApiClient
import app.main.callback.ad.LoadingDialog
import app.weather.core.ui.listener.FourthFeedAdListener
import app.weather.core.ui.listener.PermissionDialogListener
import app.weather.core.ui.listener.SecondFeedAdListener
import app.weather.core.ui.listener.ThirdFeedAdListener
import app.weather.core.ui.listener.WeatherEventObserver
import app.weather.core.ui.listener.WeatherResultListener
import app.splash.util.AdConfig
import app.splash.util.AdReporter
import app.shared.core.util.AdsUtils
import app.weather.core.util.LunarDate
import app.weather.core.util.PermissionUtils
import app.network.ResponseObserver
import app.shared.core.util.RxBus
import fontkit.common.asset.cache.Typefaces

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobads.sdk.api.StyleParams
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.android.gms.ads.formats.NativeAdOptions
import com.lxj.xpopup.core.BasePopupView
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.Forecast15dAdapter
import com.solvetix.bendizhun.adapter.Forecast3dAdapter
import com.solvetix.bendizhun.base.BaseFragment
import com.solvetix.bendizhun.bean.BDWeatherBean
import com.solvetix.bendizhun.view.activity.BD40DayWeatherActivity
import com.solvetix.bendizhun.view.dialog.UserPermissionDialog
import com.solvetix.bendizhun.widget.AirConditionView
import com.solvetix.bendizhun.widget.horizonview.HourlyForecastView
import com.solvetix.bendizhun.widget.skyview.SunView
import com.solvetix.bendizhun.widget.titanic.TitanicTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BDWeatherItemFragment : BaseFragment() {
    /**
     * Maps view ids to views of the current view hierarchy. Entries point into one inflated
     * layout, so the cache is cleared in onDestroyView and clearViewCache before a new view can be
     * created.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Argument keys that onCreate reads the city id and name from.
     */
    private val paramCityId = "param_city_id"
    private val paramCityName = "param_city_name"
    /**
     * Both lateinit values are only assigned when the fragment has arguments. initViews and the
     * 40-day button read them later, so the fragment must be created with arguments.
     */
    lateinit var mCityId: String
    lateinit var mCityName: String
    /**
     * First day of the latest daily forecast, kept so that onResume can draw sun and moon again
     * after showForecast has run.
     */
    private var forecastBase: BDWeatherBean.MonthDTO? = null
    /**
     * Set once onResume has drawn the sun and moon with all four times present, so the redraw
     * happens at most once per fragment instance.
     */
    private var sunMoonShown = false
    /**
     * Created in initViews and stopped and shut down in onDetach.
     */
    private var tts: TextToSpeech? = null
    /**
     * Disposable of the RxBus subscription made in initViews, disposed in onDestroyView.
     */
    private var weatherEvents: WeatherEventObserver? = null
    /**
     * Last current temperature from showWeatherNow. onResume redraws the temperature views only
     * when this is non-null.
     */
    private var currentTemp: String? = null
    /**
     * Text read aloud by the play button. It is empty until another caller assigns it.
     */
    var speechText: String = ""
    /**
     * Created on the thread that constructs the fragment, which is the UI thread. The TTS progress
     * callbacks post through it so that view changes run on that thread.
     */
    private val handler = Handler()
    private val TAG = "WeatherItemFragment"

    /**
     * Assigned in initViews. The play-finished and 40-day callbacks use it afterwards, so they
     * rely on initViews having run.
     */
    lateinit var adsUtils: AdsUtils
    override fun getLayoutId(): Int {
        return R.layout.fragment_item_weather
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, mCityId and mCityName stay unassigned.
        val arguments = arguments
        if (arguments != null) {
            mCityId = arguments.getString(paramCityId).toString()
            mCityName = arguments.getString(paramCityName).toString()
        }
    }

    override fun initViews() {
        Log.i(TAG, "进来了1111111111111")
        // The cast requires tv_today_tmp to be a TitanicTextView in the layout.
        val todayTmpView: TextView = findViewCached(R.id.tv_today_tmp) as TitanicTextView
        val context = requireContext()
        // 从 assets 加载时钟字体，并缓存在 Typefaces 中
        val clockTypeface: Typeface? = synchronized(Typefaces.cache) {
            // The font is loaded from assets only on the first call. Later calls and other users
            // of Typefaces.cache get the same Typeface. The lock keeps two threads from loading it
            // at the same time.
            if (!Typefaces.cache.containsKey("widget_clock.ttf")) {
                try {
                    val loaded = Typeface.createFromAsset(context.assets, "widget_clock.ttf")
                    Typefaces.cache["widget_clock.ttf"] = loaded
                } catch (e: Exception) {
                    Log.e("Typefaces", "Could not get typeface 'widget_clock.ttf' because " + e.message)
                    // When the asset cannot be loaded, null is returned and nothing is cached, so
                    // the next call tries again. Setting a null typeface leaves the TextView on
                    // its default font.
                    return@synchronized null
                }
            }
            Typefaces.cache["widget_clock.ttf"]
        }
        todayTmpView.typeface = clockTypeface
        adsUtils = AdsUtils("WXBWeatherItemFragment", requireActivity())
        // Runs three times (0..2). Each pass creates one placeholder day (AQI 100, sunny, 20 to
        // 25) and adds that same instance to both lists, so each list shows three sample days
        // until showForecast replaces the data.
        for (i in 0..2) {
            val placeholder = BDWeatherBean.MonthDTO()
            placeholder.air = "100"
            placeholder.weaDay = "晴"
            placeholder.tem2 = "20"
            placeholder.tem1 = "25"
            forecast3dList.add(placeholder)
            forecast15dList.add(placeholder)
        }


        // The adapters get the list instances themselves. showForecast changes these lists in
        // place and then notifies the adapters, instead of creating new adapters.
        forecast3dAdapter = Forecast3dAdapter(requireContext(), forecast3dList)
        (findViewCached(R.id.rv_forecast3) as RecyclerView).adapter = forecast3dAdapter
        (findViewCached(R.id.rv_forecast3) as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)

        forecast15dAdapter = Forecast15dAdapter(requireContext(), forecast15dList)
        (findViewCached(R.id.rv_forecast15) as RecyclerView).adapter = forecast15dAdapter
        (findViewCached(R.id.rv_forecast15) as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // 请求当前城市的天气数据
        val cityId = mCityId
        val weatherListener = WeatherResultListener(this)
        // The request is skipped for an empty city id. The response goes through ResponseObserver
        // to WeatherResultListener, which has this fragment.
        if (!TextUtils.isEmpty(cityId)) {
            val params = RequestBuilders.singleEntryMap("cityId", cityId)
            Log.i("Morgan", "cityId=$cityId")
            val observable = ApiClient.instance.apiService.getWeather(params)
            val observer = ResponseObserver(weatherListener)
            // The network call runs on the io scheduler and its result is delivered on the main
            // thread. retry(0L) means a failed call is not resubscribed.
            observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).retry(0L).subscribe(observer)
        }

        // The returned observer is kept so that onDestroyView can dispose it. A later initViews
        // call replaces the reference without disposing the old one.
        weatherEvents = RxBus.subject.subscribeWith(WeatherEventObserver(this))

        loadFeedAd()
        // The init callback fires later, so tts is already assigned when it uses tts!!. An engine
        // of an earlier view of this fragment is shut down first.
        tts?.shutdown()
        // The lambda gets the init status. Listeners are only attached on SUCCESS, so a failed
        // engine never changes the pause icons.
        tts = TextToSpeech(requireActivity()) { status: Int ->
            if (status == TextToSpeech.SUCCESS) {
                // setLanguage is called twice. The second call, Chinese, is the language the
                // engine keeps. The logged flags are true when a language is missing or not
                // supported.
                val usResult = tts!!.setLanguage(Locale.US)
                val zhResult = tts!!.setLanguage(Locale.SIMPLIFIED_CHINESE)
                Log.i(
                    "TTS",
                    "US是否支持？--》" + (usResult == TextToSpeech.LANG_MISSING_DATA || usResult == TextToSpeech.LANG_NOT_SUPPORTED)
                            + "\nzh-CN是否支持？--》" + (zhResult == TextToSpeech.LANG_MISSING_DATA || zhResult == TextToSpeech.LANG_NOT_SUPPORTED)
                )

                // TTS状态监听
                tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    // Progress callbacks can come from a thread other than the UI thread. Each one
                    // posts to handler before touching views.
                    override fun onStart(utteranceId: String) {
                        handler.post {
                            (findViewCached(R.id.iv_pause) as ImageView).visibility = View.GONE
                            (findViewCached(R.id.iv_pause_2) as ImageView).visibility = View.VISIBLE
                            Log.i("TTS", "onStart-------utteranceId$utteranceId")
                        }
                    }

                    // When an utterance finishes, the play icon is restored and a reward ad is
                    // shown behind a loading dialog with an empty completion action. This happens
                    // after every reading that finishes, not only the first.
                    override fun onDone(utteranceId: String) {
                        handler.post {
                            (findViewCached(R.id.iv_pause) as ImageView).visibility = View.VISIBLE
                            (findViewCached(R.id.iv_pause_2) as ImageView).visibility = View.GONE
                            Log.i("TTS", "onDone-------utteranceId$utteranceId")
                            val loadingDialog = LoadingDialog(requireActivity(), "")
                            loadingDialog.show()
                            adsUtils.showRewardAd(loadingDialog) { }
                        }
                    }

                    // On error, only the icons are reset. No ad is shown.
                    override fun onError(utteranceId: String) {
                        handler.post {
                            (findViewCached(R.id.iv_pause) as ImageView).visibility = View.VISIBLE
                            (findViewCached(R.id.iv_pause_2) as ImageView).visibility = View.GONE
                        }
                    }
                })
            }
        }

        // 播放按钮
        (findViewCached(R.id.iv_pause) as ImageView).setOnClickListener {
            // Pitch and rate are set again before every speak. QUEUE_FLUSH drops whatever is
            // playing or queued, so repeated taps restart the reading. The id "1234" is the
            // utteranceId that comes back in the progress callbacks.
            tts?.setPitch(1.5f)
            tts?.setSpeechRate(0.6f)
            tts?.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, "1234")
        }


        // Opening the 40-day forecast is gated behind a reward ad. The activity starts only in the
        // ad's completion callback, with the city name under "key_city".
        view?.findViewById<LinearLayout>(R.id.more_text)?.setOnClickListener {
            val loadingDialog = LoadingDialog(requireActivity(), "观看广告可解锁权益")
            loadingDialog.show()
            adsUtils.showRewardAd(loadingDialog) {
                val activity = requireActivity()
                val bundle = Bundle()
                bundle.putString("key_city", mCityName)
                UiUtils.startActivity(activity, BD40DayWeatherActivity::class.java, false, bundle)
            }
        }
        // The permission hint row is shown while any permission is missing. onResume checks again,
        // so returning from granting hides it.
        showDialogLayout = view?.findViewById(R.id.ll_show_dialog)
        if (!PermissionUtils.isAllGranted()) {
            showDialogLayout?.visibility = View.VISIBLE
        } else {
            showDialogLayout?.visibility = View.GONE
        }
        showDialogLayout?.setOnClickListener {
            // permissionPopup keeps the last dialog, so a second tap while it is still showing
            // opens no second one. The options make it close only through its own listener, not by
            // back press or an outside touch.
            if (permissionPopup?.isShow != true) {
                val dialog = UserPermissionDialog(requireActivity())
                dialog.setListener(PermissionDialogListener(this))
                val options = PopupInfo()
                options.hasShadowBg = false
                options.autoDismiss = false
                options.dismissOnBackPressed = false
                options.dismissOnTouchOutside = false
                dialog.popupInfo = options
                dialog.show()
                permissionPopup = dialog
            }
        }
    }

    /**
     * Created on first access, which is the placeholder loop in initViews. showForecast replaces
     * the 3-day list's contents.
     */
    val forecast3dList: ArrayList<BDWeatherBean.MonthDTO> by lazy { ArrayList() }
    val forecast15dList: ArrayList<BDWeatherBean.MonthDTO> by lazy { ArrayList() }
    private var forecast3dAdapter: Forecast3dAdapter? = null
    private var forecast15dAdapter: Forecast15dAdapter? = null


    /**
     * Does nothing when ads are off or the fragment has no activity. Otherwise the callback and
     * host activity are stored on WeatherFeedAdState before the SDK load starts, because the SDK
     * listener WeatherFeedAdListener reports through that shared state and not through this
     * method.
     */
    fun loadFeedAd() {
        if (!AdConfig.isShowAd) return
        Log.i(TAG, "GMFeedSimpleAdUnLimitOneUtils 加载1111")
        val hostActivity = activity ?: return
        val adLoadCallback: WeatherFeedAdState.FeedAdCallback = object : WeatherFeedAdState.FeedAdCallback {

            // A failed load leaves the fourth feed container untouched.
            override fun onError() {

            }

            override fun onSuccess() {
                // The container is looked up through the view cache, so a result that arrives when
                // no view exists stops here.
                if (findViewCached(R.id.feed_container_four) == null) return
                (findViewCached(R.id.feed_container_four) as FrameLayout).visibility = View.VISIBLE
                val feedContainer: ViewGroup = findViewCached(R.id.feed_container_four) as FrameLayout
                val feedAd = WeatherFeedAdState.feedAd
                // The container is already visible at this point, so without a stored ad it stays
                // visible but keeps its old content.
                if (feedAd == null) {
                    Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                    return
                }
                // loadCount counts show attempts and is raised before rendering starts.
                WeatherFeedAdState.loadCount++
                feedContainer.removeAllViews()
                Log.i("TTMediationSDK", "button text " + feedAd.getButtonText())
                Log.i(
                    "TTMediationSDK",
                    "isReady = " + feedAd.getMediationManager().isReady()
                )
                Log.i(
                    "TTMediationSDK",
                    "isExpress = " + feedAd.getMediationManager().isExpress()
                )
                // Only express ads are rendered, by ExpressAdListener into the container. For a
                // non-express ad the container is already emptied and stays empty.
                if (feedAd.getMediationManager().isExpress()) {
                    feedAd.setExpressRenderListener(
                        ExpressAdListener(
                            feedAd,
                            hostActivity,
                            feedContainer
                        )
                    )
                    //调用render方法开始渲染广告
                    feedAd.render()
                }
            }
        }

        // WeatherFeedAdState keeps its listener and context in shared fields, so the most recent caller
        // receives the result.
        WeatherFeedAdState.callback = adLoadCallback
        // The SDK native loader and the image width below both use this stored context, so it must
        // be set before the load call.
        WeatherFeedAdState.context = hostActivity
        val admobNativeOptions = NativeAdOptions.Builder().build()
        val baiduRequestParameters = RequestBuilders.baiduRequestParameters()
        val baiduNativeSmartOptStyleParams = StyleParams.Builder().build()
        val gdtVideoOption = RequestBuilders.gdtVideoOption()
        val gdtDownAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm

        // The requested image width is the screen width minus 90 px, for example 1080 becomes 990.
        // The height is 0. One ad is requested.
        TTAdSdk.getAdManager().createAdNative(WeatherFeedAdState.context).loadFeedAd(
            RequestBuilders.adSlotBuilder("YOUR_FEED_AD_CODE_ID")
                .setImageAcceptedSize(
                    UiUtils.getScreenWidth(WeatherFeedAdState.context) - 90,
                    0
                )
                .setAdCount(1)
                .setUserID("1234")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject("pangle", "pangle media_extra")
                        .setExtraObject("gdt", "gdt custom data")
                        .setExtraObject("ks", "ks custom data")
                        .setExtraObject("gromoreExtra", "gromore serverside verify extra data")
                        .setExtraObject("key_admob_native_options", admobNativeOptions)
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_baidu_request_parameters", baiduRequestParameters)
                        .setExtraObject("key_baidu_native_smart_opt_style_params", baiduNativeSmartOptStyleParams)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_video_option", gdtVideoOption)
                        .setExtraObject("key_gdt_down_app_config_policy", gdtDownAPPConfirmPolicy)
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .setScenarioId("scenarioid")
                        .setSplashShakeButton(true)
                        .setSplashPreLoad(true)
                        .setRewardName("rewardname")
                        .setRewardAmount(500)
                        .setAllowShowCloseBtn(true)
                        .build()
                )
                .build(), WeatherFeedAdListener()
        )



        // The report is sent as soon as the load has been started, whatever its result turns out
        // to be.
        AdReporter.report(
            2,
            "GroMore",
            "",
            "YOUR_FEED_AD_CODE_ID",
            "xinxiliu",
            "",
            "iapp",
            "0",
            "0"
        )
    }

    /**
     * Same pattern as loadFeedAd: listener and context are set on SecondFeedAdLoader before
     * loadAd, because the loader reads them from those shared fields. It is skipped when ads are
     * off or there is no activity.
     */
    fun loadSecondFeedAd() {
        if (AdConfig.isShowAd) {
            Log.i(TAG, "GMFeedSimpleAdUnLimitOneUtils 加载2222")
            val hostActivity = activity
            if (hostActivity != null) {
                val listener = SecondFeedAdListener(this, hostActivity)
                SecondFeedAdLoader.listener = listener
                SecondFeedAdLoader.mContext = hostActivity
                SecondFeedAdLoader.loadAd()
            }
        }
    }

    /**
     * Same as loadSecondFeedAd, but with ThirdFeedAdLoader and ThirdFeedAdListener.
     */
    fun loadThirdFeedAd() {
        if (AdConfig.isShowAd) {
            Log.i(TAG, "GMFeedSimpleAdUnLimitOneUtils 加载333")
            val hostActivity = activity
            if (hostActivity != null) {
                val listener = ThirdFeedAdListener(this, hostActivity)
                ThirdFeedAdLoader.listener = listener
                ThirdFeedAdLoader.mContext = hostActivity
                ThirdFeedAdLoader.loadAd()
            }
        }
    }

    /**
     * Stores the listener and context on FourthFeedAdLoader and then sends the feed ad request
     * directly with the same slot settings as loadFeedAd, with FourthFeedAdLoadListener as the SDK
     * listener. It finishes with the same report call.
     */
    fun loadFourthFeedAd() {
        if (AdConfig.isShowAd) {
            Log.i(TAG, "GMFeedSimpleAdUnLimitOneUtils 加载444")
            val hostActivity = activity
            if (hostActivity != null) {
                val listener = FourthFeedAdListener(this, hostActivity)
                FourthFeedAdLoader.listener = listener
                FourthFeedAdLoader.mContext = hostActivity
                if (AdConfig.isShowAd) {
                    val admobNativeOptions = NativeAdOptions.Builder().build()
                    val baiduRequestParameters = RequestBuilders.baiduRequestParameters()
                    val baiduNativeSmartOptStyleParams = StyleParams.Builder().build()
                    val gdtVideoOption = RequestBuilders.gdtVideoOption()
                    val gdtDownAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm

                    // The width again comes from the screen width minus 90 px, taken from the
                    // context stored on FourthFeedAdLoader just above.
                    TTAdSdk.getAdManager().createAdNative(FourthFeedAdLoader.mContext).loadFeedAd(
                        RequestBuilders.adSlotBuilder("YOUR_FEED_AD_CODE_ID")
                            .setImageAcceptedSize(
                                UiUtils.getScreenWidth(FourthFeedAdLoader.mContext) - 90,
                                0
                            )
                            .setAdCount(1)
                            .setUserID("1234")
                            .setOrientation(TTAdConstant.VERTICAL)
                            .setMediationAdSlot(
                                MediationAdSlot.Builder()
                                    .setExtraObject("pangle", "pangle media_extra")
                                    .setExtraObject("gdt", "gdt custom data")
                                    .setExtraObject("ks", "ks custom data")
                                    .setExtraObject("gromoreExtra", "gromore serverside verify extra data")
                                    .setExtraObject("key_admob_native_options", admobNativeOptions)
                                    .setExtraObject("key_baidu_cache_video_only_wifi", true)
                                    .setExtraObject("key_baidu_request_parameters", baiduRequestParameters)
                                    .setExtraObject("key_baidu_native_smart_opt_style_params", baiduNativeSmartOptStyleParams)
                                    .setExtraObject("key_gdt_min_video_duration", 1000)
                                    .setExtraObject("key_gdt_max_video_duration", 2000)
                                    .setExtraObject("key_gdt_video_option", gdtVideoOption)
                                    .setExtraObject("key_gdt_down_app_config_policy", gdtDownAPPConfirmPolicy)
                                    .setMuted(true)
                                    .setVolume(0.7f)
                                    .setUseSurfaceView(true)
                                    .setBidNotify(true)
                                    .setScenarioId("scenarioid")
                                    .setSplashShakeButton(true)
                                    .setSplashPreLoad(true)
                                    .setRewardName("rewardname")
                                    .setRewardAmount(500)
                                    .setAllowShowCloseBtn(true)
                                    .build()
                            )
                            .build(), FourthFeedAdLoadListener()
                    )
                    AdReporter.report(
                        2,
                        "GroMore",
                        "",
                        "YOUR_FEED_AD_CODE_ID",
                        "xinxiliu",
                        "",
                        "iapp",
                        "0",
                        "0"
                    )
                }
            }
        }
    }

    /**
     * Fills the air-quality section. air must be an integer string, because it is converted with
     * toInt() both for the tinted label and for AirConditionView.
     */
    fun showAirNow(airNow: BDWeatherBean.DayDTO.AqiDTO) {
        if (findViewCached(R.id.tvAirCondition) != null) {
            // The tinted label is only shown on API 23 and later. Older versions hide it, but the
            // gauge and pollutant values below are still filled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val tvAirCondition = findViewCached(R.id.tvAirCondition) as TextView
                tvAirCondition.text = getString(
                    R.string.air_condition,
                    airNow.air,
                    airNow.airLevel
                )
                val context = requireContext()
                val aqi = airNow.air.toInt()
                // 按 AQI 区间取叶子图标的颜色等级
                val level = AirConditionView.band(aqi)
                val colorId = context.resources
                    .getIdentifier("color_air_leaf_$level", "color", context.packageName)
                TextViewCompat.setCompoundDrawableTintList(
                    tvAirCondition,
                    ColorStateList.valueOf(context.resources.getColor(colorId))
                )
                tvAirCondition.visibility = View.VISIBLE
            } else {
                (findViewCached(R.id.tvAirCondition) as TextView).visibility = View.GONE
            }
        }
        (findViewCached(R.id.airConditionView) as AirConditionView?)?.setAirQuality(
            airNow.air.toInt(),
            airNow.airLevel
        )
        (findViewCached(R.id.tv_today_pm25) as TextView?)?.text = airNow.pm25
        (findViewCached(R.id.tv_today_so2) as TextView?)?.text = airNow.so2
        (findViewCached(R.id.tv_today_co) as TextView?)?.text = airNow.co
        (findViewCached(R.id.tv_today_pm10) as TextView?)?.text = airNow.pm10
        (findViewCached(R.id.tv_today_no2) as TextView?)?.text = airNow.no2
        (findViewCached(R.id.tv_today_o3) as TextView?)?.text = airNow.o3
    }

    /**
     * Gives the hourly chart at most 24 entries: indexes 0 to 23 for long lists, or the whole list
     * when it has 24 or fewer. For example, 30 hours give 24 entries and 10 hours give 10.
     */
    fun showHourly(hourlyWeatherList: List<BDWeatherBean.DayDTO.HoursDTO>) {
        val data = ArrayList<BDWeatherBean.DayDTO.HoursDTO>()
        // 最多取前24小时
        val lastIndex = if (hourlyWeatherList.size <= 23) hourlyWeatherList.size - 1 else 23
        var position = 0
        for (i in 0..lastIndex) {
            data.add(hourlyWeatherList[i])
        }
        // The first entry seeds the range. Later entries with an empty tem are skipped in the
        // min/max scan.
        var highestTemp = data[0].tem.toInt()
        var lowestTemp = highestTemp
        for (i in data.indices) {
            if (!TextUtils.isEmpty(data[i].tem)) {
                val temp = data[i].tem.toInt()
                lowestTemp = Math.min(temp, lowestTemp)
                highestTemp = Math.max(temp, highestTemp)
            }
        }
        (findViewCached(R.id.hourly) as HourlyForecastView?)?.setHighestTemp(highestTemp)
        (findViewCached(R.id.hourly) as HourlyForecastView?)?.setLowestTemp(lowestTemp)
        // When all hours share one temperature, the chart's lower bound is set one degree lower,
        // so its range never has zero height. For example, all hours at 20 make the chart range 19
        // to 20, while the label below still reads "20 ~ 20°C".
        if (highestTemp == lowestTemp) {
            (findViewCached(R.id.hourly) as HourlyForecastView?)?.setLowestTemp(lowestTemp - 1)
        }
        val hourlyView = findViewCached(R.id.hourly) as HourlyForecastView?
        if (hourlyView != null) {
            hourlyView.hoursList = data
            val size = data.size
            // itemCount is set on HourlyForecastView itself, not on this view instance, so every
            // hourly view sees the size of the latest data.
            HourlyForecastView.itemCount = size
            hourlyView.weaImgChangePositions = ArrayList()
            // 记录天气图标发生变化的位置
            var lastWeaImg = ""
            for (dto in data) {
                if (!TextUtils.isEmpty(dto.weaImg)) {
                    if (dto.weaImg != lastWeaImg && position != size - 1) {
                        hourlyView.weaImgChangePositions.add(position)
                        lastWeaImg = dto.weaImg
                    }
                    position++
                }
            }
            hourlyView.weaImgChangePositions.add(size - 1)
            hourlyView.invalidate()
        }
        val tempRange = "$lowestTemp ~ $highestTemp°C"
        (findViewCached(R.id.tvLineTmpRange) as TextView?)?.text = tempRange
    }

    /**
     * The first day drives sun and moon, using the current time as HH:mm. The whole list replaces
     * the 3-day list. The min/max over all days is then handed to the 15-day adapter.
     * dailyForecast must not be empty, and tem1 and tem2 must be integer strings.
     */
    fun showForecast(dailyForecast: List<BDWeatherBean.MonthDTO>) {
        val sdf = SimpleDateFormat("HH:mm")
        val currentTime = sdf.format(Date(System.currentTimeMillis()))
        val first = dailyForecast[0]
        forecastBase = first
        (findViewCached(R.id.sun_view) as SunView?)?.setData(
            forecastBase?.sunrise,
            forecastBase?.sunset, currentTime
        )
        val moonView = findViewCached(R.id.moon_view) as SunView?
        if (moonView != null) {
            // The moon view shows the moon times, with "0:0" when a time is empty (a day without
            // moonrise or moonset).
            val riseTime = if (TextUtils.isEmpty(forecastBase?.moonrise)) "0:0" else forecastBase?.moonrise
            val setTime = if (TextUtils.isEmpty(forecastBase?.moonset)) "0:0" else forecastBase?.moonset
            moonView.setData(riseTime, setTime, currentTime)
        }
        forecast3dList.clear()
        forecast3dList.addAll(dailyForecast)
        forecast3dAdapter?.notifyDataSetChanged()
        // The low comes from tem2 and the high from tem1. For example, lows 18, 15, 17 and highs
        // 25, 28, 26 give a minTemp of 15 and a maxTemp of 28 for the 15-day adapter.
        var minTemp = first.tem2.toInt()
        var maxTemp = first.tem1.toInt()
        for (it in forecast3dList) {
            minTemp = Math.min(it.tem2.toInt(), minTemp)
            maxTemp = Math.max(it.tem1.toInt(), maxTemp)
        }
        val adapter = forecast15dAdapter
        if (adapter != null) {
            adapter.minTemp = minTemp
            adapter.maxTemp = maxTemp
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the alarm flipper and adds one styled TextView per warning. Each call adds to the
     * views already in the flipper.
     */
    fun showWarnings(warnings: List<BDWeatherBean.DayDTO.AlarmDTO>) {
        if (findViewCached(R.id.alarmFlipper) == null) return
        val alarmFlipper = findViewCached(R.id.alarmFlipper) as ViewFlipper
        alarmFlipper.visibility = View.VISIBLE
        alarmFlipper.setInAnimation(requireContext(), R.anim.bottom_in)
        alarmFlipper.setOutAnimation(requireContext(), R.anim.top_out)
        // Each warning is shown for 4000 ms before the flipper moves to the next one.
        alarmFlipper.flipInterval = 4000
        for (warning in warnings) {
            val alarmLevel = warning.alarmLevel
            val alarmTitle = warning.alarmTitle
            val context = requireContext()
            val resources = context.resources
            // 预警等级对应的背景和文字颜色
            val alarmStyle: Pair<Drawable, Int> = when (alarmLevel) {
                "White", "白色" -> Pair(
                    resources.getDrawable(R.drawable.shape_white_alarm),
                    resources.getColor(R.color.black_1)
                )
                "Red", "红色" -> Pair(
                    resources.getDrawable(R.drawable.shape_red_alarm),
                    resources.getColor(R.color.white)
                )
                "Yellow", "黄色" -> Pair(
                    resources.getDrawable(R.drawable.shape_yellow_alarm),
                    resources.getColor(R.color.white)
                )
                "Orange", "橙色" -> Pair(
                    resources.getDrawable(R.drawable.shape_orange_alarm),
                    resources.getColor(R.color.white)
                )
                else -> Pair(
                    resources.getDrawable(R.drawable.shape_blue_alarm),
                    resources.getColor(R.color.white)
                )
            }
            val itemView = layoutInflater.inflate(R.layout.item_warning, null) as TextView
            itemView.background = alarmStyle.first
            itemView.text = alarmTitle
            // Setting a click listener, even an empty one, makes the item clickable, so taps on it
            // are consumed here.
            itemView.setOnClickListener { }
            itemView.setTextColor(alarmStyle.second)
            alarmFlipper.addView(itemView)
        }
        // With one warning the flipper stays on it and does not cycle.
        if (warnings.size > 1) {
            alarmFlipper.startFlipping()
        }
    }

    /**
     * Stores the current temperature for onResume and fills the current-conditions views. Wind
     * text is the direction followed directly by the speed.
     */
    fun showWeatherNow(now: BDWeatherBean.DayDTO) {
        currentTemp = now.tem
        // The event is posted only once the fragment is resumed, on the same RxBus.subject that
        // initViews subscribes WeatherEventObserver to.
        lifecycleScope.launchWhenResumed {
            RxBus.subject.onNext(WeatherEvent("0"))
        }
        findViewCached(R.id.tv_today_cond)?.let { (it as TextView).text = now.wea }
        findViewCached(R.id.tvUnit)?.let { (it as TextView).visibility = View.VISIBLE }
        updateTempViews()
        findViewCached(R.id.tv_humidity)?.let { (it as TextView).text = now.humidity }
        findViewCached(R.id.tv_wind_scale)?.let { (it as TextView).text = "${now.win}${now.winSpeed}" }
        findViewCached(R.id.tv_pressure)?.let { (it as TextView).text = now.pressure }
    }

    // 简单的 findViewById 封装（带缓存）
    fun findViewCached(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also {
            viewCache[id] = it
        }
    }

    // 清理缓存
    override fun clearViewCache() {
        viewCache.clear()
    }

    private var permissionPopup: BasePopupView? = null
    private var showDialogLayout: LinearLayout? = null

    /**
     * Stops RxBus delivery, detaches swipe_layout from its parent and empties the view cache. The
     * cache is cleared last, because the swipe lookup above reads through it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        weatherEvents?.dispose()
        val swipeLayout = findViewCached(R.id.swipe_layout) as LinearLayout
        if (swipeLayout.parent != null) {
            (swipeLayout.parent as ViewGroup).removeView(findViewCached(R.id.swipe_layout) as LinearLayout)
        }
        viewCache.clear()
    }

    /**
     * TTS is released on detach; a recreated view shuts down the engine of the view before it and
     * makes its own.
     */
    override fun onDetach() {
        super.onDetach()
        if (tts != null) {
            tts!!.stop()
            tts!!.shutdown()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) return
        // The temperature is only redrawn after showWeatherNow has stored one.
        if (currentTemp != null) {
            updateTempViews()
        }
        // 只执行一次的太阳月亮初始化
        if (!sunMoonShown && !forecastBase?.sunrise.isNullOrEmpty() && !forecastBase?.sunset.isNullOrEmpty()
            && !forecastBase?.moonrise.isNullOrEmpty() && !forecastBase?.moonset.isNullOrEmpty()
        ) {
            val sdf = SimpleDateFormat("HH:mm")
            val currentTime = sdf.format(Date(System.currentTimeMillis()))
            (findViewCached(R.id.sun_view) as SunView).setData(
                forecastBase?.sunrise,
                forecastBase?.sunset, currentTime
            )
            (findViewCached(R.id.moon_view) as SunView).setData(
                forecastBase?.moonrise,
                forecastBase?.moonset, currentTime
            )
            sunMoonShown = true
        }
        // Checked again on every resume, so the hint disappears once permissions are granted
        // elsewhere.
        showDialogLayout?.visibility = if (!PermissionUtils.isAllGranted()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Shared by showWeatherNow and onResume. Each view is written only if the current layout has
     * it.
     */
    private fun updateTempViews() {
        findViewCached(R.id.tv_feel_temp)?.let { (it as TextView).text = "${currentTemp}°C" }
        findViewCached(R.id.tv_today_tmp)?.let { (it as TitanicTextView).text = currentTemp }
        findViewCached(R.id.tvUnit)?.let { (it as TextView).text = "°C" }
    }

    /**
     * Writes the date as month and day followed by the lunar date. Calendar.MONTH is zero-based,
     * so March gives 2 and is shown as 3. The LunarDate is appended through string concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        val tvDate=findViewCached(R.id.tvDate)as TextView?
        tvDate?.text = (calendar[Calendar.MONTH] + 1).toString() + "月" + day + "日 农历" + LunarDate(
            calendar
        )
    }
}
