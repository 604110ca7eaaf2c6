/*
 * Either load callback stores the ad in FullScreenVideoAds. Readiness, the listener's success and
 * the fill report wait for the cache callback that takes no ad. An error only notifies the
 * listener and leaves isPreloaded and any stored ad as they were.
 */
package ads.gromore.fullscreen

import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Load callbacks of FullScreenVideoAds' ad: keeps the ad, and once it is cached tells the listener and reports the fill. */
class FullScreenLoadCallback : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK", "FullScreenVideoAds onError code = $code msg = $message")
        FullScreenVideoAds.getListener().onError()
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        FullScreenVideoAds.fullScreenVideoAd = ad
    }

    override fun onFullScreenVideoCached() {
        FullScreenVideoAds.isPreloaded = true
        FullScreenVideoAds.getListener().onSuccess()
        AdReporter.report(AdReporter.fill, "GroMore", "", FullScreenVideoAds.FULL_SCREEN_AD_ID,
            FullScreenVideoAds.FULL_SCREEN_AD_SCENE, "", "iapp")
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        FullScreenVideoAds.fullScreenVideoAd = ad
    }
}
