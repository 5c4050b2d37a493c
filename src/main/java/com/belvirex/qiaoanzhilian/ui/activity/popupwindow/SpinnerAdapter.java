/*
 * Holds the list of rows for a drop-down and answers count, item and id from it. Subclasses build
 * each row view with mInflater and mContext. Callers push new rows through refreshData, which
 * swaps the list reference and tells the attached view to redraw.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the device drop-down under a player's title. The subclass draws each row (getView); the
 * rows counted are the list last given to refreshData, which the players pass right after building
 * the adapter and again whenever their device list changes.
 */
public abstract class SpinnerAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 until refreshData is first called.
     */
    private List<?> mRows = new ArrayList<>();

    public SpinnerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /** Shows these rows (kept as given, not copied); null shows none. */
    public void refreshData(List<?> rows) {
        // Null becomes an empty list, so getCount and getItem never touch null. A non-null list is
        // kept by reference, so the caller's later changes show after the next notify.
        mRows = rows == null ? new ArrayList<>() : rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it follows the position rather than the row.
        return position;
    }
}
