package app.ui.callback

import app.helper.FeedAdCheck
import ads.gromore.fullscreen.FeedAdLoader
import ads.gromore.fullscreen.ExpressAdListener
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.solvetix.bendizhun.view.activity.BDAddCityActivity

class AddCityFeedAdCallback(
    private val container: FrameLayout?,
    private val activity: BDAddCityActivity
) : FeedAdLoader.FeedLoadListener {

    override fun onError() {
    }

    override fun onSuccess() {
        container?.let {
            it.visibility = View.VISIBLE
            val ttFeedAd = FeedAdLoader.feedAd
            // The shared ad is still null if read before loading finishes; nothing is shown then.
            if (ttFeedAd == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }
            // Counted as soon as a loaded ad is found, even if the express check below rejects it.
            FeedAdLoader.feedCount++
            val renderable = FeedAdCheck.isAdRenderable(
                it, ttFeedAd,
                "button text ", "TTMediationSDK",
                "isReady = ", "TTMediationSDK",
                "isExpress = ", "TTMediationSDK"
            )
            // Only ads passing the express check get a render listener and are rendered.
            if (renderable) {
                ttFeedAd.setExpressRenderListener(ExpressAdListener(ttFeedAd, activity, it))
                ttFeedAd.render()
            }
        }
    }
}
