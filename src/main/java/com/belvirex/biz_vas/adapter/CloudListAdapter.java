/*
 * ListView adapter for rows of cloud-service devices: alias name, model, device ID, a checked
 * state and an icon chosen by model. It uses the convertView and ViewHolder pattern, inflating a
 * row only when no recycled view is given. setData swaps in a new list and refreshes. Each row's
 * checked look comes from the bean's isCheck flag, so callers toggle the bean and refresh to
 * change it.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.lib_common_ui.adapter.BaseListAdapter;

import java.util.List;

public class CloudListAdapter extends BaseListAdapter<CloudComboResponse.DataBean.RowsBean> {

    public CloudListAdapter(List<CloudComboResponse.DataBean.RowsBean> mList, Context mContext) {
        super(mList, mContext);
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Stores the given list reference as is; later changes to that list appear only after another
     * refresh.
     */
    public void setData(List<CloudComboResponse.DataBean.RowsBean> cloudListResponseList) {
        this.mList = cloudListResponseList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        CloudComboResponse.DataBean.RowsBean mCloudListResponse = mList.get(position);
        // A view is inflated only when none is recycled, and its holder goes into the tag so
        // reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_device_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = convertView.findViewById(R.id.tv_item_cloud_list_name);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_item_cloud_list_type);
            viewHolder.tv_token = convertView.findViewById(R.id.tv_item_cloud_list_token);
            viewHolder.iv_item_cloud_list = convertView.findViewById(R.id.iv_item_cloud_list);
            viewHolder.iv_item_cloud_list_icon = convertView.findViewById(R.id.iv_item_cloud_list_icon);
            viewHolder.btn_background = convertView.findViewById(R.id.btn_background);
            convertView.setTag(viewHolder);
        } else {
            // Recycled views still show the previous row's content, which is why every field below
            // is set again on every call.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_name.setText(mCloudListResponse.getDeviceAliasName());

        viewHolder.tv_type.setText(mCloudListResponse.getDeviceModel());
        viewHolder.tv_token.setText(mCloudListResponse.getDeviceId());
        // The checked flag drives both the check icon and the row's background drawable.
        if (mCloudListResponse.isCheck()) {
            viewHolder.iv_item_cloud_list.setBackgroundResource(R.drawable.icon_list_true);
            viewHolder.btn_background.setBackgroundResource(R.drawable.btn_5ebf_round);
        } else {
            viewHolder.iv_item_cloud_list.setBackgroundResource(R.drawable.icon_list_false);
            viewHolder.btn_background.setBackgroundResource(R.drawable.btn_fafa_round);
        }

        // Models are matched case-insensitively, so "ja-c10r" gets the type 2 icon; an unlisted or
        // null model falls through to the default icon, because equalsIgnoreCase(null) is false.
        if ("JA-770QR".equalsIgnoreCase(mCloudListResponse.getDeviceModel())) {
            viewHolder.iv_item_cloud_list_icon.setImageResource(R.drawable.icon_device_type1);
        } else if ("JA-C10T".equalsIgnoreCase(mCloudListResponse.getDeviceModel()) || "JA-C10R".equalsIgnoreCase(mCloudListResponse.getDeviceModel())) {
            viewHolder.iv_item_cloud_list_icon.setImageResource(R.drawable.icon_device_type2);
        } else if ("JA-F2E-T".equalsIgnoreCase(mCloudListResponse.getDeviceModel()) || "JA-F2T".equalsIgnoreCase(mCloudListResponse.getDeviceModel()) || "JA-F2T-N".equalsIgnoreCase(mCloudListResponse.getDeviceModel())) {
            viewHolder.iv_item_cloud_list_icon.setImageResource(R.drawable.icon_device_type3);
        } else if ("JA-F8Q".equalsIgnoreCase(mCloudListResponse.getDeviceModel())) {
            viewHolder.iv_item_cloud_list_icon.setImageResource(R.drawable.icon_device_type4);
        } else if ("JA-Q10E".equalsIgnoreCase(mCloudListResponse.getDeviceModel())) {
            viewHolder.iv_item_cloud_list_icon.setImageResource(R.drawable.icon_device_type5);
        } else {
            viewHolder.iv_item_cloud_list_icon.setImageResource(R.drawable.icon_device_type_default);
        }
        return convertView;
    }

    /**
     * Caches one row's child views; filled once when the row is inflated, then reused through the
     * view tag.
     */
    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_type;
        private TextView tv_token;
        private ImageView iv_item_cloud_list;
        private ImageView iv_item_cloud_list_icon;
        private RelativeLayout btn_background;
    }
}
