package app.main.callback

import ads.gromore.fullscreen.FullScreenVideoAds
import com.solvetix.bendizhun.view.BDMainActivity

/**
 * 全屏广告回调，退出标记为真时将应用退到后台
 */

class MainBackCallback(private val mActivity: BDMainActivity) :
    FullScreenVideoAds.AdListener {

    override fun onSuccess() {}
    override fun onError() { }
    /**
     * Closing the ad and an ad that is not ready both background the task, only while exitArmed
     * is true.
     */
    override fun onClosed() {
        if (mActivity.exitArmed)
            mActivity.moveTaskToBack(true)
    }

    override fun onNotReady() {
        if (mActivity.exitArmed)
            mActivity.moveTaskToBack(true)
    }
}
