package com.solvetix.bendizhun.adapter

import android.widget.TextView
import app.data.entity.CityEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvetix.bendizhun.R
import java.util.Collections

/**
 * The saved cities of the city manager, one name a row, over the screen's own list. A swiped row
 * goes to [removeListener]; a moved row changes the order of the list, which then goes to [update]
 * to be saved in that order.
 */
class CityManagerAdapter(
    private val cities: ArrayList<CityEntity>,
    private val update: (List<*>) -> Unit
) : BaseQuickAdapter<CityEntity, BaseViewHolder>(R.layout.item_city, cities) {
    var removeListener: OnRemoveListener? = null

    interface OnRemoveListener {
        fun onRemove(position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: CityEntity) {
        (holder.itemView as TextView).text = item.name
    }

    fun onItemMoved(from: Int, to: Int) {
        Collections.swap(cities, from, to)
        notifyItemMoved(from, to)
        update(ArrayList(cities))
    }
}
