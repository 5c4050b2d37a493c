/*
 * RecyclerView adapter over a caller-owned list of NewDeviceInfo rows, each showing a name, a
 * picture and a delete icon. Images, row taps and delete taps all go to the OnListener. The
 * adapter changes the list itself only when deleteData is called. mType is fixed at construction
 * and becomes the isDeviceList flag sent with every tap. The list is kept by reference rather than
 * copied, so changes the caller makes appear after the next notify.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices of one group, each with a "remove from group" button. The picture of each row is
 * loaded by the listener (showItemBackground). type tells the screen using it ("2": group
 * details, whose rows are the group's devices: isDeviceList).
 */
public class DeleteDeviceRecyclerAdapter extends RecyclerView.Adapter<DeleteDeviceRecyclerAdapter.DeviceHolder> {

    public interface OnListener {
        void showItemBackground(ImageView imageView, int groupingId, int groupingDeviceCount, int position, List<NewDeviceInfo> deviceList);

        void onItemClick(View v, NewDeviceInfo newDeviceInfo, int position, boolean isDeviceList);

        void onItemDeleteClick(View v, NewDeviceInfo newDeviceInfo, int position, boolean isDeviceList);
    }

    private final Context mContext;
    private final String mType;
    private List<NewDeviceInfo> mList;
    private OnListener mListener;

    public DeleteDeviceRecyclerAdapter(Context context, List<NewDeviceInfo> list, String type) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and deleteData never see null.
        this.mList = list == null ? new ArrayList<>() : list;
        this.mType = type;
    }

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    /**
     * Redraws every row; deleteData is the path that gives a single removal its remove animation.
     */
    public void setData(List<NewDeviceInfo> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<NewDeviceInfo> getListData() {
        return mList;
    }

    /**
     * Out-of-range positions are ignored, so a stale index does nothing.
     */
    public void deleteData(int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        mList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so the captured device and the position given to
        // showItemBackground match their new indexes. For example, removing index 1 of 4 leaves
        // size 3 and rebinds 3 - 1 = 2 rows.
        notifyItemRangeChanged(position, mList.size() - position);
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_delete_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        NewDeviceInfo info = mList.get(position);
        // Rows without a nickname show the device uid instead.
        holder.name.setText(TextUtils.isEmpty(info.getNickName()) ? info.getUId() : info.getNickName());
        if (mListener != null) {
            // The whole list's size goes in as groupingDeviceCount, together with the list itself.
            mListener.showItemBackground(holder.image, info.getGroupingId(), mList.size(), position, mList);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the bound position may have shifted; the
            // device, though, is the one captured at bind.
            if (mListener != null) mListener.onItemClick(v, info, holder.getAdapterPosition(), "2".equals(mType));
        });
        holder.delete.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemDeleteClick(v, info, holder.getAdapterPosition(), "2".equals(mType));
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views. iv_delete is held as a plain View because the adapter only sets its
     * click.
     */
    static class DeviceHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final View delete;

        DeviceHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_device);
            name = itemView.findViewById(R.id.tv_device_name);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
