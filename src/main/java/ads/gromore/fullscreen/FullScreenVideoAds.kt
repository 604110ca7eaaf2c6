/*
 * Holds one full-screen video ad for the app in a singleton and shows it through the TTAdSdk
 * mediation layer, sending load, impression and click events to AdReporter. loadAd builds the slot
 * and starts a load that uses the stored activity. show registers an interaction listener on the
 * held ad and displays it, or tells mListener the ad is not ready. The impression details and the
 * two counters are shared between show and that listener.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import app.splash.util.AdConfig
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/**
 * The object keeps an Activity reference in a static field for as long as it is assigned.
 */
@SuppressLint("StaticFieldLeak")
object FullScreenVideoAds {

    private const val TAG = "TTMediationSDK"
    /**
     * Passed to setCodeId and included in every AdReporter call below.
     */
    const val FULL_SCREEN_AD_ID = "YOUR_CODE_ID"
    const val FULL_SCREEN_AD_SCENE = "chaping"

    var activity: Activity? = null
    /**
     * Must be assigned before show runs, because getListener reads it and an unassigned lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: AdListener
    var fullScreenVideoAd: TTFullScreenVideoAd? = null
    /**
     * loadAd sets this to false and nothing here sets it to true.
     */
    var isPreloaded = false
    /**
     * These three start empty and keep the last impression's values, so a later report reuses them
     * if the next impression brings no ecpm data.
     */
    var showSdkName = ""
    var showSlotId = ""
    var showEcpm = ""
    /**
     * Incremented on every show call, including calls where no ad is displayed.
     */
    var showCount = 0
    var reportedClickCount = 0

    interface AdListener {
        fun onNotReady()
        fun onError()
        fun onSuccess()
        fun onClosed()
    }

    fun getListener(): AdListener {
        return mListener
    }

    fun loadAd() {
        Log.i(TAG, "initPreloading cp1")
        // Cleared before the isShowAd check, so it resets even when no load starts.
        isPreloaded = false
        if (AdConfig.isShowAd) {
            // The load uses the activity field, which must be set before this runs. Nothing loads
            // while AdConfig.isShowAd is false.
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
                AdSlot.Builder()
                    .setCodeId(FULL_SCREEN_AD_ID)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setUserID("user123")
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(false)
                            .setVolume(0.7f)
                            .setUseSurfaceView(true)
                            .setBidNotify(true)
                            .setScenarioId("scenarioid")
                            .setSplashShakeButton(true)
                            .setSplashPreLoad(true)
                            .setRewardName("rewardname")
                            .setRewardAmount(500)
                            .setAllowShowCloseBtn(true).build()
                    ).build(),
                FullScreenLoadCallback()
            )
            // Event code 2 is sent as soon as the load request is issued, not when it finishes,
            // with empty slot and ecpm values.
            AdReporter.report(2, "GroMore", "", FULL_SCREEN_AD_ID, FULL_SCREEN_AD_SCENE, "", "iapp")
        }
    }

    fun show(activity: Activity) {
        if (fullScreenVideoAd == null) {
            getListener().onNotReady()
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
        }
        // Each show call gets its own number, which the click handler compares against
        // reportedClickCount.
        showCount += 1
        fullScreenVideoAd?.run {
            // When the ad exists but mediation is not ready, the else branch calls onNotReady
            // instead of showing.
            if (mediationManager.isReady) {
                setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        val manager: MediationBaseManager? = mediationManager
                        if (manager != null) {
                            if (manager.showEcpm != null) {
                                Log.i(
                                    TAG, "GMCPAdUtils " +
                                            "onAdShow CPN1  ecpm:" +
                                            manager.showEcpm.ecpm +
                                            "  sdkName:" + manager.showEcpm.sdkName +
                                            "   slotId:" + manager.showEcpm.slotId
                                )
                                // Saved so onAdVideoBarClick can report the same network, slot and
                                // ecpm as the impression.
                                showSdkName = manager.showEcpm.sdkName
                                showSlotId = manager.showEcpm.slotId
                                showEcpm = manager.showEcpm.ecpm
                            }
                        }
                        // Event code 0 marks the impression.
                        AdReporter.report(
                            0,
                            showSdkName,
                            showSlotId,
                            FULL_SCREEN_AD_ID,
                            FULL_SCREEN_AD_SCENE,
                            showEcpm,
                            "iapp"
                        )
                        Log.e(TAG, " showInterstitialFullAd  CpN1  onAdShow")
                    }

                    override fun onAdVideoBarClick() {
                        Log.e(TAG, "GMCPAdUtils CpN1 onAdVideoBarClick")
                        // Report a click only once per shown ad
                        if (reportedClickCount != showCount) {
                            AdReporter.report(
                                1,
                                showSdkName,
                                showSlotId,
                                FULL_SCREEN_AD_ID,
                                FULL_SCREEN_AD_SCENE,
                                showEcpm,
                                "iapp"
                            )
                            // Example: after the first show, showCount is 1 and reportedClickCount
                            // is 0, so the first click reports and sets it to 1. A second click is
                            // skipped, and the next show makes showCount 2, which allows one more
                            // report.
                            reportedClickCount = showCount
                        }
                    }

                    override fun onAdClose() {
                        // Closing is the only interaction forwarded to mListener. Completion and
                        // skip are only logged.
                        getListener().onClosed()
                        Log.e(TAG, "GMCPAdUtils CpN1 onAdClose")
                    }

                    override fun onVideoComplete() {
                        Log.e(TAG, "GMCPAdUtils CpN1 onVideoComplete")
                    }

                    override fun onSkippedVideo() {
                        Log.e(TAG, "GMCPAdUtils CpN1 onSkippedVideo")
                    }
                })
                // Runs after the listener is set so the listener receives the show and click
                // callbacks.
                showFullScreenVideoAd(activity)
            } else {
                getListener().onNotReady()
                Log.i(TAG, "GMCPAdUtils CpN1 is not ready")
            }
        }
    }
}
