/*
 * Fills each row from its bean; inflating the layout given and reporting taps are left to
 * BaseAdapter.
 */
package com.solvetix.bendizhun.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.base.BaseAdapter
import com.solvetix.bendizhun.bean.BDPersonalCenterBean

/** The My tab's menu: each row shows its icon and name. */
class PersonalCenterAdapter(context: Context, layoutId: Int, data: List<BDPersonalCenterBean>) :
    BaseAdapter<BDPersonalCenterBean>(context, layoutId, data) {

    override fun bind(holder: ViewHolder, item: BDPersonalCenterBean, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.icon)
        // name is a string resource id, so setText(Int) looks the text up.
        holder.itemView.findViewById<TextView>(R.id.tv_name).setText(item.name)
    }
}
