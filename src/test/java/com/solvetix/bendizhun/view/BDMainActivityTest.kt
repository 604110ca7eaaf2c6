/*
 * Exercises the main screen: switching by tab, swipe and bottom nav, the exit popup with its
 * interstitial, and what follows the splash. Ad shows are counted from the reports the backend
 * received. The full-screen ad holders are static and are cleared before each test.
 */
package com.solvetix.bendizhun.view

import ads.gromore.fullscreen.FullScreenAdHolder
import ads.gromore.fullscreen.FullScreenVideoAds
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.splash.util.AdConfig
import backend.BackendRule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BDAddCityActivity
import com.solvetix.bendizhun.view.activity.BDSplashActivity
import com.solvetix.bendizhun.view.dialog.RTExitDialogPopup
import com.solvetix.bendizhun.view.dialog.UserPermissionDialog
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BDMainActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
        /**
         * This is read through a getter because the rule creates its server only when it starts.
         */
        private val server get() = backend.server
    }

    /**
     * Without this, the static holders would carry an ad loaded in an earlier test into this
     * test's counts.
     */
    @Before
    fun noAdsLeft() {
        FullScreenVideoAds.fullScreenVideoAd = null
        FullScreenAdHolder.ad = null
    }

    /**
     * Advances the main looper by one second, so posted work and ad callbacks can run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /** The main screen, once the app has the start config, after what its first resume shows. */
    private fun start(): BDMainActivity {
        idle()
        return Robolectric.buildActivity(BDMainActivity::class.java).setup().get().also { idle() }
    }

    /** The launcher's splash, followed until it hands over to the main screen. */
    private fun launch(): BDMainActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(BDSplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // There is no time limit: this loops until the splash finishes itself.
        while (!splash.isFinishing) idle()
        // The main screen is built from the intent the splash started, so its extras are the ones
        // the splash set.
        return Robolectric.buildActivity(BDMainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /**
     * Popups are taken to be direct children of the content view, filtered by type.
     */
    private inline fun <reified T : View> popups(main: BDMainActivity) =
        main.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map(c::getChildAt) }
            .filterIsInstance<T>()

    /** How many times the interstitial (code id YOUR_CODE_ID) has shown. */
    private fun interstitialsShown() = server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
        .count { it["type"].asInt == 0 && it["codeId"].asString == FullScreenVideoAds.FULL_SCREEN_AD_ID }

    @Test
    fun tabsSwipesAndTheBottomNavShowTheSamePageWithItsTabHighlighted() {
        val main = start()
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        val tabs = listOf(R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three, R.id.tv_tab_four, R.id.tv_tab_five)
            .map { main.findViewById<TextView>(it) }
        val rows = listOf(R.id.rl_tab_one, R.id.rl_tab_two, R.id.rl_tab_three, R.id.rl_tab_four, R.id.rl_tab_five)
        // A tab counts as selected when the pager and the bottom nav both sit on its page, its
        // text is white, and only the other tabs have dark text on the light grey background.
        fun assertShows(tab: Int, page: Int) {
            assertEquals(page, pager.currentItem)
            assertEquals(nav.menu.getItem(page).itemId, nav.selectedItemId)
            tabs.forEachIndexed { i, text ->
                assertEquals(if (i == tab) Color.WHITE else 0xFF1C1C1C.toInt(), text.currentTextColor)
                assertEquals(i != tab, (text.background as? ColorDrawable)?.color == 0xFFF7F7F7.toInt())
            }
        }
        // Tab rows and pages are in different orders. For example, the fifth row (index 4) shows
        // page 1, and only the first row maps to the page with its own index.
        for ((tab, page) in listOf(4 to 1, 1 to 2, 2 to 3, 3 to 4, 0 to 0)) {
            main.findViewById<View>(rows[tab]).performClick()
            assertShows(tab, page)
        }
        // A swipe moves the tab row too, so the tab it left switches back on a tap
        pager.currentItem = 3
        assertShows(2, 3)
        main.findViewById<View>(rows[0]).performClick()
        assertShows(0, 0)
        // nav_my selects page 4, which highlights tab index 3.
        nav.findViewById<View>(R.id.nav_my).performClick()
        assertShows(3, 4)
        // The selected label is in the tab blue, readable on the white bar
        val label = nav.findViewById<View>(R.id.nav_my).findViewById<TextView>(com.google.android.material.R.id.largeLabel)
        assertEquals(0xFF2F80ED.toInt(), label.currentTextColor)
    }

    private fun exitPopup(main: BDMainActivity): RTExitDialogPopup {
        // The back key must be consumed, and one idle lets the popup attach before exactly one is
        // expected.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        idle()
        return popups<RTExitDialogPopup>(main).single()
    }

    @Test
    fun exitPopupButtonsAndTheInterstitialBackgroundTheAppOnlyWhenArmed() {
        val main = start()
        val before = interstitialsShown()
        // The OK button only closes the popup.
        exitPopup(main).findViewById<View>(R.id.btn_exit_ok).performClick()
        assertTrue(popups<RTExitDialogPopup>(main).isEmpty())
        // The interstitial loaded while the popup was up: confirmExit plays it and stays
        exitPopup(main).findViewById<View>(R.id.btn_exit_confirm).performClick()
        idle()
        assertEquals(before + 1, interstitialsShown())
        assertFalse(shadowOf(main).isTaskMovedToBack)
        // cancel arms the exit: the app leaves once the interstitial closes
        exitPopup(main).findViewById<View>(R.id.btn_exit_cancel).performClick()
        assertFalse(shadowOf(main).isTaskMovedToBack)
        idle()
        // The impression count steps from before to before + 2 across the two buttons, one per
        // button.
        assertEquals(before + 2, interstitialsShown())
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    @Test
    fun withoutAnInterstitialCancelLeavesAtOnce() {
        val main = start()
        // Ads are switched off after the screen is up. Confirm then stays, and cancel moves the
        // task back at once, with no idle in between.
        AdConfig.isShowAd = false
        exitPopup(main).findViewById<View>(R.id.btn_exit_confirm).performClick()
        assertFalse(shadowOf(main).isTaskMovedToBack)
        exitPopup(main).findViewById<View>(R.id.btn_exit_cancel).performClick()
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    @Test
    fun afterTheSplashBothAdsShowThenThePermissionDialogOnceWhoseOkRewardsAndOpensAddCity() {
        val main = launch()
        idle()
        // The resumeReload flag must be false after the hand-over.
        assertFalse(AdConfig.resumeReload)
        // Only shown reports for this scene count. The last two must be id 103522218 and then the
        // full-screen ad, in that order.
        val shown = server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
            .filter { it["type"].asInt == 0 && it["scene"].asString == "chaping" }.map { it["codeId"].asString }
        assertEquals(listOf("103522218", FullScreenVideoAds.FULL_SCREEN_AD_ID), shown.takeLast(2))
        popups<UserPermissionDialog>(main).single().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        val next = shadowOf(main).nextStartedActivity
        // OK opens add-city with the showAd extra set to true.
        assertEquals(BDAddCityActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("showAd", false))
        // Asking for the dialog again after OK shows nothing, so it appears only once.
        BDMainActivity.showUserPermissionDialog(main)
        assertTrue(popups<UserPermissionDialog>(main).isEmpty())
    }
}
