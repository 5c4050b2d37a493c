/*
 * Binds backup cloud video entries to list rows. Each row shows a thumbnail loaded through
 * CloudImageLoader with the device's ID and password, the date above the time, and a selection
 * mark. In edit mode a tap flips the entry's select flag, notifies the listener and redraws the
 * list; otherwise a tap reports the position and entry. Lock-device mode switches thumbnails to
 * centre crop and is passed on to the image loader.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.utils.CloudImageLoader;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 描述：云备份视频列表的Adapter
 */
public class BackupCloudVideoListAdapter extends CommonBaseAdapter<GetBackupVideoListResponse.EventImageInfo> {
    private onItemClick listener;
    /**
     * Static, so one value is shared by every adapter instance; setSize writes it through an
     * instance and countSize reads it without one.
     */
    public static int count;
    public static String data;
    private boolean isEdit;
    private final NewDeviceInfo deviceInfo;
    /**
     * Set only through setLockDevice and never cleared, so once set it applies to every later
     * bind.
     */
    private boolean mIsLockDevice;

    public boolean isEdit() {
        return isEdit;
    }

    public static int countSize() {
        return count;
    }

    public void setSize(int count) {
        this.count = count;
    }

    public static String countData() {
        return data;
    }

    public BackupCloudVideoListAdapter(Context context, List<GetBackupVideoListResponse.EventImageInfo> mDatas, NewDeviceInfo deviceInfo) {
        super(context, mDatas);
        this.deviceInfo = deviceInfo;
    }

    public void setLockDevice() {
        mIsLockDevice = true;
    }

    /**
     * Redraws all rows so each one shows or hides its selection mark for the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_backup_cloud_video_item;
    }

    @Override
    public void dataBinding(BaseViewHolder baseViewHolder, int position, GetBackupVideoListResponse.EventImageInfo eventImageInfo) {
        RoundedImageView iv_cloud_video_head = (RoundedImageView) baseViewHolder.getView(R.id.iv_backup_cloud);
        TextView tx_time = (TextView) baseViewHolder.getView(R.id.tx_time);
        ImageView iv_select = (ImageView) baseViewHolder.getView(R.id.iv_select);

        if (mIsLockDevice) {
            iv_cloud_video_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            iv_cloud_video_head.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Thumbnail loading needs the device credentials, so the deviceInfo passed to the
        // constructor must be non-null.
        CloudImageLoader.getInstance().loadImage(eventImageInfo.getImage_url(), iv_cloud_video_head, deviceInfo.getDeviceid(), deviceInfo.getDevicePasswd(), mIsLockDevice);

        tx_time.setText(eventImageInfo.getDate() + "\n" + eventImageInfo.getTime());

        if (isEdit) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // The select image is chosen for every row, and the mark's visibility alone decides
        // whether it is seen outside edit mode.
        if (eventImageInfo.isSelect()) {
            iv_select.setImageResource(R.drawable.icon_list_true);
        } else {
            iv_select.setImageResource(R.drawable.icon_list_false);
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit is read when the tap happens, not at bind time, so a mode change applies
                // to rows already on screen.
                if (isEdit) {
                    // Selection is stored on the data item itself, so it survives rebinding and
                    // redraws.
                    eventImageInfo.setSelect(!eventImageInfo.isSelect());
                    listener.onIsSelectCloudVideo();
                    notifyDataSetChanged();
                } else {
                    if (listener != null) {
                        listener.onItemCLick(position, eventImageInfo);
                    }
                }

            }
        });

    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.listener = onItemClick;
    }

    public interface onItemClick {
        void onItemCLick(int position, GetBackupVideoListResponse.EventImageInfo imageInfo);

        void onIsSelectCloudVideo();
    }
}
