package app.ui.callback

import app.ads.ExitAdHelper
import com.solvetix.bendizhun.view.activity.BDPersonalCenterActivity

/**
 * 个人中心退出回调
 */
class PersonalExitCallback(private val activity: BDPersonalCenterActivity) : ExitAdHelper.Callback {
    override fun onShow() {
    }

    override fun onClose() {
    }

    override fun onError() {
    }

    /**
     * Only success acts, by showing the exit ad. Show, close and error do nothing here.
     */
    override fun onSuccess() {
        ExitAdHelper.showExit(activity)
    }
}
