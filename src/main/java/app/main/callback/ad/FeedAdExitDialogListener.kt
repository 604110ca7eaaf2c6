/*
 * Shows the loaded feed ad inside the exit popup's feedContainer when loading succeeds. It takes
 * the ad from shared FeedAdLoader state and raises feedCount. After FeedAdCheck.isAdRenderable
 * passes, it attaches an ExpressAdListener and renders.
 */
package app.main.callback.ad

import ads.gromore.fullscreen.FeedAdLoader
import ads.gromore.fullscreen.ExpressAdListener
import android.content.Context
import android.util.Log
import com.solvetix.bendizhun.view.BDMainActivity
import com.solvetix.bendizhun.view.dialog.RTExitDialogPopup
import app.helper.FeedAdCheck

/**
 * 在退出弹窗中展示信息流广告
 */

class FeedAdExitDialogListener(
    private val mPopup: RTExitDialogPopup,
    private val mContext: Context?
) : FeedAdLoader.FeedLoadListener {
    override fun onSuccess() {
        // A null feedContainer skips everything; otherwise mContext must be a BDMainActivity, as
        // it is cast without a check.
        mPopup.feedContainer?.also { container ->
            val activity = mContext as BDMainActivity
            val feedAd = FeedAdLoader.feedAd ?: run {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                // Returns from onSuccess, leaving feedCount unchanged when no ad is loaded.
                return
            }


            // Counted before the render check, so failed checks still raise feedCount.
            FeedAdLoader.feedCount++
            if (FeedAdCheck.isAdRenderable(
                    container, feedAd,
                    "button text ", "TTMediationSDK",
                    "isReady = ", "TTMediationSDK",
                    "isExpress = ", "TTMediationSDK"
                )
            ) {
                feedAd.setExpressRenderListener(
                    ExpressAdListener(
                        feedAd,
                        activity,
                        container
                    )
                )
                feedAd.render()
            }
        }
    }

    /**
     * Load failures do nothing.
     */
    override fun onError() {
    }
}
