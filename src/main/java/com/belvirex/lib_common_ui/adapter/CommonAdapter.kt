/*
 * Shows a list of T in a RecyclerView with one layout for every row, and subclasses only fill rows
 * in bindData2ViewHolder. Row clicks are wired once per view holder and reported with the row's
 * current position. Each change to dataList made through this class redraws the whole list.
 */
package com.belvirex.lib_common_ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class CommonAdapter<T>(val itemLayoutRes: Int): RecyclerView.Adapter<CommonViewHolder>() {

    /**
     * Null counts as zero rows; the list is held by reference.
     */
    var dataList: MutableList<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: ((position: Int, data: T, adapter: CommonAdapter<T>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
        val vh = CommonViewHolder(root)
        // The position is read at click time, so a recycled holder reports its current row;
        // NO_POSITION means the row is being removed or is not yet laid out.
        root.setOnClickListener {
            val position = vh.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val data = dataList?.get(position) ?: return@setOnClickListener
            onItemClickListener?.invoke(position, data, this)
        }
        return vh
    }

    /**
     * 若涉及到setOnClickListener设置事件的代码建议写在此方法下
     */
    abstract fun bindData2ViewHolder(data: T, position: Int, viewHolder: CommonViewHolder)

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val data = dataList?.get(position) ?: return
        bindData2ViewHolder(data, position, holder)
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    fun addData(data: T) {
        if (dataList == null) {
            dataList = mutableListOf(data)
        } else {
            dataList?.add(data)
        }
        notifyDataSetChanged()
    }

    /**
     * The parameter shadows the property, hence this.dataList here.
     */
    fun addDataList(dataList: List<T>) {
        if (this.dataList == null) {
            this.dataList = mutableListOf()
        }
        this.dataList?.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Kotlin callers replace the list through this, as Java callers do through the property. An
     * ArrayList is held as it is; any other list is copied so that addData can still append.
     */
    @JvmName("replaceDataList")
    fun setDataList(list: List<T>?) {
        // Passing null clears the adapter to zero rows.
        dataList = list as? ArrayList<T> ?: list?.toMutableList()
    }

    @JvmName("putOnItemClickListener")
    fun setOnItemClickListener(listener: (position: Int, data: T, adapter: CommonAdapter<T>) -> Unit) {
        onItemClickListener = listener
    }
}
