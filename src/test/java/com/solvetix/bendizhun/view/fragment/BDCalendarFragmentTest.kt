/*
 * Drives BDCalendarFragment inside BDMainActivity, together with its CalendarDialog date picker,
 * and compares the fragment's date lines with the calendar API's data for the same day. The
 * helpers open the dialog from the date label, read the three wheels through their content
 * descriptions, drag a wheel with synthetic touch events, and confirm after swapping in a listener
 * that captures the picked date. The tests cover the dialog opening on today, the switch between
 * Gregorian and lunar modes seen through the theme colour, clamping a day past the end of a month,
 * leap-month handling and the dialog's feed ad.
 */
package com.solvetix.bendizhun.view.fragment

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.main.callback.ad.CalendarDialog
import app.splash.util.AdConfig
import app.weather.core.network.client.ApiClient
import backend.ApiRule
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.BDMainActivity
import com.solvetix.bendizhun.widget.gregorianlunarcalendar.GregorianLunarCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

@RunWith(RobolectricTestRunner::class)
class BDCalendarFragmentTest {
    @get:Rule
    val backend = ApiRule(mainInPlace = true)
    private lateinit var activity: BDMainActivity
    /**
     * Looked up on each use, so it always reads the current BDCalendarFragment; single() fails if
     * there is none or more than one.
     */
    private val fragmentView get() =
        activity.supportFragmentManager.fragments.filterIsInstance<BDCalendarFragment>().single().requireView()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AdConfig.isShowAd = false
    }

    private fun assertShowsDay(c: Calendar) {
        // %tF gives the zero-padded year-month-day string sent as the date query. The expected
        // lines join that string with the API's week, lunar and zodiac fields.
        val date = String.format("%tF", c)
        val d = ApiClient.instance.apiService.getCalendarData(mapOf("date" to date)).blockingFirst().data
        assertEquals(listOf("$date ${d.week}", "农历${d.lunarMonth}${d.lunarDay}", "${d.lunarYear} 属${d.animal}"),
            listOf(R.id.tv_date, R.id.tv_lunar, R.id.tv_lunar_year).map { fragmentView.findViewById<TextView>(it).text.toString() })
    }

    private fun openDialog(): CalendarDialog {
        fragmentView.findViewById<View>(R.id.tv_select_date).performClick()
        // The latest dialog Robolectric recorded is the one this click opened.
        return ShadowDialog.getLatestDialog() as CalendarDialog
    }

    /**
     * Each wheel exposes its current value through contentDescription; they are read as year,
     * month and day, in that order.
     */
    private fun CalendarDialog.wheels(): List<String> =
        findViewById<ViewGroup>(R.id.calendar_view).let { v -> (0..2).map { v.getChildAt(it).contentDescription.toString() } }

    /** Drags a wheel (0 year, 1 month, 2 day) by rows, downwards (to earlier rows) when positive. */
    private fun CalendarDialog.drag(wheel: Int, rows: Int) {
        val view = findViewById<ViewGroup>(R.id.calendar_view).getChildAt(wheel)
        // One row is 40 dp, so at a density of 1 a one-row drag moves the pointer 40 px. The move
        // and the release both use the same dy.
        val dy = rows * 40 * view.resources.displayMetrics.density
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0))
        }
    }

    private fun CalendarDialog.confirm(): String {
        var selected = ""
        // The listener is replaced before the click so the reported date lands in selected; if the
        // click reports nothing, the empty string is returned.
        listener = object : CalendarDialog.OnDateSelectedListener {
            override fun onDateSelected(date: String) { selected = date }
        }
        findViewById<View>(R.id.tv_button_get_data).performClick()
        return selected
    }

    @Test
    fun showsTodaysCalendarData() {
        assertShowsDay(Calendar.getInstance())
    }

    @Test
    fun theDialogOpensOnTodaySwitchesModesAndShowsTheConfirmedDay() {
        val today = Calendar.getInstance()
        val dialog = openDialog()
        assertEquals(listOf("${today.get(YEAR)}年", "${today.get(MONTH) + 1}月", "${today.get(DAY_OF_MONTH)}日"), dialog.wheels())

        val view = dialog.findViewById<GregorianLunarCalendarView>(R.id.calendar_view)
        // The dialog opens in Gregorian mode, shown by the alternate theme colour. The second
        // indicator tab switches to lunar mode, where the day wheel no longer ends in 日, and the
        // first tab switches back.
        assertEquals(view.altThemeColor, view.themeColor)
        val indicator = dialog.findViewById<ViewGroup>(R.id.indicator_view)
        indicator.getChildAt(1).performClick()
        assertEquals(view.defaultThemeColor, view.themeColor)
        assertFalse(dialog.wheels()[2].endsWith("日"))
        indicator.getChildAt(0).performClick()
        assertEquals(view.altThemeColor, view.themeColor)

        // Dragging the year wheel down one row picks the previous year, so the fragment must then
        // show today's date one year back.
        dialog.drag(0, 1)
        dialog.findViewById<View>(R.id.tv_button_get_data).performClick()
        today.add(YEAR, -1)
        assertShowsDay(today)
    }

    @Test
    fun aDayPastTheNewMonthsEndTakesItsLastDayAndALeapMonthTheYearLacksTheCommonOne() {
        val january = CalendarDialog(activity, "2026-01-31").apply { show() }
        // Moving the month from January 31 to February clamps the day to 28. confirm returns the
        // month and day without zero padding.
        january.drag(1, -1)
        assertEquals("28日", january.wheels()[2])
        assertEquals("2026-2-28", january.confirm())

        val leap = CalendarDialog(activity, "2025-07-25").apply { show() }
        leap.findViewById<ViewGroup>(R.id.indicator_view).getChildAt(1).performClick()
        // Opened on a day in a leap sixth month, the lunar wheels show 闰六月. One year back has no
        // leap sixth month, so the month falls to the common 六月 and the day 初一 is kept.
        assertEquals(listOf("2025年", "闰六月", "初一"), leap.wheels())
        leap.drag(0, 1)
        assertEquals(listOf("2024年", "六月", "初一"), leap.wheels())
        assertEquals("2024-7-6", leap.confirm())
    }

    @Test
    fun theDialogsFeedAdLoadsIntoItsContainer() {
        // Ads are turned on before the dialog opens, and the looper is idled so the feed ad can
        // load into its container.
        AdConfig.isShowAd = true
        val dialog = openDialog()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.findViewById<ViewGroup>(R.id.feed_container).childCount > 0)
    }
}
