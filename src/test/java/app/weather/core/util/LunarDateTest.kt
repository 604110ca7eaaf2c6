/*
 * Checks LunarDate's text for Gregorian dates: the lunar month and day in written form, with leap
 * months marked.
 */
package app.weather.core.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LunarDateTest {
    /**
     * The month is 1-based here and shifted to Calendar's 0-based field. The hour is fixed at
     * noon.
     */
    private fun lunar(year: Int, month: Int, day: Int) =
        LunarDate(Calendar.getInstance().apply { set(year, month - 1, day, 12, 0) }).toString()

    @Test
    fun daysAreWrittenAsOnTheCalendarAndLeapMonthsAreMarked() {
        assertEquals("正月初一", lunar(2026, 2, 17))
        assertEquals("冬月初八", lunar(2026, 12, 16))
        assertEquals("冬月二十", lunar(2026, 12, 28))
        // Day 20 is written 二十, but day 21 takes the 廿 form.
        assertEquals("冬月廿一", lunar(2026, 12, 29))
        assertEquals("腊月初十", lunar(2027, 1, 17))
        assertEquals("腊月十五", lunar(2027, 1, 22))
        assertEquals("闰六月初八", lunar(2025, 8, 1))
    }
}
