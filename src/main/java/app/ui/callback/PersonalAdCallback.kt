/*
 * Handles a feed ad load on the personal center screen. On success it shows the exit-center
 * container, takes the ad held in FeedAdLoader and counts it. If FeedAdCheck accepts that ad for
 * the container, it hands rendering to an ExpressAdListener. A load error does nothing.
 */
package app.ui.callback

import ads.gromore.fullscreen.ExpressAdListener
import ads.gromore.fullscreen.FeedAdLoader
import app.helper.FeedAdCheck
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BDPersonalCenterActivity

/**
 * 个人中心广告回调
 */
class PersonalAdCallback(private val activity: BDPersonalCenterActivity) : FeedAdLoader.FeedLoadListener {
    override fun onSuccess() {
        // 显示广告并加载
        if (activity.findViewById<FrameLayout>(R.id.feed_container_exit_center) != null) {
            // Visibility is set before the ad is checked, so the container stays visible but empty
            // when there is no ad or the check fails.
            activity.findViewById<FrameLayout>(R.id.feed_container_exit_center).visibility = View.VISIBLE
            // 渲染广告
            val feedContainer = activity.findViewById<FrameLayout>(R.id.feed_container_exit_center)
            // The ad comes from FeedAdLoader's shared field as it stands when this callback runs.
            val ttFeedAd = FeedAdLoader.feedAd
            if (ttFeedAd == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }

            // The count goes up for every loaded ad, even one that fails the express check
            // below.
            FeedAdLoader.feedCount++
            if (ttFeedAd != null && FeedAdCheck.isAdRenderable(
                    feedContainer, ttFeedAd,
                    "button text ", "TTMediationSDK",
                    "isReady = ", "TTMediationSDK",
                    "isExpress = ", "TTMediationSDK"
                )
            ) {
                // The listener is attached before render() is called, so it is in place for the
                // render result.
                ttFeedAd.setExpressRenderListener(ExpressAdListener(ttFeedAd, activity, feedContainer))
                ttFeedAd.render()
            }
        }
    }

    override fun onError() {
    }
}
