/*
 * Runs the launcher's splash screen on Robolectric's paused main looper and steps its clock a few
 * seconds at a time. It checks the countdown progress, the two splash ads, the single hand-off to
 * BDMainActivity and the show reports the backend received. launch resolves the package's launcher
 * intent, so the manifest entry is tested as well, and it passes an optional position extra that
 * must reach the main screen.
 */
package com.solvetix.bendizhun.view.activity

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import backend.BackendRule
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.gson.JsonParser
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.BDMainActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BDSplashActivityTest {
    companion object {
        /**
         * As a class rule, one backend serves both tests, so the reports it receives are not
         * cleared between them.
         */
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }

    /** Starts the activity the launcher starts, with [position] as the caller's extra. */
    private fun launch(position: Int? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The intent comes from the package manager, and the assertion below fails if the launcher
        // entry points anywhere but the splash activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        position?.let { intent.putExtra("position", it) }
        assertEquals(BDSplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BDSplashActivity::class.java, intent).setup().get()
    }

    /**
     * Advancing the paused looper's clock runs every delayed task due in that span, so the steps
     * read as a timeline.
     */
    private fun seconds(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(n, TimeUnit.SECONDS)

    private fun progress(activity: Activity) = activity.findViewById<ProgressBar>(R.id.progress_bar_h).progress

    @Test
    fun launcherCountsDownShowsBothSplashAdsAndOpensTheMainScreenOnce() {
        val splash = launch()
        // Timeline: at 3 s the bar reads 12, at 5 s the first ad is in the container, at 8 s the
        // second replaces it, and at 11 s the main screen starts.
        seconds(3)
        assertEquals(12, progress(splash))
        seconds(2)
        val container = splash.findViewById<FrameLayout>(R.id.splash_ad_container)
        val firstAd = container.getChildAt(0) as TextView
        assertEquals("AD", firstAd.text)
        // The first ad closes after 3 s and the second shows in its place
        seconds(3)
        assertNotSame(firstAd, container.getChildAt(0))
        assertNull(shadowOf(splash).nextStartedActivity)
        seconds(3)
        assertEquals(BDMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // Twelve more seconds bring no second start, which shows the main screen opens only once.
        seconds(12)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Only reports with type 0 and scene kaiping count, giving one code id per ad shown, in
        // the order shown.
        val shows = backend.server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
            .filter { it["type"].asInt == 0 && it["scene"].asString == "kaiping" }.map { it["codeId"].asString }
        assertEquals(listOf("103215675", "103215570"), shows)
    }

    @Test
    fun withoutAnAdTheCountdownEndsFullAndOpensTheMainScreen() {
        // failNextLoad makes the next ad load fail, so no ad view is ever added.
        TTAdSdk.failNextLoad()
        // Position 1 skips the second splash ad; the first fails to load
        val splash = launch(1)
        // Nothing opens before the countdown ends. At 10 s the bar is full and the main screen
        // starts with the caller's position carried over.
        seconds(9)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(0, splash.findViewById<FrameLayout>(R.id.splash_ad_container).childCount)
        seconds(1)
        assertEquals(100, progress(splash))
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(BDMainActivity::class.java.name, main.component!!.className)
        assertEquals(1, main.getIntExtra("position", -1))
    }
}
