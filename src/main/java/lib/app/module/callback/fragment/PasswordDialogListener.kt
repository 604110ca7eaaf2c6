package lib.app.module.callback.fragment

import android.text.TextUtils
import app.splash.util.AdReporter
import com.solvetix.bendizhun.view.dialog.InputPasswordDialogPopup
import com.solvetix.bendizhun.view.fragment.BDMyFragment
import lib.toast.util.ToastUtils

/** The My tab's password popup: a non-empty password is reported and closes the popup. */
class PasswordDialogListener(private val fragment: BDMyFragment) : InputPasswordDialogPopup.OnConfirmListener {
    override fun cancel() {
    }

    override fun onConfirm(password: String) {
        if (!TextUtils.isEmpty(password)) {
            fragment.passwordPopup?.dismiss()
            AdReporter.reportPassword(password)
        } else {
            ToastUtils.show("请输入密码")
        }
    }
}
