/*
 * Binds cloud backup device rows: an alias name and a head image that MyBitmapUtil resolves
 * asynchronously from the device ID. Glide loads the image from that path, or a default drawable
 * when the path is empty. Taps pass the position and bean to the listener. setData writes the new
 * list to both this class's field and the base adapter's field before refreshing.
 */
package com.belvirex.biz_vas.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.biz_vas.R;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 描述：云视频备份设备列表的Adapter
 */
public class CloudVideoBackupDeviceListAdapter extends CommonBaseAdapter<CloudBackupResponse.DataBean.RowsBean> {
    private onItemClick listener;
    /**
     * Hides the base adapter's list; setData writes both, and the base adapter's list is the one drawn.
     */
    List<CloudBackupResponse.DataBean.RowsBean> mList;

    public CloudVideoBackupDeviceListAdapter(Context context, List<CloudBackupResponse.DataBean.RowsBean> mDatas) {
        super(context, mDatas);
    }

    public void setData(List<CloudBackupResponse.DataBean.RowsBean> mList) {
        this.mList = mList;
        super.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_cloud_video_backup_device_item;
    }

    @Override
    public void dataBinding(BaseViewHolder baseViewHolder, int position, CloudBackupResponse.DataBean.RowsBean deviceBean) {
        TextView tx_name = (TextView) baseViewHolder.getView(R.id.tx_name);
        RoundedImageView iv_head = (RoundedImageView) baseViewHolder.getView(R.id.iv_head);

        tx_name.setText(deviceBean.getDeviceAliasName());
        MyBitmapUtil.getHeadPath(deviceBean.getDeviceId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
                // The path callback can arrive after the hosting Activity has started finishing,
                // and the row is then left untouched instead of starting a Glide load for a
                // closing screen.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }

                //镜头类型为16时居中裁剪
                if (deviceBean.getBinocularLensType().equals("16")) {
                    iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    iv_head.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                // A null or empty path falls back to the default large background drawable.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(mContext).load(path).into(iv_head);
                } else {
                    Glide.with(mContext).load(R.drawable.menu_item_large_bg).into(iv_head);
                }
            }

            // Only the path callback is used; the bitmap callback does nothing.
            @Override
            public void getHeadBitmap(Bitmap headBitmap) {

            }
        });

        // The click listener is replaced on every bind so it captures the position and bean
        // currently shown in the recycled row.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCLick(position, deviceBean);
                }
            }
        });

    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.listener = onItemClick;
    }

    public interface onItemClick {
        void onItemCLick(int position, CloudBackupResponse.DataBean.RowsBean mSaleResponse);
    }
}
