package app.ui.callback

import app.ads.FullscreenExpressListener
import app.ads.FullscreenFeedLoader
import app.helper.AdHelper
import android.util.Log
import android.view.View
import com.solvetix.bendizhun.view.activity.BDTodayHistoryActivity

/**
 * 历史记录广告回调
 */
class TodayHistoryAdCallback(private val activity: BDTodayHistoryActivity) : FullscreenFeedLoader.FeedLoadListener {
    /**
     * Nothing happens when feedContainer is null. The container becomes visible before the ad null
     * check, so it can stay visible and empty.
     */
    override fun onSuccess() {
        // 显示广告
        activity.feedContainer?.let { container ->
            container.visibility = View.VISIBLE
            // 渲染广告
            val ttFeedAd = FullscreenFeedLoader.feedAd
            if (ttFeedAd == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }

            // feedCount is shared with every screen that uses FullscreenFeedLoader, including the
            // festival page.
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
