/*
 * Call order matters. loadAd sends the request and its report at once, using whatever activity
 * holds as the loader's context. showAd works only once ad has been filled in; a call before then
 * just sets showWhenCached. mListener is lateinit, so it must be set before showAd finds an ad
 * that is not ready or a shown ad closes.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * The full-screen video that the splash preloads and the main screen shows when it resumes. Its
 * load callbacks are GroFullScreenVideoListener's; each show is reported, and one click per show.
 */
@SuppressLint("StaticFieldLeak")
object FullScreenAdHolder {
    private const val CODE_ID = "103522218"
    private const val SCENE = "chaping"

    var activity: Activity? = null
    lateinit var mListener: FullScreenVideoAds.AdListener
    var ad: TTFullScreenVideoAd? = null

    /** A show was asked before any ad arrived: GroFullScreenVideoListener shows it once cached. */
    var showWhenCached = false
    /**
     * showCount counts shows started, and a click is reported only while reportedClickCount lags
     * behind it. Example: after two shows and one click both are 2, so a second click in that show
     * is skipped.
     */
    private var showCount = 0
    private var reportedClickCount = 0

    fun loadAd() {
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
            AdSlot.Builder().setCodeId(CODE_ID).setOrientation(TTAdConstant.VERTICAL).setUserID("user123").build(),
            GroFullScreenVideoListener()
        )
        AdReporter.report(2, "GroMore", "", CODE_ID, SCENE, "", "iapp")
    }

    fun showAd(activity: Activity?) {
        // The local copy keeps the null check valid for the rest of the method and inside the
        // listener, even if the field changes later.
        val ad = ad
        if (ad == null) {
            showWhenCached = true
            return
        }
        showWhenCached = false
        // A missing activity or an ad the mediation manager calls not ready ends in onNotReady;
        // showWhenCached is already cleared, so no show follows by itself.
        if (activity == null || !ad.mediationManager.isReady) {
            Log.i("TTMediationSDK", "FullScreenAdHolder is not ready")
            mListener.onNotReady()
            return
        }
        showCount += 1
        // A fresh listener is set for each show and captures this ad, so its reports use the ecpm
        // of the ad being shown.
        ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            private fun report(type: Int) {
                val ecpm = ad.mediationManager?.showEcpm
                AdReporter.report(type, ecpm?.sdkName ?: "", ecpm?.slotId ?: "", CODE_ID, SCENE, ecpm?.ecpm ?: "", "iapp")
            }

            override fun onAdShow() = report(0)

            override fun onAdVideoBarClick() {
                if (reportedClickCount != showCount) {
                    report(1)
                    reportedClickCount = showCount
                }
            }

            override fun onAdClose() = mListener.onClosed()

            override fun onVideoComplete() {}

            override fun onSkippedVideo() {}
        })
        ad.showFullScreenVideoAd(activity)
    }
}
