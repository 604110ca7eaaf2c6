package app.weather.core.util

import android.icu.util.ChineseCalendar
import java.util.Calendar

/**
 * The Chinese lunar date of a day, written as on a calendar: month and day, e.g. "冬月廿七", with
 * "闰" before a leap month.
 */
class LunarDate(calendar: Calendar) {
    private val lunar = ChineseCalendar(calendar.time)

    override fun toString(): String {
        val month = lunar[ChineseCalendar.MONTH]
        val day = lunar[ChineseCalendar.DAY_OF_MONTH]
        val leap = if (lunar[ChineseCalendar.IS_LEAP_MONTH] == 1) "闰" else ""
        val tens = when {
            day == 10 -> "初"
            day == 20 -> "二"
            day == 30 -> "三"
            else -> "初十廿"[(day - 1) / 10].toString()
        }
        val unit = if (day % 10 == 0) "十" else DIGITS[day % 10 - 1].toString()
        return leap + MONTHS[month] + "月" + tens + unit
    }

    private companion object {
        const val MONTHS = "正二三四五六七八九十冬腊"
        const val DIGITS = "一二三四五六七八九"
    }
}
