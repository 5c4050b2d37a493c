package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Shows one row per device, with its name, head image and an unread dot.
 */
public class MessageDeviceListAdapter extends CommonBaseAdapter<MessageListResponse.DataBean.RowsBean> {

    /**
     * Only setData assigns this field. The constructor hands the list to the base class instead.
     */
    List<MessageListResponse.DataBean.RowsBean> mList;

    private onItemClick listener;

    public MessageDeviceListAdapter(Context context, List<MessageListResponse.DataBean.RowsBean> list) {
        super(context, list);

    }

    public void setData(List<MessageListResponse.DataBean.RowsBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void dataBinding(BaseViewHolder myViewHolder, int position, final MessageListResponse.DataBean.RowsBean deviceBean) {
        TextView tx_name = myViewHolder.getView(R.id.tx_name);
        RoundedImageView iv_head = myViewHolder.getView(R.id.iv_head);
        View view_unread = myViewHolder.getView(R.id.view_unread);
        //赋值
        tx_name.setText(deviceBean.getDeviceAliasName());
        // Status 0 means unread and shows the dot; any other value hides it.
        view_unread.setVisibility(deviceBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // The head path arrives through a callback, so the scale type and image are set inside it.
        MyBitmapUtil.getHeadPath(deviceBean.getDeviceId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
                // Door-lock lens types are cropped; all other types are stretched to fit.
                if (DeviceConfig.isLockDoor( deviceBean.getBinocularLensType() )){
                    iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }else {
                    iv_head.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // A null or empty path falls back to the default background drawable.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(mContext).load(path).into(iv_head);
                } else {
                    Glide.with(mContext).load(R.drawable.menu_item_large_bg).into(iv_head);
                }
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {

            }
        });
        // The listener is reattached on every bind, and position is the value captured at bind
        // time.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnItemClick provides a listener.
                if (listener != null){
                    listener.onItemCLick(position,deviceBean);
                }
            }
        });

    }

    public void setOnItemClick(onItemClick listener){
        this.listener = listener;
    }

    public interface onItemClick{
        void onItemCLick(int position,MessageListResponse.DataBean.RowsBean rowsBean);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_list;
    }
}
