/*
 * Requests one feed ad through the ad SDK's native loader and keeps the first returned ad in
 * feedAd. Options for several networks are packed into a MediationAdSlot. mContext and mListener
 * must be set before loadFeedAd runs: the request reads mContext, and both load callbacks call
 * mListener. A report of type 2 is sent once the request call returns. A fill report follows only
 * when the SDK reports a successful load.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.splash.util.AdReporter
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.StyleParams
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.android.gms.ads.formats.NativeAdOptions
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import app.common.ui.util.UiUtils
import app.shared.support.request.RequestBuilders

/**
 * The object keeps a Context in a process-wide field. The annotation only silences lint about
 * that, so whatever Context is assigned stays referenced until replaced.
 */
@SuppressLint("StaticFieldLeak")
object FeedAdLoader {
    /**
     * lateinit, so calling loadFeedAd before assigning it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Holds the first ad of the most recent non-empty load. An empty result or an error leaves the
     * earlier ad here.
     */
    var feedAd: TTFeedAd? = null
    var feedTag: String = ""
    var feedExtra: String = ""
    var feedUserId: String = ""
    var feedCount: Int = 0
    var feedIndex = 0
    /**
     * Both load callbacks call this without a check, so it must be assigned before any result
     * arrives.
     */
    lateinit var mListener: FeedLoadListener

    /**
     * onSuccess also fires when the SDK returns an empty list, so a consumer must check feedAd
     * rather than rely on the callback alone.
     */
    interface FeedLoadListener {
        fun onError()
        fun onSuccess()
    }

    /**
     * Builds the slot and starts the load; the result arrives through the FeedAdListener object
     * below. Each call overwrites the shared feedAd on success, so overlapping loads leave
     * whichever ad arrived last.
     */
    fun loadFeedAd() {
        //配置admob广告属性参数，通过MediationAdSlot传递给聚合SDK
        // 构造 NativeAdOptions
        val nativeAdOptions = NativeAdOptions.Builder().build()
        //配置百度广告属性参数，通过MediationAdSlot传递给聚合SDK
        // 获取 RequestParameters :
        val requestParameters: RequestParameters = RequestBuilders.baiduRequestParameters()
        // 获取 StyleParams:
        val styleParams = StyleParams.Builder().build()
        //配置广点通广告属性参数，通过MediationAdSlot传递给聚合SDK
        //广点通视频广告的option配置
        val gdt_video_option: VideoOption = RequestBuilders.gdtVideoOption()
        //广点通确认下载弹窗
        val gdt_down_app_config_policy = DownAPPConfirmPolicy.NOConfirm

        // A new native loader is created from mContext on every call.
        val mTTAdNative: TTAdNative =
            TTAdSdk.getAdManager().createAdNative(mContext)
        // Accepted width is the screen width minus 65dp and height is dp2px of 0. For example, if
        // the screen is 1080 pixels wide and 65dp converts to 195 pixels, the width passed is 885.
        mTTAdNative.loadFeedAd(
            RequestBuilders.adSlotBuilder("YOUR_FEED_AD_CODE_ID")
                .setImageAcceptedSize(
                    UiUtils.getScreenWidth(mContext) - UiUtils.dp2px(
                        mContext,
                        65f
                    ), UiUtils.dp2px(mContext, 0f)
                )
                .setAdCount(1) //请求广告数量为1条
                .setUserID("1234") //用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject(
                            "pangle",
                            "pangle media_extra"
                        ) //注意 媒体透传参数 string类型
                        .setExtraObject(
                            "gdt",
                            "gdt custom data"
                        ) //注意 媒体透传参数 string类型
                        .setExtraObject(
                            "ks",
                            "ks custom data"
                        ) //注意 媒体透传参数 string类型
                        .setExtraObject(
                            "gromoreExtra",
                            "gromore serverside verify extra data"
                        ) //注意： 平台服务端校验媒体透传参数 string类型
                        .setExtraObject(
                            "key_admob_native_options",
                            nativeAdOptions
                        ) //ADMOB 加载时配置的属性参数
                        .setExtraObject(
                            "key_baidu_cache_video_only_wifi",
                            true
                        ) //BAIDU 加载时配置的属性参数
                        .setExtraObject(
                            "key_baidu_request_parameters",
                            requestParameters
                        ) //BAIDU 加载时配置的属性参数
                        .setExtraObject(
                            "key_baidu_native_smart_opt_style_params",
                            styleParams
                        ) //BAIDU 加载时配置的属性参数
                        .setExtraObject(
                            "key_gdt_min_video_duration",
                            1000
                        ) //广点通 最小视频时长
                        .setExtraObject(
                            "key_gdt_max_video_duration",
                            2000
                        ) //广点通 最大视频时长
                        .setExtraObject(
                            "key_gdt_video_option",
                            gdt_video_option
                        ) //广点通VideoOption 配置的属性参数
                        .setExtraObject(
                            "key_gdt_down_app_config_policy",
                            gdt_down_app_config_policy
                        ) //广点通 下载确认弹窗配置的属性参数
                        .setMuted(true) //是否静音
                        .setVolume(0.7f) //设置音量
                        .setUseSurfaceView(true) //原生广告是否使用 SurfaceView 来播放视频广告
                        .setBidNotify(true) //是否支持返回广告价格
                        .setScenarioId("scenarioid") //激励视频，场景id
                        .setSplashShakeButton(true) //开屏摇一摇 点睛创意参数
                        .setSplashPreLoad(true) //开屏预拉取 CSJ决策流参数
                        .setRewardName("rewardname") //聚合广告平台配置的奖励名称
                        .setRewardAmount(500) //聚合广告平台配置的奖励数量
                        .setAllowShowCloseBtn(true)
                        .build()
                )
                .build(), object : TTAdNative.FeedAdListener {
                // Logs the count, keeps the first ad, and hands its mediation manager to
                // MediationAdHelper for logging. It then notifies the listener and sends the fill
                // report.
                override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                    Log.i("TTMediationSDK", "onFeedAdLoad list.size = " + ads.size)
                    // Guards ads[0], which would throw IndexOutOfBoundsException on an empty list.
                    if (ads.isNotEmpty()) {
                        feedAd = ads[0]
                        feedAd?.let {
                            MediationAdHelper.logLoadInfo(it.mediationManager)
                        }
                    }
                    mListener.onSuccess()
                    // The same report as after the request, but of type fill instead of 2, sent after
                    // mListener.onSuccess returns.
                    AdReporter.report(
                        AdReporter.fill,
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

                // No report is sent and no field is touched on failure, so feedAd may still hold
                // an ad from an earlier load.
                override fun onError(code: Int, message: String?) {
                    Log.i("TTMediationSDK", "onError code = $code msg = $message")
                    mListener.onError()
                }

            })
        // Sent right after loadFeedAd is handed the request, whatever the outcome. Every call
        // therefore produces this report, even when the load later fails.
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
