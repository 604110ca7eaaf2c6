/*
 * Runs the splash screen's once-per-second countdown. start posts the first count to a Handler,
 * and each handled message re-posts itself one second later with the count one lower. On the tick
 * where the count is 9, it starts loading two splash ads and preloads two full-screen video ads.
 * From 6 down, it shows a splash ad once both load states have settled, and at 1 it shows one
 * regardless. At 0 it opens the main screen unless an ad has started, then ends the chain. All the
 * state it reads or writes lives on the splash activity and on shared ad holder objects.
 */
package app.splash.util

import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.ProgressBar
import app.shared.support.request.RequestBuilders
import app.common.ui.util.UiUtils
import app.core.base.SplashPreloadListener
import ads.gromore.fullscreen.FullScreenAdHolder
import ads.gromore.fullscreen.FullScreenVideoAds
import ads.gromore.fullscreen.SplashLoadListener
import ads.gromore.fullscreen.SplashManager
import ads.gromore.fullscreen.SplashTwoLoadListener
import ads.gromore.fullscreen.SplashViewHelper
import app.ui.callback.SplashAdCallback
import app.ui.callback.SplashAdListener
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BDSplashActivity

/**
 * totalSeconds is the first count that start posts. For 10, the ticks see 10, 9, …, 1 and the 0
 * tick finishes, about ten seconds after start.
 */
internal abstract class CountdownTimer(private val totalSeconds: Long) : CountdownControl {
    /**
     * While this is true, each tick re-posts the same count every second without lowering it or
     * touching the activity; start sets it back to false.
     */
    private var paused = false
    /**
     * Handler() with no Looper binds to the thread that builds this timer, so ticks run there;
     * that thread must be the main thread for the view updates below.
     */
    private val timerHandler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                // Every message carries the remaining count as a Long in obj, put there either by
                // start or by the previous tick.
                var seconds = msg.obj as Long

