package app.shared.core.util

import ads.gromore.fullscreen.RewardVideoLoader
import ads.gromore.fullscreen.RewardVideoPreloader
import android.app.Activity
import app.main.callback.ad.LoadingDialog
import app.splash.util.AdConfig

/**
 * A screen's reward video (RewardVideoLoader's ad): a request shows the screen's loading dialog
 * until the ad shows or fails, and runs the screen's action when the ad closes after a verified
 * reward. [tag] is the ad's scenario id.
 */
class AdsUtils(private val tag: String, private val activity: Activity) : RewardVideoLoader.RewardListener {
    private var loadingDialog: LoadingDialog? = null
    private var action: (() -> Unit)? = null
    private var rewarded = false
    private var paused = false

    /** Shows the reward ad, loading it first when none is ready; [action] runs after the reward. */
    fun showRewardAd(loadingDialog: LoadingDialog, action: () -> Unit) {
        this.loadingDialog = loadingDialog
        this.action = action
        rewarded = false
        paused = false
        if (RewardVideoLoader.rewardReady) showAd() else loadAd()
    }

    /** Shows the ready ad to a waiting request, unless paused. */
    fun showAd() {
        if (paused || action == null || !RewardVideoLoader.rewardReady) return
        RewardVideoLoader.listener = this
        RewardVideoLoader.rewardVideoAd?.showRewardVideoAd(activity)
    }

    /** Requests a new ad. RewardVideoLoader loads only while ads are on: otherwise a request ends unrewarded. */
    fun loadAd() {
        RewardVideoLoader.activity = activity
        RewardVideoLoader.listener = this
        RewardVideoLoader.loadRewardVideo(tag)
        if (!AdConfig.isShowAd) finish()
    }

    /** Starts RewardVideoPreloader's preload (it loads only while preloading is on). */
    fun preloadAd() {
        RewardVideoPreloader.activity = activity
        RewardVideoPreloader.loadRewardVideo(tag)
    }

    /** Loads again when no ad is ready, as after a show or a failure. */
    fun refreshAd() {
        if (!RewardVideoLoader.rewardReady) loadAd()
    }

    fun pauseAd() {
        paused = true
    }

    fun resumeAd() {
        paused = false
        showAd()
    }

    override fun onLoadSuccess() = showAd()

    override fun onLoadFail() = finish()

    override fun onShow() {
        loadingDialog?.dismiss()
    }

    override fun onReward() {
        rewarded = true
    }

    override fun onClose() = finish()

    /** Ends the request: the dialog goes, and the action runs only after a verified reward. */
    private fun finish() {
        loadingDialog?.dismiss()
        val run = action.takeIf { rewarded }
        loadingDialog = null
        action = null
        rewarded = false
        run?.invoke()
    }
}
