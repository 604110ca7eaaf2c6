package com.solvetix.bendizhun.adapter

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The gestures on the rows of a [CityManagerAdapter]: a swipe to the left removes the row (through
 * the adapter's removeListener), a long press and drag moves it. Swiping works while
 * [swipeEnabled] is set.
 */
class CityItemTouchCallback(context: Context) : ItemTouchHelper.Callback() {
    var swipeEnabled = true

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT)

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        (recyclerView.adapter as CityManagerAdapter)
            .onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (viewHolder.bindingAdapter as CityManagerAdapter).removeListener?.onRemove(viewHolder.bindingAdapterPosition)
    }
}
