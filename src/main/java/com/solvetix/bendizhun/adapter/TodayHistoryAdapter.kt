/*
 * Fills one item_today_history row per event from the list the adapter is given.
 */
package com.solvetix.bendizhun.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.bean.BDTodayHistoryBean

/** The events of today in history: the year and what happened. */
class TodayHistoryAdapter(data: MutableList<BDTodayHistoryBean.ResultDTO>) :
    BaseQuickAdapter<BDTodayHistoryBean.ResultDTO, BaseViewHolder>(R.layout.item_today_history, data) {

    override fun convert(holder: BaseViewHolder, item: BDTodayHistoryBean.ResultDTO) {
        // The year gets the suffix 年, e.g. "1949" shows as "1949年".
        holder.setText(R.id.tv_history_year, "${item.year}年").setText(R.id.tv_history_title, item.title)
    }
}
