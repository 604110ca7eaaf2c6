package app.weather.core.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.solvetix.bendizhun.App

/** The runtime permissions the weather pages ask for: the location, for the weather where the user is. */
object PermissionUtils {
    val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    fun isAllGranted(): Boolean {
        val context = App.instance ?: return false
        return PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}
