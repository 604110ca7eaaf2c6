/*
 * Shows a loaded feed ad in the 40-day weather screen's feed container once loading succeeds. It
 * makes the container visible, takes the shared loaded ad, increments the shared feed count and
 * renders the ad with an express listener only when the renderability check passes. Load errors
 * are ignored.
 */
package app.ui.callback

import app.helper.FeedAdCheck
import ads.gromore.fullscreen.ExpressAdListener
import ads.gromore.fullscreen.FeedAdLoader
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BD40DayWeatherActivity

class ForecastFeedAdCallback(
    private val activity: BD40DayWeatherActivity
) : FeedAdLoader.FeedLoadListener {

    override fun onError() {}

    override fun onSuccess() {
        // If this layout has no such container, nothing happens.
        val layout = activity.findViewById<FrameLayout>(R.id.feed_container_40)
        layout?.let {
            it.visibility = View.VISIBLE
            val ttFeedAd = FeedAdLoader.feedAd
            if (ttFeedAd == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                // With no loaded ad, the container stays visible but empty and the count is not
                // increased.
                return
            }
            // Counted once a loaded ad is found, even when the express check below fails.
            FeedAdLoader.feedCount++
            val renderable = FeedAdCheck.isAdRenderable(
                it, ttFeedAd,
                "button text ", "TTMediationSDK",
                "isReady = ", "TTMediationSDK",
                "isExpress = ", "TTMediationSDK"
            )
            // Render only ads that pass the express check.
            if (renderable) {
                ttFeedAd.setExpressRenderListener(ExpressAdListener(ttFeedAd, activity, it))
                ttFeedAd.render()
            }
        }
    }
}
