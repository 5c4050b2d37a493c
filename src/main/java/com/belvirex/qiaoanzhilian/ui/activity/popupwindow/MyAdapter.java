/*
 * Adapts a list of device rows for a dropdown list. The selection is stored as a check flag on
 * each row object rather than as an index: setSelectPos flags rows by device id, getSelectPos
 * finds the first flagged row, and getView styles each row from its flag. The adapter keeps a
 * reference to the caller's list, so flags it sets are visible to anyone else holding that list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.List;

public class MyAdapter extends SpinnerAdapter {

    private List<SearchDeviceResponse.DataBean.RowsBean> mDeviceInfoList;

    public MyAdapter(Context context, List<SearchDeviceResponse.DataBean.RowsBean> mDeviceInfoList) {
        super(context);
        this.mDeviceInfoList = mDeviceInfoList;
    }

    /**
     * Replaces the whole list reference and redraws. The previous list's flags are left as they
     * were.
     */
    public void setData(List<SearchDeviceResponse.DataBean.RowsBean> mDeviceInfoList) {
        this.mDeviceInfoList = mDeviceInfoList;
        notifyDataSetChanged();
    }

    /**
     * Clears every flag, then flags each row whose id equals deviceid. With duplicate ids several
     * rows end up checked, and with no match none are. deviceid must be non-null.
     */
    public void setSelectPos(String deviceid) {
        for (SearchDeviceResponse.DataBean.RowsBean item : mDeviceInfoList) {
            item.setCheck(false);
            if (deviceid.equals(item.getDeviceId())) {
                item.setCheck(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first checked row, or -1 if none is checked. For example, rows [A,
     * B, C] with only B checked return 1.
     */
    public int getSelectPos() {
        int temPos = -1;
        for (int i = 0; i < mDeviceInfoList.size(); i++) {
            if (mDeviceInfoList.get(i).isCheck()) {
                temPos = i;
                break;
            }
        }
        return temPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Recycled views keep their Holder in the tag, so the lookups run only when a row is first
        // inflated. Both branches of the check below reset every styled property, so a recycled
        // row does not keep the previous row's look.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cameras_list_selected, null);
            holder = new Holder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_cameras_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_camera_not_selected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.textView.setText(mDeviceInfoList.get(position).getDeviceName());

        if (mDeviceInfoList.get(position).isCheck()) {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_r8_f2faff);
            holder.imageView.setImageResource(R.drawable.ic_select_small);
            holder.textView.setSelected(true);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_r8_f8f8f8);
            holder.imageView.setImageResource(R.drawable.ic_unselect_small);
            holder.textView.setSelected(false);
        }
        return convertView;
    }

    private class Holder {
        public TextView textView;
        public ImageView imageView;
        public RelativeLayout itemLayout;
    }
}
