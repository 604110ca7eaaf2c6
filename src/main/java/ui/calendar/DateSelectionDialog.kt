/*
 * Bottom-anchored, full-width date picker dialog whose concrete subclass must also be a
 * CalendarDialog, because onCreate and onStart both cast this to it. onCreate sizes the window and
 * seeds the Gregorian/lunar calendar view from localDate. onStart runs on each show. It may
 * request a feed ad into feed_container, and it forwards indicator changes and confirm-button
 * clicks to CalendarDialog's onViewModeChanged and onConfirmClick.
 */
package ui.calendar

import ads.gromore.fullscreen.FeedAdLoader
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.main.callback.ad.AdShowListener
import app.main.callback.ad.CalendarDialog
import app.splash.util.AdConfig
import cn.carbs.android.indicatorview.library.IndicatorView
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.BDMainActivity
import com.solvetix.bendizhun.widget.gregorianlunarcalendar.GregorianLunarCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar

abstract class DateSelectionDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_date_selection)

        // Throws ClassCastException unless the runtime instance is a CalendarDialog.
        val dialog = this as CalendarDialog
        val window = dialog.window
        val decorView = window!!.decorView
        // Clearing decor padding lets the full-width layout reach the screen edges.
        decorView.setPadding(0, 0, 0, 0)
        val wlp = window.attributes
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
        // localDate must be a four-digit year, month and day joined by hyphens, otherwise parse
        // throws.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(dialog.localDate)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val calendarView: GregorianLunarCalendarView =
            dialog.findViewById(R.id.calendar_view)
        val themeColor: Int = calendarView.themeColor
        val normalColor: Int = calendarView.normalColor
        calendarView.setThemeColor(themeColor)
        calendarView.setNormalColor(normalColor)
        calendarView.setCalendar(calendar, true, false)
    }

    override fun dismiss() {
        // Exceptions from the base dismiss are caught and dropped, so callers never see them.
        try {
            super.dismiss()
        } catch (e: Exception) {

        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onStart() {
        super.onStart()
        val dialog = this as CalendarDialog
        val feedContainer = dialog.findViewById<FrameLayout>(R.id.feed_container)
        // mContext must be a BDMainActivity or this cast throws.
        val context = dialog.mContext as BDMainActivity
        // 信息流
        if (AdConfig.isShowAd) {
            // 监听接口回调
            FeedAdLoader.mListener = AdShowListener(
                feedContainer,
                context
            )
            FeedAdLoader.mContext = context
            FeedAdLoader.loadFeedAd()
        }
        //切换
        val indicatorView =
            dialog.findViewById<IndicatorView>(R.id.indicator_view)
        indicatorView.setOnIndicatorChangedListener { leftSize, rightSize ->
            dialog.onViewModeChanged(leftSize, rightSize)
        }

        val tvButtonGetData: TextView =
            dialog.findViewById(R.id.tv_button_get_data)
        tvButtonGetData.setOnClickListener {
            dialog.onConfirmClick(it)
        }
    }

    override fun onStop() {
        super.onStop()
    }

}
