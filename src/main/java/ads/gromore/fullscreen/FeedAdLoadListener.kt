/*
 * Receives feed ad load results and hands them to FeedAdState: errors are logged and forwarded to
 * its mListener, while a successful load keeps the first ad, logs its mediation info, notifies
 * mListener and reports a fill event.
 */
package ads.gromore.fullscreen

import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 信息流广告加载回调
 */
class FeedAdLoadListener : TTAdNative.FeedAdListener {
    override fun onError(code: Int, message: String) {
        Log.i("TTMediationSDK", "onError code = $code msg = $message")
        FeedAdState.mListener.onError()
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>) {
        Log.i("TTMediationSDK", "onFeedAdLoad list.size = ${ads.size}")
        // With an empty list feedAd keeps its previous value, but onSuccess below is still called.
        if (ads.size > 0) {
            FeedAdState.feedAd = ads[0]
            FeedAdState.feedAd?.let {
                // 记录聚合管理器的加载信息
                MediationAdHelper.logLoadInfo(it.getMediationManager())
            }
        }
        FeedAdState.mListener.onSuccess()
        //上报
        AdReporter.report(
            AdReporter.fill,
            "GroMore",
            "",
            "YOUR_SLOT_ID",
            "xinxiliu",
            "",
            "iapp",
            "0",
            "0"
        )
    }
}
