package com.solvetix.bendizhun.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.bean.BDFestivalsBean

/**
 * The festival list: each festival's name and date, and with showDays the days left until it
 * ("今天" on its day). The list given is the adapter's own, so additions to it show after setList.
 */
class FestivalsAdapter(
    layoutResId: Int,
    data: MutableList<BDFestivalsBean>,
    private val mContext: Context,
    private val showDays: Boolean
) : BaseQuickAdapter<BDFestivalsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: BDFestivalsBean) {
        holder.setText(R.id.tv_festival_name, item.name)
            .setText(R.id.tv_festival_date, item.date)
            .setGone(R.id.tv_festival_days, !showDays)
            .setText(R.id.tv_festival_days, if (item.days == 0) "今天" else "还有${item.days}天")
            .setTextColor(R.id.tv_festival_days, ContextCompat.getColor(mContext, if (item.days == 0) R.color.calendar_theme else R.color.calendar_normal))
    }
}
