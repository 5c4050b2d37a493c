/*
 * Binds cloud event thumbnails to rows and hands every tap back to the screen through the two
 * listener interfaces. The screen decides what a tap means and then calls setCheckPos,
 * setCheckAll, cancelLongClick or setCollectionStatus to change the rows. Selection lives in two
 * places: each item's delete-check flag, and the adapter's mSelecting switch. Collect changes go
 * into a map keyed by event id, which overrides the server's backup flag for as long as the
 * adapter lives.
 */
package com.belvirex.biz_dm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.databinding.ItemTodayEventBinding;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud events of a doorbell or lock, one row each: thumbnail, time, and the collect (own devices
 * only), download and delete buttons. A long press enters selection mode, where each row shows its
 * check box instead; the screen leaves it with cancelLongClick. The adapter keeps the caller's
 * list, which the caller changes in place.
 */
public class DoorbellEventAdapter extends RecyclerView.Adapter<DoorbellEventAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CloudThumbnailListRsp.EventImageInfo eventImageInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, CloudThumbnailListRsp.EventImageInfo eventImageInfo);
    }

    /**
     * The caller's list is kept by reference, so its in-place changes show at the next notify, and
     * adapter positions index straight into it.
     */
    private final List<CloudThumbnailListRsp.EventImageInfo> mList;
    /**
     * When false, collect and delete stay hidden and a long press is left unhandled, so selection
     * never starts from a press.
     */
    private final boolean mSelfDevice;
    private final boolean mIsLock;
    private final NewDeviceInfo mDevice;
    /** Collection state set here before the list is fetched again (event id -> backup flag). */
    private final Map<String, Integer> mCollection = new HashMap<>();
    /**
     * True while selecting, which shows the check boxes and hides collect, download and delete.
     * setCheckPos(select=true) sets it, and only cancelLongClick clears it.
     */
    private boolean mSelecting;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public DoorbellEventAdapter(List<CloudThumbnailListRsp.EventImageInfo> list, boolean selfDevice, boolean isLock, NewDeviceInfo device) {
        mList = list;
        mSelfDevice = selfDevice;
        mIsLock = isLock;
        mDevice = device;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    /** Selects (or clears) every row; selection mode stays on. */
    public void setCheckAll(boolean checkAll) {
        for (CloudThumbnailListRsp.EventImageInfo info : mList) {
            info.setDeleteCheck(checkAll);
        }
        notifyDataSetChanged();
    }

    /** Leaves selection mode and clears every selection. */
    public void cancelLongClick() {
        // It is cleared before setCheckAll, so the full redraw that follows already hides the
        // check boxes.
        mSelecting = false;
        setCheckAll(false);
    }

    /**
     * select true enters selection mode with this row selected (long press, or delete of one row);
     * false toggles the row's selection.
     */
    public void setCheckPos(CloudThumbnailListRsp.EventImageInfo info, int position, boolean select) {
        if (select) {
            mSelecting = true;
            // The comparison is by identity, so exactly this object ends up selected and every
            // other row is cleared.
            for (CloudThumbnailListRsp.EventImageInfo other : mList) {
                other.setDeleteCheck(other == info);
            }
            notifyDataSetChanged();
        } else {
            // Toggling means a second tap clears the row, and only that row is redrawn.
            info.setDeleteCheck(!info.isDeleteCheck());
            notifyItemChanged(position);
        }
    }

    /** Shows the row as collected (1) or not (0) until the list is fetched again. */
    public void setCollectionStatus(CloudThumbnailListRsp.EventImageInfo info, int position, int backupFlag) {
        // Keying by event id keeps the override with its event when positions shift. A later call
        // for the same event replaces the earlier value.
        mCollection.put(info.getEvent_id(), backupFlag);
        notifyItemChanged(position);
    }

    private int backupFlag(CloudThumbnailListRsp.EventImageInfo info) {
        Integer flag = mCollection.get(info.getEvent_id());
        // A local override wins over the server. For example, the server says 0 and
        // setCollectionStatus(..., 1) was called, so the row shows as collected.
        return flag != null ? flag : info.getBackup_flag();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemTodayEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CloudThumbnailListRsp.EventImageInfo info = mList.get(position);
        ItemTodayEventBinding b = holder.binding;
        // Glide is tied to the ImageView, so a recycled holder's old load is replaced by this one.
        Glide.with(b.ivImage).load(info.getImage_url()).into(b.ivImage);
        b.tvTime.setText(info.getTime());
        b.tvEventType.setText(String.valueOf(info.getEvent_type()));
        b.getRoot().setSelected(info.isCheck());
        b.ivCheck.setVisibility(mSelecting ? View.VISIBLE : View.GONE);
        b.ivCheck.setSelected(info.isDeleteCheck());
        // Unselected check boxes stay faint at 30% opacity.
        b.ivCheck.setAlpha(info.isDeleteCheck() ? 1f : 0.3f);
        // && binds before ||, so the button is hidden while selecting, on another user's device,
        // or on a lock with no device info.
        b.ivCollection.setVisibility(mSelecting || !mSelfDevice || mIsLock && mDevice == null ? View.GONE : View.VISIBLE);
        b.ivCollection.setSelected(backupFlag(info) == 1);
        b.ivDownload.setVisibility(mSelecting ? View.GONE : View.VISIBLE);
        b.ivDelete.setVisibility(mSelecting || !mSelfDevice ? View.GONE : View.VISIBLE);
        // One handler serves all four buttons, and the screen tells them apart by the view it
        // receives. It reads the holder's current position at tap time, because the bound position
        // can be stale after inserts or removals. Taps on a row being removed (NO_POSITION) are
        // ignored.
        View.OnClickListener click = v -> {
            int pos = holder.getAdapterPosition();
            if (mClickListener != null && pos != RecyclerView.NO_POSITION) {
                mClickListener.onItemClick(v, pos, mList.get(pos));
            }
        };
        b.getRoot().setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // In selection mode the row passes ivCheck rather than itself, so the screen handles
            // the tap as a check-box tap.
            if (mSelecting) {
                // In selection mode a tap on the row selects it, as the check box does.
                if (mClickListener != null) mClickListener.onItemClick(b.ivCheck, pos, mList.get(pos));
            } else {
                click.onClick(v);
            }
        });
        b.getRoot().setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Returning false leaves the press unhandled, so other users' devices and rows with no
            // listener get no long-press action.
            if (!mSelfDevice || mLongClickListener == null || pos == RecyclerView.NO_POSITION) return false;
            mLongClickListener.onItemLongClick(v, pos, mList.get(pos));
            return true;
        });
        b.ivCollection.setOnClickListener(click);
        b.ivDownload.setOnClickListener(click);
        b.ivCheck.setOnClickListener(click);
        b.ivDelete.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemTodayEventBinding binding;

        Holder(ItemTodayEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
