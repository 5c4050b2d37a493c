/*
 * A ListView adapter for picking one time zone, where mSelectItem holds the chosen position.
 * getView shows the check mark only on that row. setSelectItem moves the choice and redraws every
 * row, so the old mark clears.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.biz_dm.R;
import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.util.List;

/**
 * A list with one checked row (the time-zone picker): each zone's name and offset, the selected
 * one marked.
 */
public class SingleCheckAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<TimeZoneClass> mList;
    /**
     * This is a position, not a zone, so a value outside 0..count-1 (for example -1) leaves no row
     * checked.
     */
    private int mSelectItem;

    public SingleCheckAdapter(Context context, List<TimeZoneClass> list, int selectItem) {
        mContext = context;
        mList = list;
        mSelectItem = selectItem;
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are. Both texts and the mark are reset below, so
            // nothing from the previous zone remains.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_check, parent, false);
        }
        TimeZoneClass zone = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_check_name)).setText(zone.getName());
        ((TextView) convertView.findViewById(R.id.tv_check_value)).setText(zone.getTime());
        // INVISIBLE, rather than GONE, keeps the mark's space, so a row's layout does not shift
        // when the mark moves.
        convertView.findViewById(R.id.iv_checked).setVisibility(position == mSelectItem ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
