package ads.gromore.fullscreen

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Same handling as the inline listener in FeedAdLoader, but writes to WeatherFeedAdState;
 * WeatherFeedAdState.callback must be set before any callback arrives.
 */
class WeatherFeedAdListener : TTAdNative.FeedAdListener {
    override fun onFeedAdLoad(feedAds: List<TTFeedAd>) {
        Log.i("TTMediationSDK", "onFeedAdLoad list.size = ${feedAds.size}")
        if (feedAds.isNotEmpty()) {
            WeatherFeedAdState.feedAd = feedAds[0]

            WeatherFeedAdState.feedAd?.let {
                MediationAdHelper.logLoadInfo(it.mediationManager)
            }
        }
        // Called even when the list is empty, leaving WeatherFeedAdState.feedAd unchanged.
        WeatherFeedAdState.callback.onSuccess()
    }

    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK", "onError code = $code msg = $message")
        WeatherFeedAdState.callback.onError()
    }
}
