/*
 * Handles a placement's load result. On success it looks up the container in the fragment and
 * shows the placement's ad there; on error nothing changes, so the container keeps its visibility.
 */
package app.weather.core.ui.listener

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import ads.gromore.fullscreen.ExpressAdListener
import ads.gromore.fullscreen.FeedAdLoader
import app.weather.core.ads.FeedPlacement
import com.solvetix.bendizhun.view.fragment.BDWeatherItemFragment

/**
 * Shows the ad that [placement] loaded in the page's container [containerId]: the container
 * becomes visible and an express ad is rendered into it.
 */
open class FeedContainerListener(
    private val fragment: BDWeatherItemFragment,
    private val activity: Activity,
    private val placement: FeedPlacement,
    private val containerId: Int
) : FeedAdLoader.FeedLoadListener {

    override fun onError() {}

    override fun onSuccess() {
        // A missing container or a placement without an ad ends the call before the container is
        // shown or counted.
        val container = fragment.findViewCached(containerId) as FrameLayout? ?: return
        val feedAd = placement.feedAd ?: return
        container.visibility = View.VISIBLE
        placement.showCount++
        Log.i("TTMediationSDK", "isExpress = " + feedAd.mediationManager?.isExpress)
        // showCount has already grown, so a non-express ad is counted but never rendered.
        if (feedAd.mediationManager?.isExpress == true) {
            feedAd.setExpressRenderListener(ExpressAdListener(feedAd, activity, container))
            feedAd.render()
        }
    }
}
