package com.solvetix.bendizhun.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.app.module.listener.item.OnItemClickListener

/**
 * A list of [data], each item shown in the layout [layoutId] and filled by [bind]. A tap on an
 * item tells the item click listener its position and item.
 */
abstract class BaseAdapter<T>(
    protected val context: Context, private val layoutId: Int, protected val data: List<T>
) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    abstract fun bind(holder: ViewHolder, item: T, position: Int)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder, data[position], position)
        holder.itemView.setOnClickListener {
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(at, data[at])
        }
    }
}
