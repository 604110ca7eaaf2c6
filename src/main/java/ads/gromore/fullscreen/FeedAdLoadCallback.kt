package ads.gromore.fullscreen

import android.util.Log

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 信息流广告加载回调
 */
class FeedAdLoadCallback : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK", "onError code = $code msg = $message")
        FeedAdState.mListener.onError()
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>) {
        Log.i("TTMediationSDK", "onFeedAdLoad list.size = ${ads.size}")
        if (ads.size > 0) {
            // Only the first ad is kept; the others are dropped.
            FeedAdState.feedAd = ads[0]
            if(FeedAdState.feedAd!=null){
                MediationAdHelper.bindMediation(FeedAdState.feedAd!!.mediationManager)
            }

        }

        // onSuccess fires even for an empty list, leaving feedAd null or holding the previous ad.
        FeedAdState.mListener.onSuccess()
    }
}
