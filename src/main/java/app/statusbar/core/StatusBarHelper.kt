package app.statusbar.core

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * The status bar of a screen, through ImmersionBar.
 */
object StatusBarHelper {
    fun with(activity: Activity): ImmersionBar = ImmersionBar.with(activity)
}
