package ads.gromore.fullscreen

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * Puts a rendered express feed ad into its container, replacing what the container held, unless
 * the activity is finishing. Each show of the ad is reported, and the first click of each show.
 */
class ExpressAdListener(
    private val ad: TTFeedAd,
    private val activity: Activity,
    private val container: ViewGroup
) : MediationExpressRenderListener {
    private var clicked = false

    override fun onRenderSuccess(view: View, width: Float, height: Float, isExpress: Boolean) {
        Log.i("TTMediationSDK", "feed express onRenderSuccess $width x $height")
        if (activity.isFinishing) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
    }

    override fun onRenderFail(view: View?, message: String?, code: Int) {
        Log.i("TTMediationSDK", "feed express onRenderFail code = $code msg = $message")
    }

    override fun onAdShow() {
        clicked = false
        report(0)
    }

    override fun onAdClick() {
        if (!clicked) {
            clicked = true
            report(1)
        }
    }

    private fun report(type: Int) {
        val ecpm = ad.mediationManager?.showEcpm
        AdReporter.report(type, ecpm?.sdkName ?: "", ecpm?.slotId ?: "", "", "xinxiliu", ecpm?.ecpm ?: "", "iapp")
    }
}
