/*
 * Handles splash ad callbacks from the SDK. A rendered ad is handed to SplashManager and its
 * listener is notified. Render failure and load failure both end in onRenderFail. A successful
 * load only logs, and the fill report is sent only after a successful render.
 */
package ads.gromore.fullscreen

import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

class SplashTwoLoadListener : TTAdNative.CSJSplashAdListener {
    /**
     * The ad is stored before the listener runs, so the listener can read SplashManager.splashAd.
     * If no listener is set, the ad is still stored and the report still sent.
     */
    override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
        SplashManager.splashAd = splashAd
        SplashManager.listener?.onRenderSuccess()
        AdReporter.report(
            AdReporter.fill,
            "GroMore",
            "",
            "YOUR_SPLASH_AD_CODE_ID",
            "kaiping",
            "",
            "iapp"
        )
    }

    override fun onSplashRenderFail(splashAd: CSJSplashAd?, info: CSJAdError) {
        Log.d("TTMediationSDK", "splash render fail, errCode: ${info.code}, errMsg: ${info.msg}")
        SplashManager.listener?.onRenderFail()
    }

    /**
     * Nothing is stored here; the ad is only taken once rendering succeeds.
     */
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.i("TTMediationSDK", "onSplashAdLoad")
    }

    /**
     * Load failure reuses onRenderFail, so the listener cannot tell a load failure from a render
     * failure.
     */
    override fun onSplashLoadFail(error: CSJAdError) {
        Log.d("TTMediationSDK", "splash load fail, errCode: ${error.code}, errMsg: ${error.msg}")
        SplashManager.listener?.onRenderFail()
    }

}
