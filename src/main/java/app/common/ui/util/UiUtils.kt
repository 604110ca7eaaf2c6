package app.common.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle

/**
 * Screen sizes, unit conversion, the app's version name and starting screens.
 */
object UiUtils {

    /** Without a context the system's display is measured. */
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /** dp to px, rounded to the nearest pixel. */
    fun dp2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    /** The app's version name, or "" when it can't be read. */
    fun getVersionName(context: Context?): String {
        if (context == null) return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** Starts [target] with [extras]; [finishCurrent] then closes the calling activity. */
    fun startActivity(context: Context?, target: Class<*>, finishCurrent: Boolean, extras: Bundle?) {
        if (context == null) return
        val intent = Intent(context, target)
        if (extras != null) intent.putExtras(extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (finishCurrent && context is Activity) context.finish()
    }
}