                // Zero ends the countdown, and the return below skips re-posting, so no further
                // tick is scheduled.
                if (seconds == 0L) {
                    // The only subclass is the splash activity's countdown
                    val activity = (this@CountdownTimer as BDSplashActivity.SplashCountdown).activity
                    // The bar is filled to 100 and the main screen opened only when no ad has
                    // started.
                    if (!activity.adStarted) {
                        activity.findViewById<ProgressBar>(R.id.progress_bar_h).progress = 100
                        activity.goMainActivityOnce()
                    }
                    // Removes any message still queued on this handler, through the activity's own
                    // reference to the timer.
                    activity.countDownTimer?.stop()
                    return
                } else if (!paused) {
                    val activity = (this@CountdownTimer as BDSplashActivity.SplashCountdown).activity
                    // Each counting tick moves the bar forward 3 points; starting from 0, ten
                    // ticks reach 30 before the final jump to 100.
                    activity.progressTarget += 3
                    Log.e(activity.logTag, "倒计时：$seconds")
                    // Ad loading happens once, on the tick that sees 9; if totalSeconds is below
                    // 9, this block never runs.
                    if (seconds == 9L) {
                        AdConfig.isShowAd = AdSettings.getIsShowAd()
                        // Ads load unless test mode is on and isShowAd is false; the same guard
                        // wraps each load and show step below.
                        if (!AdSettings.isTestMode() || AdConfig.isShowAd) {
                            // Both load states are reset before the requests go out. A state of 0
                            // means that ad's load has not settled, and the show check below
                            // depends on this.
                            activity.isSplashShown = false
                            activity.firstSplashLoadState = 0
                            activity.secondSplashLoadState = 0
                            Log.d(activity.logTag, "SplashOneActivity 加载开屏: ")
                            val splashListener = SplashAdListener(activity)
                            // The activity and listener are stored in shared helper fields before
                            // the request, and the ad native is created from that stored activity.
                            SplashViewHelper.activity = activity
                            SplashViewHelper.listener = splashListener
                            // Requests a splash ad sized to the full screen with bid notification
                            // on, passing 3500 as the load timeout.
                            TTAdSdk.getAdManager().createAdNative(SplashViewHelper.activity).loadSplashAd(
                                RequestBuilders.adSlotBuilder("YOUR_SPLASH_CODE_ID")
                                    .setImageAcceptedSize(
                                        UiUtils.getScreenWidth(SplashViewHelper.activity),
                                        UiUtils.getScreenHeight(SplashViewHelper.activity)
                                    )
                                    .setMediationAdSlot(
                                        MediationAdSlot.Builder()
                                            .setMediationSplashRequestInfo(SplashViewHelper.requestInfo)
                                            .setBidNotify(true).build()
                                    ).build(),
                                SplashLoadListener(), 3500
                            )
                            AdReporter.report(2, "GroMore", "", "YOUR_SPLASH_CODE_ID", "kaiping", "", "iapp")
                            // 加载全屏视频广告
                            if (!AdSettings.isTestMode() || AdConfig.isShowAd) {
                                val videoListener = SplashPreloadListener()
                                FullScreenAdHolder.activity = activity
                                FullScreenAdHolder.mListener = videoListener
                                // Loads only when no ad is held or its mediation manager is not
                                // ready, so an ad that is already ready is not fetched again.
                                val ready = if (FullScreenAdHolder.ad != null &&
                                    FullScreenAdHolder.ad?.mediationManager != null
                                ) {
                                    FullScreenAdHolder.ad?.mediationManager!!.isReady
                                } else {
                                    false
                                }
                                if (!ready) {
                                    FullScreenAdHolder.loadAd()
                                }
                            }
                            // 加载插页帘全屏视频广告
                            if (!AdSettings.isTestMode() || AdConfig.isShowAd) {
                                val interstitialListener = SplashPreloadListener()
                                FullScreenVideoAds.activity = activity
                                FullScreenVideoAds.mListener = interstitialListener
                                // Same readiness check as above, applied to FullScreenVideoAds.
                                val ready = if (FullScreenVideoAds.fullScreenVideoAd != null &&
                                    FullScreenVideoAds.fullScreenVideoAd?.mediationManager != null
                                ) {
                                    FullScreenVideoAds.fullScreenVideoAd?.mediationManager!!.isReady
                                } else {
                                    false
                                }
                                if (!ready) {
                                    FullScreenVideoAds.loadAd()
                                }
                            }
                            // The second splash loads only when ads are on, launchPosition is not
                            // 1 and is_curr_channel is not "0". Otherwise secondSplashLoadState is set to
                            // 2, so the show check does not wait on it.
                            if (AdConfig.isShowAd && activity.launchPosition != 1 && ConfigStore.instance().get("is_curr_channel") != "0") {
                                AdConfig.splashTwoLoading = false
                                Log.d(activity.logTag, "SplashTwoActivity 加载开屏: ")
                                val splashTwoListener = SplashAdCallback(activity)
                                SplashManager.activity = activity
                                SplashManager.listener = splashTwoListener
                                if (AdConfig.isShowAd) {
                                    TTAdSdk.getAdManager().createAdNative(SplashManager.activity).loadSplashAd(
                                        RequestBuilders.adSlotBuilder("YOUR_SPLASH_TWO_CODE_ID")
                                            .setImageAcceptedSize(
                                                UiUtils.getScreenWidth(SplashManager.activity),
                                                UiUtils.getScreenHeight(SplashManager.activity)
                                            )
                                            .setMediationAdSlot(
                                                MediationAdSlot.Builder()
                                                    .setMediationSplashRequestInfo(SplashManager.requestInfo)
                                                    .setBidNotify(true).build()
                                            ).build(),
                                        SplashTwoLoadListener(), 3500
                                    )
                                    AdReporter.report(2, "GroMore", "", "YOUR_SPLASH_TWO_CODE_ID", "kaiping", "", "iapp")
                                }
                            } else {
                                activity.secondSplashLoadState = 2
                            }
                        }
                    }
                    // From the 6 tick down, while no ad is showing, showSplashAd runs as soon as
                    // both states are non-zero. If both settle before the 6 tick, the ad is shown
                    // on that tick; if one never settles, it is shown on the 1 tick.
                    if (!activity.isAdShowing && seconds <= 6) {
                        if (!AdSettings.isTestMode() || AdConfig.isShowAd) {
                            if (activity.firstSplashLoadState != 0 && activity.secondSplashLoadState != 0) {
                                activity.showSplashAd()
                            } else if (seconds == 1L) {
                                activity.showSplashAd()
                            }
                        }
                    }
                    activity.findViewById<ProgressBar>(R.id.progress_bar_h).progress = activity.progressTarget
                    // The count is lowered only in the unpaused branch, so a paused count stays
                    // where it is.
                    seconds--
                }
                // Both the paused path and the counting path reach this point and schedule the
                // next tick one second later.
                val message = obtainMessage()
                message.obj = seconds
                sendMessageDelayed(message, 1000)
            }
        }

    override fun start() {
        paused = false
        // Pending messages are cleared first so a restart does not run two tick chains at once.
        timerHandler.removeCallbacksAndMessages(null)

        val message = timerHandler.obtainMessage()
        message.obj = totalSeconds
        // The first tick is sent with no delay, so the starting count is handled right away.
        timerHandler.sendMessage(message)
    }

    override fun stop() {
        // Each tick schedules the next, so removing queued messages ends the chain. A tick that is
        // running when this is called still re-posts, unless it is the zero tick.
        timerHandler.removeCallbacksAndMessages(null)
    }
}
