package app.ads.gromore.fullscreen

import ads.gromore.fullscreen.FullScreenAdHolder
import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class GroMoreFullScreenVideoListener : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onError code = $code msg = $message");
        FullScreenAdHolder.mListener.onError()
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onCPN1AdLoad");
        // The listener only hears of success once the video is cached, not here on load.
        FullScreenAdHolder.ad = ad;
    }

    override fun onFullScreenVideoCached() {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onCpN1Cached");
        // If a show was requested before the video finished caching, show it now for the saved
        // activity; success is then neither passed to the listener nor reported.
        if (FullScreenAdHolder.showWhenCached){
            FullScreenAdHolder.showAd(FullScreenAdHolder.activity)
        } else {
            FullScreenAdHolder.mListener.onSuccess()
            AdReporter.report(AdReporter.fill, "GroMore", "", "YOUR_AD_UNIT_ID", "chaping","","iapp");
        }
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onCpN1Cached");
        FullScreenAdHolder.ad = ad;
    }
}
