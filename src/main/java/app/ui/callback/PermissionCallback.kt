/*
 * Posts a permission request event with the value "1" on the default EventBus whenever permissions
 * are granted; denials are ignored.
 */
package app.ui.callback

import app.weather.core.event.PermissionRequestEvent
import com.hjq.permissions.OnPermissionCallback
import org.greenrobot.eventbus.EventBus

class PermissionCallback : OnPermissionCallback {

    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        EventBus.getDefault().post(PermissionRequestEvent("1"))
    }

    override fun onDenied(permissions: List<String?>, allGranted: Boolean) {}
}
