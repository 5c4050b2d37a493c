/*
 * Base for simple RecyclerView adapters: subclasses supply a layout id and a dataBinding method,
 * while this class inflates rows, counts items and manages the backing list. A null list counts as
 * empty. setData appends one item with an insert notification, setDataList replaces the list with
 * a full refresh, and setmList replaces it without notifying.
 */
package com.belvirex.lib_common_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mList;

    public CommonBaseAdapter( ) {
    }

    public CommonBaseAdapter(Context context) {
    }

    public CommonBaseAdapter(Context context, List<T> list ) {
        mContext = context;
        mList = list;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces any constructor context with the parent's, so mContext is set once a row
        // exists.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate( getLayoutId(), parent, false );
        return new BaseViewHolder( view );
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mList != null)
            dataBinding(holder, holder.getAdapterPosition(), mList.get(position));
    }

    public abstract void dataBinding(BaseViewHolder holder, int position, T data);

    public abstract int getLayoutId();

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setData(T data) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(data);
        // With three items already present, this reports an insert at index 3.
        notifyItemInserted(mList.size() - 1);
    }

    public void setDataList(List<T> list) {
        mList = list;
        notifyDataSetChanged();

    }

    public void setmList(List<T> mList) {
        this.mList = mList;
    }

    public List<T> getDataList() {
        return mList;
    }

    public void clearData() {
        // Clears in place, so a list the caller passed in is emptied too; a null or empty list
        // sends no notification.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            notifyDataSetChanged();
        }
    }
}
