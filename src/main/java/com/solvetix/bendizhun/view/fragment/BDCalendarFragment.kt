package com.solvetix.bendizhun.view.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.main.callback.ad.CalendarDialog
import app.request.DataLoader
import app.weather.core.network.client.ApiClient
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.base.BaseFragment
import com.solvetix.bendizhun.bean.BDCalendarDataBean
import com.solvetix.bendizhun.view.activity.BDFestivalsActivity
import com.solvetix.bendizhun.view.activity.BDTodayHistoryActivity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The calendar tab: the chosen day (today at first) with its week, lunar date and lunar year from
 * the server, the date dialog to choose another day, and the ways into the festivals and today in
 * history.
 */
class BDCalendarFragment : BaseFragment() {

    /** The chosen day, yyyy-MM-dd as the server reads it. */
    private var date = SimpleDateFormat("yyyy-MM-dd").format(Date())

    override fun getLayoutId(): Int = R.layout.fragment_calendar

    override fun initViews() {
        val root = requireView()
        root.findViewById<View>(R.id.tv_select_date).setOnClickListener {
            // The dialog's ad shows in the main screen, which the dialog needs as its context.
            CalendarDialog(requireActivity(), date).apply {
                listener = object : CalendarDialog.OnDateSelectedListener {
                    override fun onDateSelected(date: String) {
                        // The dialog gives year-month-day without zero padding.
                        this@BDCalendarFragment.date =
                            SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("yyyy-M-d").parse(date)!!)
                        loadCalendarData()
                    }
                }
            }.show()
        }
        root.findViewById<View>(R.id.tv_festivals).setOnClickListener {
            BDFestivalsActivity.startActivity(requireContext())
        }
        root.findViewById<View>(R.id.tv_today_history).setOnClickListener {
            startActivity(Intent(requireContext(), BDTodayHistoryActivity::class.java))
        }
        loadCalendarData()
    }

    override fun clearViewCache() {}

    private fun loadCalendarData() {
        DataLoader.load(ApiClient.instance.apiService.getCalendarData(mapOf("date" to date)),
            object : DataLoader.Callback<BDCalendarDataBean> {
                override fun onSuccess(data: BDCalendarDataBean) {
                    val root = view ?: return
                    root.findViewById<TextView>(R.id.tv_date).text = "${data.date} ${data.week}"
                    root.findViewById<TextView>(R.id.tv_lunar).text = "农历${data.lunarMonth}${data.lunarDay}"
                    root.findViewById<TextView>(R.id.tv_lunar_year).text = "${data.lunarYear} 属${data.animal}"
                }
            })
    }
}
