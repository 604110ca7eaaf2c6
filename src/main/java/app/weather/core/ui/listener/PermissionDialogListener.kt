package app.weather.core.ui.listener

import app.ui.callback.PermissionCallback
import app.weather.core.util.PermissionUtils
import com.hjq.permissions.XXPermissions
import com.solvetix.bendizhun.view.dialog.UserPermissionDialog
import com.solvetix.bendizhun.view.fragment.BDWeatherItemFragment

/** The permission dialog of a weather page: "ok" asks Android for the missing permissions. */
class PermissionDialogListener(private val fragment: BDWeatherItemFragment) : UserPermissionDialog.Listener {
    override fun ok() {
        val activity = fragment.activity ?: return
        XXPermissions.with(activity).permission(*PermissionUtils.PERMISSIONS).request(PermissionCallback())
    }
}
