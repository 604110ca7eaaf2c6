/*
 * Responds to a finished feed ad load by showing the popup's ad container and, when an ad is
 * present, counting it and rendering it into that container through an express-render listener.
 */
package app.loading.widget

import ads.gromore.fullscreen.ExpressAdListener
import ads.gromore.fullscreen.FeedAdLoader
import app.helper.FeedAdCheck
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.solvetix.bendizhun.widget.FortuneConstellationPopup

class PopupAdCallback(
    private val popup: FortuneConstellationPopup,
    private val activity: Activity,
) : FeedAdLoader.FeedLoadListener {

    override fun onSuccess() {
        // Without a container the callback returns early and feedCount is left unchanged.
        val container: FrameLayout = popup.adContainer ?: return
        // Made visible before the ad null check, so the container stays shown even when no ad is
        // available.
        container.visibility = View.VISIBLE
        val ad = FeedAdLoader.feedAd
        if (ad == null) {
            Log.i(
                "TTMediationSDK",
                "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\u6216\u7b49\u5f85\u5e7f\u544a\u52a0\u8f7d\u5b8c\u6bd5\u540e\u518d\u8c03\u7528show\u65b9\u6cd5"
            )
        } else {
            // Incremented before the renderability check, so an ad that fails it still counts.
            FeedAdLoader.feedCount++
            // Logs the ad state and tells whether it is ready to be rendered
            if (FeedAdCheck.isAdRenderable(
                    container, ad, "button text ", "TTMediationSDK", "isReady = ",
                    "TTMediationSDK", "isExpress = ", "TTMediationSDK"
                )
            ) {
                // The listener is attached before render() so that it receives the render outcome.
                ad.setExpressRenderListener(ExpressAdListener(ad, activity, container))
                ad.render()
            }
        }
    }

    /**
     * A failed load leaves the container and feedCount unchanged.
     */
    override fun onError() {
    }

}
