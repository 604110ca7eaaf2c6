/*
 * Shows up to three rows, each labelled by its position and filled from the list entry at the same
 * index, so the list must start with today.
 */
package com.solvetix.bendizhun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.bean.BDWeatherBean

/** Today, tomorrow and the day after: weather, low ~ high and the air index, the first three of [list]. */
class Forecast3dAdapter(private val context: Context, private val list: List<BDWeatherBean.MonthDTO>) :
    RecyclerView.Adapter<Forecast3dAdapter.Holder>() {
    /**
     * Row labels by position; their count also caps the rows.
     */
    private val days = arrayOf("今天", "明天", "后天")

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.tv_day)
        val wea: TextView = view.findViewById(R.id.tv_wea)
        val tem: TextView = view.findViewById(R.id.tv_tem)
        val air: TextView = view.findViewById(R.id.tv_air)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_forecast3, parent, false))

    /**
     * A shorter list shows fewer rows, e.g. two days give two rows, so neither days nor list is
     * read past its end.
     */
    override fun getItemCount() = minOf(list.size, days.size)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.day.text = days[position]
        holder.wea.text = item.weaDay
        // Low before high, e.g. tem2 12 and tem1 20 show as "12~20°C".
        holder.tem.text = "${item.tem2}~${item.tem1}°C"
        holder.air.text = "空气 ${item.air}"
    }
}
