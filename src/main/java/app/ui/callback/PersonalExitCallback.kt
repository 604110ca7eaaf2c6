package app.ui.callback

import ads.gromore.fullscreen.FullScreenVideoAds
import com.solvetix.bendizhun.view.activity.BDPersonalCenterActivity

/**
 * 个人中心退出回调
 */
class PersonalExitCallback(private val activity: BDPersonalCenterActivity) : FullScreenVideoAds.AdListener {
    override fun onNotReady() {
    }

    override fun onClosed() {
    }

    override fun onError() {
    }

    /**
     * Only success acts, by showing the exit ad. Not ready, close and error do nothing here.
     */
    override fun onSuccess() {
        FullScreenVideoAds.show(activity)
    }
}
