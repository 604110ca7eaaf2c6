package app.weather.core.util

import android.icu.util.ChineseCalendar
import java.util.Calendar

/**
 * The Chinese lunar date of a day, written as on a calendar: month and day, e.g. "冬月廿七", with
 * "闰" before a leap month.
 */
class LunarDate(calendar: Calendar) {
    private val lunar = ChineseCalendar(calendar.time)

    override fun toString(): String = monthName(lunar) + dayName(lunar[ChineseCalendar.DAY_OF_MONTH])

    companion object {
        private const val MONTHS = "正二三四五六七八九十冬腊"
        private const val DIGITS = "一二三四五六七八九"

        /** The month of a lunar date, e.g. "冬月", with "闰" before a leap month. */
        fun monthName(lunar: ChineseCalendar): String =
            (if (lunar[ChineseCalendar.IS_LEAP_MONTH] == 1) "闰" else "") + MONTHS[lunar[ChineseCalendar.MONTH]] + "月"

        /** A lunar day of the month (1 to 30), e.g. "初十", "廿七". */
        fun dayName(day: Int): String = when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> "${"初十廿"[(day - 1) / 10]}${DIGITS[(day - 1) % 10]}"
        }
    }
}
