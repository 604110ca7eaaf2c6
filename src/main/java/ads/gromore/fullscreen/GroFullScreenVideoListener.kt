/*
 * Takes the load callbacks for a full-screen video ad and passes each result into the shared state
 * of FullScreenAdHolder. An error goes to its listener, and a loaded ad is stored in its ad field.
 * When the cache is ready, the ad is either shown at once or success is signalled and a fill is
 * reported.
 */
package ads.gromore.fullscreen

import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class GroFullScreenVideoListener : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String) {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onError code = " + code + " msg = " + message)
        // The error path only notifies the listener and sends no report.
        FullScreenAdHolder.mListener.onError()
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onCPN1AdLoad")
        // The ad may be null, and it replaces any ad already in the holder.
        FullScreenAdHolder.ad = ad
    }

    override fun onFullScreenVideoCached() {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onCpN1Cached")
        // Show immediately if requested, otherwise notify the listener and report the load
        if (FullScreenAdHolder.showWhenCached) {
            FullScreenAdHolder.showAd(FullScreenAdHolder.activity)
        } else {
            FullScreenAdHolder.mListener.onSuccess()
            AdReporter.report(AdReporter.fill, "GroMore", "", "103522218", "chaping", "", "iapp")
        }
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onCpN1Cached")
        // This overload only stores the ad. Only the overload without an argument goes on to show
        // the ad or notify the listener.
        FullScreenAdHolder.ad = ad
    }
}
