/*
 * Handles a feed ad load on the festival screen. On success it shows the activity's container,
 * counts the shared FeedAdLoader ad and renders it through an ExpressAdListener once FeedAdCheck
 * accepts it. A load error does nothing.
 */
package app.ui.callback

import ads.gromore.fullscreen.ExpressAdListener
import ads.gromore.fullscreen.FeedAdLoader
import app.helper.FeedAdCheck
import android.util.Log
import android.view.View
import com.solvetix.bendizhun.view.activity.BDFestivalsActivity

/**
 * 节日页面广告回调
 */
class FestivalAdCallback(private val activity: BDFestivalsActivity) : FeedAdLoader.FeedLoadListener {
    override fun onSuccess() {
        // When the activity's feedContainer is null, the whole success path is skipped and nothing
        // is counted.
        activity.feedContainer?.let { container ->
            container.visibility = View.VISIBLE
            // 渲染广告
            val ttFeedAd = FeedAdLoader.feedAd
            // With no loaded ad, the container has already been made visible and stays empty.
            if (ttFeedAd == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }

            // feedCount is shared with every screen that uses FeedAdLoader, including the
            // history page.
            FeedAdLoader.feedCount++
            if (ttFeedAd != null && FeedAdCheck.isAdRenderable(
                    container, ttFeedAd,
                    "button text ", "TTMediationSDK",
                    "isReady = ", "TTMediationSDK",
                    "isExpress = ", "TTMediationSDK"
                )
            ) {
                // The listener is set before render() so the render result reaches it.
                ttFeedAd.setExpressRenderListener(ExpressAdListener(ttFeedAd, activity, container))
                ttFeedAd.render()
            }
        }
    }

    override fun onError() {
    }
}
