/*
 * Adapter over the caller's list of scanned Wi-Fi names, marking the current network in bold. It
 * reads the shared list on every call, so the caller's changes appear once notifyDataSetChanged is
 * called.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.List;

/**
 * Wi-Fi names of a scan for the picker dialog; the network the phone is on is shown in bold.
 * Keeps the caller's list, which the caller refills before notifyDataSetChanged.
 */
public class SelectWifiAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;
    private String mCurrentWifi;

    public SelectWifiAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void currentWifi(String ssid) {
        // Quote characters are removed, so a name wrapped in double quotes matches the same name
        // written plain in the list. Null clears the mark, and the list redraws at once.
        mCurrentWifi = ssid == null ? null : ssid.replace("\"", "");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_wifi, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_wifi_name);
        String ssid = mList.get(position);
        name.setText(ssid);
        // The typeface is set on every bind because a recycled row keeps the style of the name it
        // showed before.
        name.setTypeface(null, ssid != null && ssid.equals(mCurrentWifi) ? Typeface.BOLD : Typeface.NORMAL);
        return convertView;
    }
}
