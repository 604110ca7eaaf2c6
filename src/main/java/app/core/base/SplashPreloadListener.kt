package app.core.base

import ads.gromore.fullscreen.FullScreenVideoAds
import android.util.Log

/**
 * The splash screen's listener of the full-screen and interstitial ads it preloads: the ads stay
 * loaded for the main screen, so each outcome is only logged.
 */
class SplashPreloadListener : FullScreenVideoAds.AdListener {
    override fun onNotReady() {
        Log.i("TTMediationSDK", "splash preload: not ready")
    }

    override fun onError() {
        Log.i("TTMediationSDK", "splash preload: failed")
    }

    override fun onSuccess() {
        Log.i("TTMediationSDK", "splash preload: loaded")
    }

    override fun onClosed() {
        Log.i("TTMediationSDK", "splash preload: closed")
    }
}
