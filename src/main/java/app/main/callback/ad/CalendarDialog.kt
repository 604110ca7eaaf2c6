/*
 * A dialog around a GregorianLunarCalendarView. Confirm reports the selected day to the listener
 * as a string and dismisses, and switching the view mode also swaps the theme color.
 */
package app.main.callback.ad

import android.content.Context
import android.view.View
import ui.calendar.DateSelectionDialog
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.widget.gregorianlunarcalendar.GregorianLunarCalendarView
import java.util.Calendar

/**
 * 日期选择弹窗
 */

class CalendarDialog(val mContext: Context, val localDate: String)
    : DateSelectionDialog(mContext, R.style.NormalDialog) {

    /**
     * This empty override means the back key does not close the dialog.
     */
    override fun onBackPressed() {}

    interface OnDateSelectedListener {
        fun onDateSelected(date: String)
    }
    /**
     * Must be set before onConfirmClick runs, since that call dereferences it with !!.
     */
    var listener: OnDateSelectedListener? = null

    // 以 年-月-日 格式回调所选日期
    fun onConfirmClick(view: View) {
        val calendarData: GregorianLunarCalendarView.CalendarData =
            findViewById<GregorianLunarCalendarView>(R.id.calendar_view).getCalendarData()
        val calendar = calendarData.calendar
        // Calendar.MONTH is zero-based, hence the +1. Nothing is zero-padded, so a MONTH of 2 and
        // a day of 5 print as 3 and 5.
        listener!!.onDateSelected("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}")
        dismiss()
    }

    // 切换日历模式并同步主题色
    fun onViewModeChanged(groupId: Int, position: Int) {
        // Position 0 pairs altThemeColor with mode true, and 1 pairs defaultThemeColor with false;
        // other positions do nothing.
        when (position) {
            0 -> {
                findViewById<GregorianLunarCalendarView>(R.id.calendar_view).setThemeColor(findViewById<GregorianLunarCalendarView>(R.id.calendar_view).altThemeColor)
                findViewById<GregorianLunarCalendarView>(R.id.calendar_view).setCalendarMode(true, true)
            }
            1 -> {
                findViewById<GregorianLunarCalendarView>(R.id.calendar_view).setThemeColor(findViewById<GregorianLunarCalendarView>(R.id.calendar_view).defaultThemeColor)
                findViewById<GregorianLunarCalendarView>(R.id.calendar_view).setCalendarMode(false, true)
            }
            else -> {
            }
        }
    }

}
