/*
 * Adapter for one device's alarm messages, with two modes. In edit mode (setEdit true) each row
 * shows a check mark, and a tap toggles MessageData.select and reports through onIsSelect; leaving
 * edit mode clears every selection. Outside edit mode, a long press reveals the delete button on a
 * single row, tracked by mOpenPosition. The next tap on any row, or a touch outside that button
 * fed to restoreItemView(Point), closes it. Snapshots load through MessageImageLoader with the
 * device's uid and password, and after that the listener is offered the thumbnail as well.
 */
package com.belvirex.biz.msg_list;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.belvirex.biz.utils.MessageImageLoader;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm messages of one device: time, event text and snapshot (decrypted for "_enc" images with
 * the device's id and password). In edit mode a tap (un)selects the row; otherwise a tap opens
 * it and a long press slides out a delete button, closed again by restoreItemView.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MsgHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onIsSelect();

        void showItemBitmap(int position, ImageView ivThumbnail, int resizeWidth, int resizeHeight);

        void delete(int position);
    }

    private final Activity mActivity;
    private final NewDeviceInfo mDevice;
    /**
     * Used only to find the open row's holder when deciding whether a touch hit its delete button.
     */
    private final RecyclerView mRecyclerView;
    private final boolean mIsDoorLock;
    private final String mWarnScene;
    private List<MessageData> mList = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean mEdit;
    /**
     * Index of the row whose delete button is showing, or NO_POSITION when there is none; at most
     * one row is open at a time.
     */
    private int mOpenPosition = RecyclerView.NO_POSITION;

    public MessageListAdapter(Activity activity, NewDeviceInfo device, RecyclerView recyclerView, Boolean isDoorLock, String warnScene) {
        this.mActivity = activity;
        this.mDevice = device;
        this.mRecyclerView = recyclerView;
        // A null Boolean counts as false, so unboxing can't throw.
        this.mIsDoorLock = isDoorLock != null && isDoorLock;
        this.mWarnScene = warnScene;
    }

    public void setList(List<MessageData> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setEdit(boolean edit) {
        this.mEdit = edit;
        // Leaving edit mode unchecks every message, so edit mode starts again with nothing
        // selected; entering it keeps existing marks.
        if (!edit) {
            for (MessageData data : mList) {
                data.setSelect(false);
            }
        }
        // Both transitions close any open delete button, so no stale open index survives a mode
        // change.
        restoreItemView();
        notifyDataSetChanged();
    }

    /**
     * Closes the row whose delete button is out.
     */
    public void restoreItemView() {
        if (mOpenPosition != RecyclerView.NO_POSITION) {
            // The field is cleared before the notify, so the rebind of the old row sees no open
            // row and hides its button.
            int old = mOpenPosition;
            mOpenPosition = RecyclerView.NO_POSITION;
            notifyItemChanged(old);
        }
    }

    /**
     * Closes the open row unless the touch (screen coordinates) is on its delete button.
     */
    public void restoreItemView(Point point) {
        if (mOpenPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The holder is null when the open row is scrolled off screen, and the row is then simply
        // closed.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mOpenPosition);
        if (holder instanceof MsgHolder && point != null) {
            Rect rect = new Rect();
            // getGlobalVisibleRect returns false for a hidden or offscreen button, so such a touch
            // closes the row. A touch at, say, (200, 900) inside the button's rect leaves the row
            // open so the button's click can land.
            if (((MsgHolder) holder).delete.getGlobalVisibleRect(rect) && rect.contains(point.x, point.y)) {
                return;
            }
        }
        restoreItemView();
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_alarm_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        MessageData data = mList.get(position);
        // The view named time is filled from getCameraName().
        holder.time.setText(data.getCameraName());
        holder.action.setText(data.getMessageAction());
        holder.select.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        holder.select.setImageResource(data.isSelect() ? R.drawable.ic_select_small : R.drawable.ic_unselect_small);
        holder.delete.setVisibility(!mEdit && position == mOpenPosition ? View.VISIBLE : View.GONE);
        if (mDevice != null) {
            // The loader gets the device uid and password for encrypted images; with no device, no
            // image is requested here.
            MessageImageLoader.getInstance().loadImage(data.getImageUrl(), holder.thumbnail, mDevice.getUId(), mDevice.getDevicePasswd(), mIsDoorLock);
        }
        if (mListener != null) {
            // Width and height are the view's current size, which is 0 before its first layout.
            mListener.showItemBitmap(position, holder.thumbnail, holder.thumbnail.getWidth(), holder.thumbnail.getHeight());
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // While any row is open, a tap only closes it; it is not treated as a select or an
            // open.
            if (mOpenPosition != RecyclerView.NO_POSITION) {
                restoreItemView();
                return;
            }
            if (mEdit) {
                // Flips this message's select flag and redraws only this row, then tells the
                // listener the selection changed.
                mList.get(pos).setSelect(!mList.get(pos).isSelect());
                notifyItemChanged(pos);
                if (mListener != null) mListener.onIsSelect();
            } else if (mListener != null) {
                mListener.onItemClick(v, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false in edit mode leaves the long press unconsumed, so the row then gets
            // its normal click.
            if (mEdit) return false;
            // Closes any other open row first, which keeps at most one row open.
            restoreItemView();
            mOpenPosition = holder.getAdapterPosition();
            notifyItemChanged(mOpenPosition);
            return true;
        });
        holder.delete.setOnClickListener(v -> {
            // The adapter removes nothing itself; the listener gets the current position.
            if (mListener != null) mListener.delete(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MsgHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView action;
        final ImageView thumbnail;
        final ImageView select;
        final View delete;

        MsgHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_msg_time);
            action = itemView.findViewById(R.id.tv_msg_action);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            select = itemView.findViewById(R.id.iv_select);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
