/*
 * The items form one mixed list in display order. A CloudVideoData entry is a header row; anything
 * else is treated as a VideoContent row and cast as such. Selection lives on the VideoContent
 * objects themselves, so the caller's list holds the selected state and can be read after
 * onIsSelect. Each thumbnail is loaded through CloudImageLoader with the device id and password.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.utils.CloudImageLoader;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's cloud recordings as a grid: time-group headers (CloudVideoData, view type 0) and
 * video thumbnails (CloudVideoData.VideoContent, view type 1). In edit mode a tap (un)selects a
 * video and reports onIsSelect; otherwise it reports onItemClick.
 */
public class CloudVideoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType and checked in onCreateViewHolder to pick the layout.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onIsSelect();
    }

    private final Context mContext;
    private final NewDeviceInfo mDevice;
    private List<Object> mItems;
    private OnItemClickListener mListener;
    private boolean mEdit;

    public CloudVideoRecycleAdapter(Context context, List<Object> items, NewDeviceInfo device) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and setEdit never see null. The list
        // is kept, not copied, so later changes by the caller show on the next refresh.
        this.mItems = items == null ? new ArrayList<>() : items;
        this.mDevice = device;
    }

    /**
     * Only swaps the list; the caller must call a notify method for the grid to redraw.
     */
    public void setItems(List<Object> items) {
        this.mItems = items == null ? new ArrayList<>() : items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setEdit(boolean edit) {
        this.mEdit = edit;
        // Leaving edit mode clears every selection, so entering it again starts with nothing
        // picked; headers are skipped.
        if (!edit) {
            for (Object o : mItems) {
                if (o instanceof CloudVideoData.VideoContent) {
                    ((CloudVideoData.VideoContent) o).setSelect(false);
                }
            }
        }
        // A full refresh is needed because every content row changes the visibility of its check
        // mark.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a CloudVideoData counts as content, and onBindViewHolder then casts
        // it to VideoContent.
        return mItems.get(position) instanceof CloudVideoData ? TYPE_HEADER : TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated into the parent without attaching, as RecyclerView attaches rows itself.
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_cloud_video_header, parent, false));
        }
        return new ContentHolder(inflater.inflate(R.layout.item_cloud_video_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = mItems.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).title.setText(((CloudVideoData) item).getTimeTitle());
            return;
        }
        ContentHolder h = (ContentHolder) holder;
        CloudVideoData.VideoContent content = (CloudVideoData.VideoContent) item;
        CloudImageLoader.getInstance().loadImage(content.getImage_url(), h.thumbnail,
                mDevice == null ? "" : mDevice.getDeviceid(), mDevice == null ? "" : mDevice.getDevicePasswd(), false);
        h.select.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        // The icon is set even while hidden, so it is right as soon as edit mode shows it.
        h.select.setImageResource(content.isSelect() ? R.drawable.ic_select_small : R.drawable.ic_unselect_small);
        // A new listener is set on every bind and captures this item; the position is read at
        // click time because rows may have moved since binding.
        h.itemView.setOnClickListener(v -> {
            int pos = h.getAdapterPosition();
            // NO_POSITION means the row is leaving or the layout has not caught up with a data
            // change, so the click is ignored.
            if (pos == RecyclerView.NO_POSITION) return;
            if (mEdit) {
                // The flag is flipped on the shared item, only this row is redrawn, and then the
                // listener is told so it can recount the selection.
                content.setSelect(!content.isSelect());
                notifyItemChanged(pos);
                if (mListener != null) mListener.onIsSelect();
            } else if (mListener != null) {
                mListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Headers and videos both count, because they share one list.
        return mItems.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ImageView select;

        ContentHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            select = itemView.findViewById(R.id.iv_select);
        }
    }
}
