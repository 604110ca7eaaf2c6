/*
 * Requests a rewarded video ad through the ad SDK, but only while AdConfig.isShowAd is on. It uses
 * the Activity held in this object and the scenario id given by the caller. rewardReady is cleared
 * at the start of each request, and a fresh RewardAdListener receives the load result. A report of
 * type 2 follows each request. RewardListener declares the load, show, reward and close events a
 * consumer can receive.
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
 * The object holds an Activity in a process-wide field. The annotation only silences lint, so the
 * Activity stays referenced until replaced.
 */
@SuppressLint("StaticFieldLeak")
object RewardVideoLoader {
    /**
     * Must be assigned before loadRewardVideo, which passes it unchanged to createAdNative.
     */
    var activity: Activity? = null
    var rewardReady = false
    var rewardVideoAd: TTRewardVideoAd? = null
    var listener: RewardListener? = null
    var rewardUserId: String = ""
    var rewardTag: String = ""
    var rewardExtra: String = ""
    var scenarioCount: Int = 0
    var loadAttempts: Int = 0

    /**
     * Only requests an ad while ads are on (AdConfig.isShowAd); otherwise nothing runs and rewardReady
     * keeps its previous value.
     */
    fun loadRewardVideo(scenarioId: String) {
        if (AdConfig.isShowAd) {
            Log.e("TTMediationSDK", "激励预加载！")
            // Cleared before the request, so the flag reads false until something sets it again
            // after this load.
            rewardReady = false
            val adManager = TTAdSdk.getAdManager()
            val mTTAdNative: TTAdNative = adManager.createAdNative(activity)
            val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_REWARD_AD_CODE_ID") //广告位id
                .setUserID("rewardTestId") //设置用户id
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setRewardAmount(2000) //奖励数量
                        .setRewardName("rewardname")
                        .setBidNotify(true)
                        //激励视频场景id
                        .setScenarioId(scenarioId)
                        .build()
                )
                .build()
            // Each request gets its own RewardAdListener instance.
            mTTAdNative.loadRewardVideoAd(adSlot, RewardAdListener())
            // Sent right after the request is issued, whatever the outcome, and only inside the
            // isShowAd branch.
            AdReporter.report(
                2,
                "GroMore",
                "",
                "YOUR_REWARD_AD_CODE_ID",
                "jilivoid",
                "",
                "iapp"
            )
        }
    }

    interface RewardListener {
        fun onLoadSuccess()

        fun onLoadFail()

        fun onShow()

        fun onReward()

        fun onClose()
    }
}
