/*
 * Builds the splash from the launcher intent and steps the main looper one second at a time for up
 * to twenty seconds. The first activity the splash starts is taken as the main screen and built
 * from that intent. Its texts are printed, then the reported ad impressions, then the texts after
 * tapping each bottom tab in turn.
 */
package com.solvetix.bendizhun

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import backend.BackendRule
import com.solvetix.bendizhun.view.BDMainActivity
import com.solvetix.bendizhun.view.activity.BDSplashActivity
import io.reactivex.schedulers.Schedulers
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Not a test of the suite: starts the app from its launcher against the stand-in backend, follows
 * the splash to the main screen and prints the texts each screen shows.
 * Run: mvn -B test -Dtest=ShowMainScreen -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class ShowMainScreen {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }

    /** The texts of the views that are on screen, in drawing order. */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        // A hidden view, or one with no visible area, ends the walk for its whole subtree.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return out
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().replace('\n', ' ')
        // Progress bars have no text, so their progress value is printed as a marker.
        if (view is ProgressBar) out += "[progress ${view.progress}]"
        // Children are visited depth first, in index order.
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it), out) }
        return out
    }

    @Test
    fun launchAndPrintTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(BDSplashActivity::class.java, launch).setup().get()
        var main: Intent? = null
        for (second in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            println("splash ${second}s: " + texts(splash.window.decorView).joinToString(" | "))
            // While no activity has been started the loop goes on; the first one found ends it.
            main = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        val screen = Robolectric.buildActivity(BDMainActivity::class.java, main).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        println("main screen: " + texts(screen.window.decorView).joinToString(" | "))
        // Reports are parsed as JSON objects, and entries of type 0 are printed as shown ads with
        // their code id and scene.
        println("ads shown (code id, scene): " + backend.server.received("/dj-tools-api/app/report")
            .map { com.google.gson.JsonParser.parseString(it).asJsonObject }.filter { it["type"].asInt == 0 }
            .joinToString { "${it["codeId"].asString} ${it["scene"].asString}" })
        // Each tap is followed by two seconds of looper time before the screen is read.
        for (tab in listOf(R.id.rl_tab_five, R.id.rl_tab_two, R.id.rl_tab_three, R.id.rl_tab_four, R.id.rl_tab_one)) {
            screen.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
            println("after tapping ${screen.resources.getResourceEntryName(tab)}: " +
                texts(screen.window.decorView).joinToString(" | "))
        }
    }
}
