package app.main.callback.ad

import ads.gromore.fullscreen.AdManager
import ads.gromore.fullscreen.ExpressAdListener
import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import app.mediation.feed.helper.AdHelper

/**
 * 展示信息流广告
 */

class AdShowListener(
    private val mContainer: FrameLayout?,
    private val mActivity: Activity
) : AdManager.Callback {
    override fun onSuccess() {
        // A null container skips everything, including the showCount increment.
        mContainer?.also { container ->
            val feedAd = AdManager.feedAd ?: run {
                Log.i("TTMediationSDK","请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }

            // Counted before the render check, so showCount includes attempts where isAdRenderable
            // returns false.
            AdManager.showCount++
            if (AdHelper.isAdRenderable(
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

    override fun onError() {
    }


}
