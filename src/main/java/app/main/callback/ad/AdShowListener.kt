/*
 * Shows the feed ad in a given container once a load succeeds. It reads the ad from shared
 * FeedAdLoader state and raises the shared feedCount. When FeedAdCheck.isAdRenderable passes, it
 * attaches an ExpressAdListener bound to the activity and container before calling render.
 */
package app.main.callback.ad

import ads.gromore.fullscreen.FeedAdLoader
import ads.gromore.fullscreen.ExpressAdListener
import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import app.helper.FeedAdCheck

/**
 * 展示信息流广告
 */

class AdShowListener(
    private val mContainer: FrameLayout?,
    private val mActivity: Activity
) : FeedAdLoader.FeedLoadListener {
    override fun onSuccess() {
        // A null container skips everything, including the feedCount increment.
        mContainer?.also { container ->
            val feedAd = FeedAdLoader.feedAd ?: run {
                Log.i("TTMediationSDK","请先加载广告或等待广告加载完毕后再调用show方法")
                // This non-local return exits onSuccess, so a missing ad leaves feedCount
                // unchanged.
                return
            }

            // Counted before the render check, so feedCount includes attempts where isAdRenderable
            // returns false.
            FeedAdLoader.feedCount++
            if (FeedAdCheck.isAdRenderable(
                    container, feedAd,
                    "button text ", "TTMediationSDK",
                    "isReady = ", "TTMediationSDK",
                    "isExpress = ", "TTMediationSDK"
                )
            ) {
                feedAd.setExpressRenderListener(ExpressAdListener(feedAd, mActivity, container))
                feedAd.render()
            }
        }
    }

    /**
     * A failed load leaves the container as it is.
     */
    override fun onError() {
    }


}
