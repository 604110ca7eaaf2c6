/*
 * Handles a feed ad load on the city manager screen. On success it shows the screen's ad container
 * and takes the ad held in FeedAdLoader. It counts that ad and, if FeedAdCheck accepts it for the
 * container, hands rendering to an ExpressAdListener. A load error does nothing.
 */
package app.ui.callback

import ads.gromore.fullscreen.FeedAdLoader
import ads.gromore.fullscreen.ExpressAdListener
import app.helper.FeedAdCheck
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BDCityManagerActivity

/**
 * 城市管理页面广告回调
 */
class CityAdCallback(private val activity: BDCityManagerActivity) : FeedAdLoader.FeedLoadListener {
    override fun onError() {
    }

    override fun onSuccess() {
        // If the current layout has no such container, nothing is shown, counted or rendered.
        if (activity.findViewById<FrameLayout>(R.id.feed_container_city) != null) {
            // The container is made visible before any ad is checked, so it stays visible but
            // empty when no ad exists or the check fails.
            activity.findViewById<FrameLayout>(R.id.feed_container_city).visibility = View.VISIBLE
            // 渲染广告
            val feedContainer = activity.findViewById<FrameLayout>(R.id.feed_container_city)
            // The ad is read from FeedAdLoader's shared field at the moment this callback runs,
            // not passed in.
            val ttFeedAd = FeedAdLoader.feedAd
            if (ttFeedAd == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }

            // The show count goes up for every loaded ad, before the express check, so ads that
            // fail that check are counted too.
            FeedAdLoader.feedCount++
            if (ttFeedAd != null && FeedAdCheck.isAdRenderable(
                    feedContainer, ttFeedAd,
                    "button text ", "TTMediationSDK",
                    "isReady = ", "TTMediationSDK",
                    "isExpress = ", "TTMediationSDK"
                )
            ) {
                // The listener is attached before render() is called, so it is in place when
                // rendering reports back.
                ttFeedAd.setExpressRenderListener(ExpressAdListener(ttFeedAd, activity, feedContainer))
                ttFeedAd.render()
            }
        }
    }
}
