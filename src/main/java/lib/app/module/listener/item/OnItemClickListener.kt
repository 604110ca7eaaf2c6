package lib.app.module.listener.item

/** The item click listener of BaseAdapter: the clicked position and its item. */
interface OnItemClickListener {
    fun onItemClick(position: Int, data: Any?)
}
