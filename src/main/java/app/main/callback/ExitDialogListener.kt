/*
 * Maps the exit popup's three callbacks onto the activity's exitArmed flag: cancel arms it before
 * handleBack, confirmExit disarms it before handleBack, and ok only disarms it.
 */
package app.main.callback

import com.solvetix.bendizhun.view.BDMainActivity
import com.solvetix.bendizhun.view.dialog.RTExitDialogPopup

/**
 * 退出应用弹窗监听
 */

class ExitDialogListener(private val mActivity: BDMainActivity) :
    RTExitDialogPopup.Listener {
    override fun ok() {
        mActivity.exitArmed = false
    }

    override fun confirmExit() {
        mActivity.exitArmed = false
        mActivity.handleBack()
    }

    override fun cancel() {
        mActivity.exitArmed = true
        mActivity.handleBack()
    }

}
