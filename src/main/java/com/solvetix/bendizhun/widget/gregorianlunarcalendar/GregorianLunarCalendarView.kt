package com.solvetix.bendizhun.widget.gregorianlunarcalendar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.icu.util.ChineseCalendar
import android.icu.util.Calendar.EXTENDED_YEAR
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.weather.core.util.LunarDate.Companion.dayName
import app.weather.core.util.LunarDate.Companion.monthName
import com.solvetix.bendizhun.R
import java.util.Calendar

/**
 * A date picker of three wheels (year, month, day) that shows one day either in the Gregorian
 * calendar or in the Chinese lunar calendar, leap months included. The day stays when the mode
 * changes; [getCalendarData] gives it as a Gregorian Calendar. Each wheel draws its centre row in
 * the theme colour and the others in the normal colour, and tells its centre row as its content
 * description.
 */
class GregorianLunarCalendarView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The chosen day. */
    class CalendarData(val calendar: Calendar)

    val defaultThemeColor = ContextCompat.getColor(context, R.color.calendar_theme)
    val altThemeColor = ContextCompat.getColor(context, R.color.calendar_theme_alt)
    private var theme = altThemeColor
    private var normal = ContextCompat.getColor(context, R.color.calendar_normal)
    val themeColor: Int get() = theme
    val normalColor: Int get() = normal

    private var gregorian = true
    private val day: Calendar = Calendar.getInstance()
    private val yearWheel = Wheel()
    private val monthWheel = Wheel()
    private val dayWheel = Wheel()

    init {
        orientation = HORIZONTAL
        for (wheel in listOf(yearWheel, monthWheel, dayWheel)) {
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setCalendar(day, true, false)
    }

    fun setThemeColor(color: Int) {
        theme = color
        invalidateWheels()
    }

    fun setNormalColor(color: Int) {
        normal = color
        invalidateWheels()
    }

    /** Shows the day of calendar in the Gregorian or the lunar mode; smooth scrolls the wheels to it. */
    fun setCalendar(calendar: Calendar, isGregorian: Boolean, smooth: Boolean) {
        day.timeInMillis = calendar.timeInMillis
        day.set(Calendar.HOUR_OF_DAY, 12)
        gregorian = isGregorian
        refresh(smooth)
    }

    /** Shows the same day in the other calendar; smooth scrolls the wheels to its rows. */
    fun setCalendarMode(isGregorian: Boolean, smooth: Boolean) {
        gregorian = isGregorian
        refresh(smooth)
    }

    fun getCalendarData(): CalendarData = CalendarData(day.clone() as Calendar)

    private fun invalidateWheels() {
        yearWheel.invalidate()
        monthWheel.invalidate()
        dayWheel.invalidate()
    }

    private fun refresh(smooth: Boolean) {
        day.timeInMillis = day.timeInMillis.coerceIn(RANGE)
        // The last lunar year ends early in the next Gregorian one.
        val years = (MIN_YEAR..MAX_YEAR + if (gregorian) 1 else 0).map { "${it}年" }
        if (gregorian) {
            yearWheel.show(years, day.get(Calendar.YEAR) - MIN_YEAR, smooth)
            monthWheel.show((1..12).map { "${it}月" }, day.get(Calendar.MONTH), smooth)
            dayWheel.show((1..day.getActualMaximum(Calendar.DAY_OF_MONTH)).map { "${it}日" },
                day.get(Calendar.DAY_OF_MONTH) - 1, smooth)
        } else {
            val lunar = ChineseCalendar().apply { timeInMillis = day.timeInMillis }
            val months = lunarMonths(lunar.get(EXTENDED_YEAR) - YEAR_OFFSET)
            yearWheel.show(years, lunar.get(EXTENDED_YEAR) - YEAR_OFFSET - MIN_YEAR, smooth)
            monthWheel.show(months.map(::monthName), months.indexOfFirst { monthName(it) == monthName(lunar) }, smooth)
            dayWheel.show((1..lunar.getActualMaximum(Calendar.DAY_OF_MONTH)).map(::dayName),
                lunar.get(Calendar.DAY_OF_MONTH) - 1, smooth)
        }
    }

    /** Takes the day the wheels point at once one of them stops. */
    private fun onWheelPicked() {
        val year = MIN_YEAR + yearWheel.index
        if (gregorian) {
            day.set(year, monthWheel.index, 1)
            day.set(Calendar.DAY_OF_MONTH, minOf(dayWheel.index + 1, day.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else {
            // A month is kept by its name across years; a leap month that the year lacks becomes the plain one.
            val name = monthWheel.items[monthWheel.index]
            val months = lunarMonths(year)
            val month = months.firstOrNull { monthName(it) == name }
                ?: months.first { monthName(it) == name.removePrefix("闰") }
            val length = month.getActualMaximum(Calendar.DAY_OF_MONTH)
            day.timeInMillis = month.timeInMillis + minOf(dayWheel.index, length - 1) * DateUtils.DAY_IN_MILLIS
        }
        refresh(false)
    }

    /** One column: a list of rows dragged up and down, settling on the row nearest the centre. */
    private inner class Wheel : View(context) {
        var items: List<String> = emptyList()
        var index = 0
        private val rowHeight = 40 * resources.displayMetrics.density
        private var offset = 0f
        private var lastY = 0f
        private var animator: ValueAnimator? = null
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = 16 * resources.displayMetrics.scaledDensity
        }

        fun show(items: List<String>, index: Int, smooth: Boolean) {
            val from = (index - this.index) * rowHeight
            this.items = items
            this.index = index.coerceIn(0, items.size - 1)
            contentDescription = items[this.index]
            animator?.cancel()
            offset = 0f
            if (smooth && from != 0f) {
                animator = ValueAnimator.ofFloat(from, 0f).setDuration(250).apply {
                    addUpdateListener { offset = it.animatedValue as Float; invalidate() }
                    start()
                }
            }
            invalidate()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (rowHeight * ROWS).toInt())
        }

        override fun onDraw(canvas: Canvas) {
            val centre = height / 2f
            for (i in -ROWS / 2 - 1..ROWS / 2 + 1) {
                val item = items.getOrNull(index + i) ?: continue
                val y = centre + i * rowHeight + offset
                paint.color = if (Math.abs(y - centre) < rowHeight / 2) theme else normal
                canvas.drawText(item, width / 2f, y - (paint.ascent() + paint.descent()) / 2, paint)
            }
            paint.color = theme
            canvas.drawLine(0f, centre - rowHeight / 2, width.toFloat(), centre - rowHeight / 2, paint)
            canvas.drawLine(0f, centre + rowHeight / 2, width.toFloat(), centre + rowHeight / 2, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    animator?.cancel()
                    lastY = event.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    offset += event.y - lastY
                    lastY = event.y
                    while (offset > rowHeight / 2 && index > 0) { index--; offset -= rowHeight }
                    while (offset < -rowHeight / 2 && index < items.size - 1) { index++; offset += rowHeight }
                    offset = offset.coerceIn(-rowHeight / 2, rowHeight / 2)
                    invalidate()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    offset = 0f
                    onWheelPicked()
                }
            }
            return true
        }
    }

    companion object {
        private const val MIN_YEAR = 1901
        private const val MAX_YEAR = 2099
        /** ICU counts Chinese years from 2637 BC. */
        private const val YEAR_OFFSET = 2637
        private const val ROWS = 5
        /** The days the wheels reach: the lunar years MIN_YEAR to MAX_YEAR. */
        private val RANGE by lazy {
            lunarMonths(MIN_YEAR)[0].timeInMillis..lunarMonths(MAX_YEAR + 1)[0].timeInMillis - DateUtils.DAY_IN_MILLIS
        }

        /** The first days (at noon) of the months of a lunar year, in order. */
        private fun lunarMonths(year: Int): List<ChineseCalendar> {
            val c = ChineseCalendar()
            c.clear()
            c.set(EXTENDED_YEAR, year + YEAR_OFFSET)
            c.set(Calendar.MONTH, 0)
            c.set(ChineseCalendar.IS_LEAP_MONTH, 0)
            c.set(Calendar.DAY_OF_MONTH, 1)
            c.set(Calendar.HOUR_OF_DAY, 12)
            val months = ArrayList<ChineseCalendar>()
            while (c.get(EXTENDED_YEAR) == year + YEAR_OFFSET) {
                months.add(c.clone() as ChineseCalendar)
                c.add(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH))
            }
            return months
        }
    }
}
