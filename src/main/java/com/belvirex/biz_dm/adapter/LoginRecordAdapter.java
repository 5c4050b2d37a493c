/*
 * A ListView adapter over the records list that shows only each record's event time. Rows are
 * inflated once and then recycled through convertView. setmDataList swaps the whole list and asks
 * the ListView to redraw.
 */
package com.belvirex.biz_dm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.biz_dm.R;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import java.util.List;

/**
 * The account's log-ins, newest as the server sends them, one row each with its time.
 */
public class LoginRecordAdapter extends BaseAdapter {
    private final Context mContext;
    private List<LoginRecordsResponse.Data> mDataList;

    public LoginRecordAdapter(Context context, List<LoginRecordsResponse.Data> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * The list is replaced by reference, and a null list shows no rows.
     */
    public void setmDataList(List<LoginRecordsResponse.Data> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list swaps.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView offers none to recycle. A recycled row keeps
        // its layout and only gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_login_record, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_login_time)).setText(mDataList.get(position).getEventTime());
        return convertView;
    }
}
