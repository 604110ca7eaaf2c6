package app.ui.callback

import app.ads.FullscreenExpressListener
import app.ads.FullscreenFeedLoader
import app.helper.AdHelper
import android.util.Log
import android.view.View
import com.solvetix.bendizhun.view.activity.BDFestivalsActivity

/**
 * 节日页面广告回调
 */
class FestivalAdCallback(private val activity: BDFestivalsActivity) : FullscreenFeedLoader.FeedLoadListener {
    override fun onSuccess() {
        // Nothing happens when feedContainer is null. The container becomes visible before the ad
        // null check, so it can stay visible and empty.
        activity.feedContainer?.let { container ->
            container.visibility = View.VISIBLE
            // 渲染广告
            val ttFeedAd = FullscreenFeedLoader.feedAd
            if (ttFeedAd == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }

            // feedCount is shared with every screen that uses FullscreenFeedLoader, including the
            // history page.
            FullscreenFeedLoader.feedCount++
            if (ttFeedAd != null && AdHelper.isAdReady(
                    container, ttFeedAd,
                    "button text ", "TTMediationSDK",
                    "isReady = ", "TTMediationSDK",
                    "isExpress = ", "TTMediationSDK"
                )
            ) {
                ttFeedAd.setExpressRenderListener(FullscreenExpressListener(ttFeedAd, activity, container))
                ttFeedAd.render()
            }
        }
    }

    override fun onError() {
    }
}
