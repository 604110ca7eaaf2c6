/*
 * Binds each day to a column whose bar is sized and placed in onBindViewHolder, purely from the
 * item and the shared scale, so minTemp and maxTemp must be set before the list binds.
 */
package com.solvetix.bendizhun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.bean.BDWeatherBean

/**
 * One column a day: date, weather, high, a bar from the day's high down to its low, and the low.
 * The bars share one scale, [minTemp] at the bottom to [maxTemp] at the top.
 */
open class Forecast15dAdapter(private val context: Context, private val list: List<BDWeatherBean.MonthDTO>) :
    RecyclerView.Adapter<Forecast15dAdapter.Holder>() {
    /**
     * minTemp must not exceed maxTemp, or coerceIn below throws; both start at 0.
     */
    var minTemp = 0
    var maxTemp = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tv_date)
        val wea: TextView = view.findViewById(R.id.tv_wea)
        val high: TextView = view.findViewById(R.id.tv_high)
        val low: TextView = view.findViewById(R.id.tv_low)
        val barBox: View = view.findViewById(R.id.fl_bar)
        val bar: View = view.findViewById(R.id.v_bar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_forecast15, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // "2026-12-16" shows as "12/16".
        holder.date.text = item.date.split("-").takeLast(2).joinToString("/")
        holder.wea.text = item.weaDay
        holder.high.text = "${item.tem1}°"
        holder.low.text = "${item.tem2}°"
        val boxHeight = holder.barBox.layoutParams.height
        // A zero or negative span becomes 1, so the divisions below never divide by zero.
        val range = (maxTemp - minTemp).takeIf { it > 0 } ?: 1
        // A reading that is not an integer falls back to an end of the scale, and low is clamped
        // to at most high, so the bar height is never negative.
        val high = (item.tem1.toIntOrNull() ?: maxTemp).coerceIn(minTemp, maxTemp)
        val low = (item.tem2.toIntOrNull() ?: minTemp).coerceIn(minTemp, high)
        val params = holder.bar.layoutParams as FrameLayout.LayoutParams
        // E.g. box 100, scale 10 to 30, high 25, low 15: range 20, top margin 100*5/20 = 25,
        // height 100*10/20 = 50; equal high and low still give a 1 pixel bar.
        params.topMargin = boxHeight * (maxTemp - high) / range
        params.height = maxOf(boxHeight * (high - low) / range, 1)
        holder.bar.layoutParams = params
    }
}
