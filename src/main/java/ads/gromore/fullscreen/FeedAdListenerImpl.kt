package ads.gromore.fullscreen

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Same handling as the inline listener in FeedAdLoader, but writes to FeedAdHolder;
 * FeedAdHolder.mListener must be set before any callback arrives.
 */
class FeedAdListenerImpl : TTAdNative.FeedAdListener {
    override fun onFeedAdLoad(feedAds: List<TTFeedAd>) {
        Log.i("TTMediationSDK", "onFeedAdLoad list.size = ${feedAds.size}")
        if (feedAds.isNotEmpty()) {
            FeedAdHolder.feedAd = feedAds[0]

            FeedAdHolder.feedAd?.let {
                MediationAdHelper.bindMediation(it.mediationManager)
            }
        }
        // Called even when the list is empty, leaving FeedAdHolder.feedAd unchanged.
        FeedAdHolder.mListener.onSuccess()
    }

    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK", "onError code = $code msg = $message")
        FeedAdHolder.mListener.onError()
    }
}
