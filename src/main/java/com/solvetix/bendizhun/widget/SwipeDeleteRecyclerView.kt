package com.solvetix.bendizhun.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of the city manager, whose rows are swiped away to delete them. It reports its state to
 * the callback of [setStateCallback]: open (true) while it stands still, closed (false) while it
 * scrolls, so that a row is only swiped out of a list at rest.
 */
class SwipeDeleteRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var stateCallback: ((Boolean) -> Unit)? = null

    fun setStateCallback(callback: (Boolean) -> Unit) {
        stateCallback = callback
    }

    override fun onScrollStateChanged(state: Int) {
        stateCallback?.invoke(state == SCROLL_STATE_IDLE)
    }
}
