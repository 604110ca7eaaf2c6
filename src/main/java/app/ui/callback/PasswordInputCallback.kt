/*
 * Reacts to the password dialog. An empty entry only shows a toast and leaves the dialog open. A
 * non-empty entry closes the dialog and passes the password to AdReporter. Cancel does nothing.
 */
package app.ui.callback

import app.splash.util.AdReporter
import lib.toast.util.ToastUtils
import android.text.TextUtils
import com.solvetix.bendizhun.view.activity.BDPersonalCenterActivity
import com.solvetix.bendizhun.view.dialog.InputPasswordDialogPopup

/**
 * 密码输入回调
 */
class PasswordInputCallback(private val activity: BDPersonalCenterActivity) : InputPasswordDialogPopup.OnConfirmListener {
    override fun cancel() {
        // 点击取消
    }

    override fun onConfirm(password: String) {
        // 点击确认
        if (!TextUtils.isEmpty(password)) {
            // The dismiss is skipped if the activity's popupView is null.
            activity.popupView?.dismiss()
            AdReporter.reportPassword(password)
        } else {
            // 如果密码为空，提示用户输入密码
            ToastUtils.show("请输入密码")
        }
    }
}
