/*
 * One instance receives the load result and, once registered on the loaded ad, that ad's show
 * events, so clicked lives across all of them. rewardReady turns true on load and false on an
 * error or once the ad shows, so a shown ad is not taken as ready again. report reads the ecpm of
 * whatever ad RewardVideoLoader holds when the event fires.
 */
package ads.gromore.fullscreen

import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Load and show callbacks of RewardVideoLoader's ad: keeps the loaded ad, tells
 * RewardVideoLoader.listener each step (the reward only when verified) and reports the fill, the
 * show and the first click of the show.
 */
class RewardAdListener : TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    private var clicked = false

    override fun onError(code: Int, message: String?) {
        Log.e("TTMediationSDK", "reward onError code = $code msg = $message")
        RewardVideoLoader.rewardReady = false
        RewardVideoLoader.listener?.onLoadFail()
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        // A null ad is ignored: rewardReady, the listener and the fill report are left untouched,
        // so the caller hears nothing from this load.
        if (ad == null) return
        ad.setRewardAdInteractionListener(this)
        RewardVideoLoader.rewardVideoAd = ad
        RewardVideoLoader.rewardReady = true
        RewardVideoLoader.listener?.onLoadSuccess()
        AdReporter.report(AdReporter.fill, "GroMore", "", CODE_ID, SCENE, "", "iapp")
    }

    override fun onRewardVideoCached() {}

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}

    override fun onAdShow() {
        RewardVideoLoader.rewardReady = false
        RewardVideoLoader.listener?.onShow()
        report(0)
    }

    override fun onAdVideoBarClick() {
        if (!clicked) {
            clicked = true
            report(1)
        }
    }

    override fun onAdClose() {
        RewardVideoLoader.listener?.onClose()
    }

    override fun onVideoComplete() {}

    override fun onSkippedVideo() {}

    override fun onRewardVerify(verified: Boolean, amount: Int, name: String?, code: Int, msg: String?) {
        Log.i("TTMediationSDK", "reward verify $verified $amount $name")
        // An unverified reward is only logged, and onReward fires only when verified is true.
        if (verified) RewardVideoLoader.listener?.onReward()
    }

    private fun report(type: Int) {
        val ecpm = RewardVideoLoader.rewardVideoAd?.mediationManager?.showEcpm
        AdReporter.report(type, ecpm?.sdkName ?: "", ecpm?.slotId ?: "", CODE_ID, SCENE, ecpm?.ecpm ?: "", "iapp")
    }

    private companion object {
        const val CODE_ID = "YOUR_REWARD_AD_CODE_ID"
        const val SCENE = "jilivoid"
    }
}
