/*
 * Lists message records, each row showing the event time, the action text and an image. The list
 * arrives through setData after construction, and a null or empty list shows no rows. When a
 * record has no image URL, a local picture is chosen from its event type code; otherwise the URL
 * is loaded with Glide, rotated 90 degrees, with a local fallback. A tap on a row passes the
 * record and its position to the LockToadyMsgListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.view.RotateTransformation;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.raldatro.lib_common_data.bean.MessageData;
import com.makeramen.roundedimageview.RoundedImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LockTodayMsgAdapter extends RecyclerView.Adapter<LockTodayMsgAdapter.ToadyMsgViewHold> {

    /**
     * Stays null until setData is called. getItemCount and onBindViewHolder treat null the same as
     * empty.
     */
    private List<MessageData> mList;
    private Context mContext;
    private LockToadyMsgListener mListener;
    private LayoutInflater mLayoutInflater;

    public LockTodayMsgAdapter(Context mContext, LockToadyMsgListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list reference and rebinds all rows.
     */
    public void setData(List<MessageData> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ToadyMsgViewHold onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_today_msg_layut, parent, false);
        return new ToadyMsgViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ToadyMsgViewHold holder, int position) {
        if (mList != null && !mList.isEmpty()) {
            MessageData data = mList.get(position);
            holder.timeTv.setText(data.getEvent_time());
            holder.contentTv.setText(data.getMessageAction());
            // The click rereads the list at the captured position instead of using the bound
            // record, so it reports whatever is stored at that index when the tap happens.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(mList.get(position), position);
                }
            });
            // An empty or null URL falls back to local artwork. A blank string counts as empty
            // here.
            if (TextUtils.isEmpty(data.getImageUrl())) {
                // Codes are checked in order. The six codes grouped by isOutOpenDoor come first,
                // then 1008, 5 and 1015 each get their own image, and any other code gets the
                // default message image.
                if (isOutOpenDoor(data)) {
                    Glide.with(mContext).load(R.mipmap.lock_out_open_door_bg).into(holder.contentImg);
                } else if (data.getEventType() == 1008) {
                    Glide.with(mContext).load(R.mipmap.lock_inner_open_door_bg).into(holder.contentImg);
                } else if (data.getEventType() == 5) {
                    Glide.with(mContext).load(R.mipmap.lock_low_battery).into(holder.contentImg);
                } else if (data.getEventType() == 1015) {
                    Glide.with(mContext).load(R.mipmap.lock_force_alarm_bg).into(holder.contentImg);
                } else {
                    Glide.with(mContext).load(R.mipmap.lock_tody_msg_bg).into(holder.contentImg);
                }
            } else {
                // Only records loaded from a URL set center-crop, so the scale type stays as set
                // on a recycled holder.
                holder.contentImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The fetched picture is rotated 90 degrees before display. The default message
                // image shows while loading and also when the load fails.
                Glide.with(mContext).load(data.getImageUrl())
                        .transform(new RotateTransformation(90.0F))
                        .placeholder(R.mipmap.lock_tody_msg_bg)
                        .error(R.mipmap.lock_tody_msg_bg)
                        .into(holder.contentImg);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    static class ToadyMsgViewHold extends RecyclerView.ViewHolder {
        private AppCompatTextView timeTv;
        private AppCompatTextView contentTv;
        private RoundedImageView contentImg;

        public ToadyMsgViewHold(@NonNull @NotNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.lock_msg_happen_time_tv);
            contentTv = itemView.findViewById(R.id.lock_msg_content_tv);
            contentImg = itemView.findViewById(R.id.lock_today_msg_img);
        }
    }

    /**
     * True for the consecutive codes 1002 through 1007 inclusive. For example, 1004 returns true,
     * while 1001 and 1008 return false.
     */
    private boolean isOutOpenDoor(MessageData messageData) {
        return messageData.getEventType() == 1002 || messageData.getEventType() == 1003
                || messageData.getEventType() == 1004 || messageData.getEventType() == 1005
                || messageData.getEventType() == 1006 || messageData.getEventType() == 1007;
    }

}
