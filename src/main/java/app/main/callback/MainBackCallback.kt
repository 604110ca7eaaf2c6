package app.main.callback

import app.weather.core.ads.FullScreenAdListener
import com.solvetix.bendizhun.view.BDMainActivity

/**
 * 全屏广告回调，退出标记为真时将应用退到后台
 */

class MainBackCallback(private val mActivity: BDMainActivity) :
    FullScreenAdListener.Callback {

    override fun onSuccess() {}
    override fun onError() { }
    /**
     * Closing the ad and an explicit exit request both background the task, only while exitArmed
     * is true.
     */
    override fun onAdClosed() {
        if (mActivity.exitArmed)
            mActivity.moveTaskToBack(true)
    }

    override fun exitIfRequested() {
        if (mActivity.exitArmed)
            mActivity.moveTaskToBack(true)
    }
}
