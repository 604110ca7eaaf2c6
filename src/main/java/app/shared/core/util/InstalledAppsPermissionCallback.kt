package app.shared.core.util

import android.app.Activity
import android.util.Log
import com.hjq.permissions.OnPermissionCallback

/** The main screen's answer to its request to list the installed apps: the outcome is logged. */
class InstalledAppsPermissionCallback(private val activity: Activity) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        Log.i("TTMediationSDK", "${activity.localClassName}: installed apps permission granted $permissions")
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        Log.i("TTMediationSDK", "${activity.localClassName}: installed apps permission denied $permissions")
    }
}
