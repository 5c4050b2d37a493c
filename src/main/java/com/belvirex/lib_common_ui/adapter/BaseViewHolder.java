/*
 * RecyclerView holder that caches child views by id in a SparseArray, so each lookup walks the
 * view tree only once per holder.
 */
package com.belvirex.lib_common_ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds its views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A view that is not found is stored as null, and SparseArray returns null for it, so the
        // next call searches again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // This cast is unchecked; a mismatched type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    /**
     * The id must name a TextView in this row; returning this lets calls chain.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
