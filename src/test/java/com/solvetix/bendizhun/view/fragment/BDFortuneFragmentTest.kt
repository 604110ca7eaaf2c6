/*
 * Hosts BDFortuneFragment in a bare AppCompatActivity. It checks that the sign label and the
 * score, lucky and summary lines match the constellation fortune the API returns, first for the
 * starting sign and then for a sign picked in FortuneConstellationPopup. The popup is found as a
 * view added to the activity's content frame. A further test turns ads on and checks that the
 * popup's feed ad loads.
 */
package com.solvetix.bendizhun.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.splash.util.AdConfig
import app.weather.core.network.client.ApiClient
import backend.ApiRule
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.widget.FortuneConstellationPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BDFortuneFragmentTest {
    @get:Rule
    val backend = ApiRule(mainInPlace = true)
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before any test step
        // runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BDFortuneFragment()).commitNow()
    }

    @After
    fun tearDown() {
        AdConfig.isShowAd = false
    }

    /** The fortune the server gives for the sign today. */
    private fun assertShowsFortuneOf(sign: String) {
        val e = ApiClient.instance.apiService.getConstellationFortune(mapOf("name" to sign)).blockingFirst().data
        // The scores line breaks after 事业 and puts two spaces between entries; the label ends with
        // ▾ after the sign name.
        assertEquals(listOf("$sign ▾", "综合 ${e.all}  爱情 ${e.love}  事业 ${e.work}\n财运 ${e.money}  健康 ${e.health}",
            "幸运色 ${e.luckyColor}  幸运数字 ${e.luckyNumber}", e.summary),
            listOf(R.id.tv_constellation, R.id.tv_fortune_scores, R.id.tv_fortune_lucky, R.id.tv_fortune_summary)
                .map { activity.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun showsTheFortuneOfTheFirstSign() {
        assertShowsFortuneOf("白羊座")
    }

    private fun openPopup(): FortuneConstellationPopup {
        activity.findViewById<View>(R.id.tv_constellation).performClick()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The popup is a view added straight into android.R.id.content, so it is found by type
        // among that frame's children; single() requires exactly one.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<FortuneConstellationPopup>().single()
    }

    @Test
    fun theSignChosenInThePopupReplacesTheFortuneAndClosesThePopup() {
        val popup = openPopup()
        val grid = popup.findViewById<ViewGroup>(R.id.constellation_grid)
        (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.single { it.text == "天蝎座" }.performClick()
        ShadowLooper.idleMainLooper()
        // A null parent shows the popup removed itself from the content frame after the choice.
        assertNull(popup.parent)
        assertShowsFortuneOf("天蝎座")
    }

    @Test
    fun thePopupsFeedAdLoadsIntoItsContainer() {
        AdConfig.isShowAd = true
        val popup = openPopup()
        ShadowLooper.idleMainLooper()
        // adContainer is nullable on the popup; the !! makes a missing container fail the test.
        assertEquals(View.VISIBLE, popup.adContainer!!.visibility)
        assertTrue(popup.adContainer!!.childCount > 0)
    }
}
