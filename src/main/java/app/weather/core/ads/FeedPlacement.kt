package app.weather.core.ads

import ads.gromore.fullscreen.FeedAdLoader
import ads.gromore.fullscreen.MediationAdHelper
import android.content.Context
import android.util.Log
import app.common.ui.util.UiUtils
import app.shared.support.request.RequestBuilders
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * One of the weather page's further feed placements. Each keeps its own ad, listener and context,
 * so the placements shown together on the page do not take each other's ads.
 */
open class FeedPlacement(private val codeId: String) {
    var feedAd: TTFeedAd? = null
    var showCount = 0
    var listener: FeedAdLoader.FeedLoadListener? = null
    var mContext: Context? = null

    /** Requests one ad for the screen width less 90 px; the result reaches [listener]. */
    fun loadAd() {
        TTAdSdk.getAdManager().createAdNative(mContext).loadFeedAd(
            RequestBuilders.adSlotBuilder(codeId)
                .setImageAcceptedSize(UiUtils.getScreenWidth(mContext) - 90, 0)
                .setAdCount(1)
                .setUserID("1234")
                .setOrientation(TTAdConstant.VERTICAL)
                .build(), LoadListener(this)
        )
        AdReporter.report(2, "GroMore", "", codeId, "xinxiliu", "", "iapp", "0", "0")
    }

    /** Keeps the first ad loaded, tells the placement's listener and reports the fill. */
    open class LoadListener(private val placement: FeedPlacement) : TTAdNative.FeedAdListener {
        override fun onFeedAdLoad(ads: List<TTFeedAd>) {
            if (ads.isNotEmpty()) {
                placement.feedAd = ads[0]
                MediationAdHelper.logLoadInfo(ads[0].mediationManager)
            }
            placement.listener?.onSuccess()
            AdReporter.report(AdReporter.fill, "GroMore", "", placement.codeId, "xinxiliu", "", "iapp", "0", "0")
        }

        override fun onError(code: Int, message: String?) {
            Log.i("TTMediationSDK", "onError code = $code msg = $message")
            placement.listener?.onError()
        }
    }
}

object SecondFeedAdLoader : FeedPlacement("YOUR_FEED_AD_CODE_ID")

object ThirdFeedAdLoader : FeedPlacement("YOUR_FEED_AD_CODE_ID")

object FourthFeedAdLoader : FeedPlacement("YOUR_FEED_AD_CODE_ID")

/** The load callbacks of the fourth placement, which the weather page requests itself. */
class FourthFeedAdLoadListener : FeedPlacement.LoadListener(FourthFeedAdLoader)
