package ads.gromore.fullscreen

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Same handling as the inline listener in FeedAdLoader, but writes to FeedAdState2;
 * FeedAdState2.callback must be set before any callback arrives.
 */
class FeedAdListenerImpl : TTAdNative.FeedAdListener {
    override fun onFeedAdLoad(feedAds: List<TTFeedAd>) {
        Log.i("TTMediationSDK", "onFeedAdLoad list.size = ${feedAds.size}")
        if (feedAds.isNotEmpty()) {
            FeedAdState2.feedAd = feedAds[0]

            FeedAdState2.feedAd?.let {
                MediationAdHelper.bindMediation(it.mediationManager)
            }
        }
        // Called even when the list is empty, leaving FeedAdState2.feedAd unchanged.
        FeedAdState2.callback.onSuccess()
    }

    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK", "onError code = $code msg = $message")
        FeedAdState2.callback.onError()
    }
}
