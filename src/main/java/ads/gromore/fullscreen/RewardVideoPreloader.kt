/*
 * Loads rewarded video ads through TTAdSdk when AdConfig.preloadEnabled is on, and keeps the last
 * loaded ad and its mediation show details in singleton state. loadRewardVideo builds an AdSlot
 * with a fixed code id, reward settings and the caller's scenario id, starts an asynchronous load
 * and reports the request right away. RewardVideoAdCallback runs later and writes straight into
 * the object's fields. On success it stores the ad and its channel, slot and ecpm, increments
 * loadCount, calls listener.onAdLoad and reports the fill; on error it clears the stored ad and
 * calls listener.onAdFail.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import app.splash.util.AdConfig
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * 激励视频广告加载器：
 * 1. 单例模式，全局唯一实例
 * 2. 内部管理广告实例和状态
 * 3. 提供广告事件监听
 * 4. 支持预加载开关
 */
@SuppressLint("StaticFieldLeak")
object RewardVideoPreloader {
    /**
     * Held statically, with the lint warning suppressed on the object; each loadRewardVideo call
     * passes its current value to createAdNative.
     */
    var activity: Activity? = null

    // 广告状态标识
    private var isLoading = false

    // 统计加载次数
    private var requestCount = 0
    /**
     * Counts only loads that returned an ad with a mediation manager; incremented after the stored
     * fields are updated.
     */
    var loadCount = 0

    // 广告实例
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Channel name of the last usable ad, "unknownName" when the mediation data has none; empty
     * until the first successful load.
     */
    var rewardSdkName = ""
    /**
     * Written together with rewardSdkName and rewardEcpm from the same showEcpm data.
     */
    private var rewardSlotId = ""
    private var rewardEcpm = ""

    // 事件监听
    var listener: RewardEventListener? = null

    // 广告事件接口
    interface RewardEventListener {
        fun onAdLoad()

        fun onAdFail()

        fun onAdShow()

        fun onAdClick()

        fun onAdClose()
    }

    /**
     * 外部调用广告
     */
    fun loadRewardVideo(scenarioId: String) {
        // With preloading off the call does nothing: no load, no report and no listener callback.
        if (AdConfig.preloadEnabled) {
            Log.e("TTMediationSDK", "激励预加载！")

            //重置加载状态
            isLoading = false
            // A new ad native is created on every call.
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            val adSlot = AdSlot.Builder()
                .setCodeId("103215481") //广告位id
                .setUserID("rewardTestId") //用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        // 奖励数量
                        .setRewardAmount(2000)
                        // 奖励名称
                        .setRewardName("rewardname")
                        .setBidNotify(true).setScenarioId(scenarioId).build()
                )
                .build()

            // Results reach RewardVideoPreloader.listener through the callback.
            val callback = RewardVideoAdCallback()
            // The load is asynchronous, so the report below is sent before any success or failure
            // is known.
            adNative.loadRewardVideoAd(adSlot, callback)
            AdReporter.report(2,"GroMore","","103215481","jilivoid","","iapp")

        }
    }

    /**
     * Nested in the object, so it reads and writes the preloader's shared fields without a
     * reference.
     */
    private class RewardVideoAdCallback : TTAdNative.RewardVideoAdListener {
        override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {
            Log.e("TTMediationSDK", "页面 load 广告成功")
            Log.e("TTMediationSDK", "谁来了?2")
            isLoading = false

            // An empty result is dropped quietly: any earlier stored ad stays, loadCount and the
            // listener are untouched and no fill is reported.
            if (rewardVideoAd == null || rewardVideoAd.mediationManager == null) {
                //没加载到广告，处理逻辑
                return
            }
            Log.e("TTMediationSDK", "谁来了?3")

            // 从 Mediation Manager 中获取广告展示效果，用于上报渠道商展示效果
            rewardVideoAd.mediationManager.apply {
                // 获取显示的广告渠道名称
                rewardSdkName = showEcpm.sdkName ?: "unknownName"
                // 获取广告代码位 ID
                rewardSlotId = showEcpm.slotId
                // 获取显示广告的 ecpm（每千次展示收入）
                rewardEcpm = showEcpm.ecpm
            }
            // Qualified with the object name because the parameter shadows the field.
            this@RewardVideoPreloader.rewardVideoAd = rewardVideoAd
            loadCount++

            listener?.onAdLoad()

            // The fill is reported only on this path, after the listener has been told.
            AdReporter.report(AdReporter.fill,"GroMore","","103215481","jilivoid","","iapp")
        }

        override fun onRewardVideoCached() {
            Log.e("TTMediationSDK", "谁来了?4")
        }

        override fun onError(code: Int, message: String?) {
            Log.e("TTMediationSDK", "onError: 激励视频广告加载失败")
            // After a failed load no ad is held, even one kept from an earlier success.
            rewardVideoAd = null
            isLoading = false
            listener?.onAdFail()
        }

        /**
         * This overload, like the one without arguments, only logs.
         */
        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            Log.e("TTMediationSDK", "谁来了?4")
        }

    }


}
