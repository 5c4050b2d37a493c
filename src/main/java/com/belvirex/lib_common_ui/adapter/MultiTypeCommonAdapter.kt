/*
 * Shows a list of T in a RecyclerView where each row picks its own layout: subclasses map an item
 * to a view type, and that type to a layout id. The type is computed again at bind time and passed
 * to bindData2ViewHolder.
 */
package com.belvirex.lib_common_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class MultiTypeCommonAdapter<T>: RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * Starts empty; assigning a new list redraws every row.
     */
    var dataList: MutableList<T> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: ((position: Int, data: T, adapter: MultiTypeCommonAdapter<T>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(getLayoutIdByType(viewType), parent, false)
        val vh = CommonViewHolder(root)
        root.setOnClickListener {
            val position = vh.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val data = dataList?.get(position) ?: return@setOnClickListener
            onItemClickListener?.invoke(position, data, this)
        }
        return vh
    }


    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val data = dataList?.get(position) ?: return
        bindData2ViewHolder(data, getItemViewType(data, position), position, holder)
    }

    abstract fun getItemViewType(data: T, position: Int): Int

    abstract fun getLayoutIdByType(viewType: Int): Int

    /**
     * RecyclerView calls this before creating a holder, and its result is the viewType that
     * getLayoutIdByType receives.
     */
    override fun getItemViewType(position: Int): Int {
        val data = dataList?.get(position) ?: return 0
        return getItemViewType(data, position)
    }

    abstract fun bindData2ViewHolder(data: T, viewType: Int, position: Int, viewHolder: CommonViewHolder)

    override fun getItemCount(): Int = dataList?.size ?: 0

    fun addData(data: T) {
        if (dataList == null) {
            dataList = mutableListOf(data)
        } else {
            dataList?.add(data)
        }
        // With three items, the add makes the size four, so only row 3 is announced as inserted
        // rather than the whole list being redrawn.
        val index = (dataList?.size ?: 0) - 1
        if (index >= 0) {
            notifyItemInserted(index)
        }
    }
}
