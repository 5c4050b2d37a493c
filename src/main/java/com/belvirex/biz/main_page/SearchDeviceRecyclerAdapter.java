/*
 * Adapter over the rows of a device-name search response. Each bind sets the name itself, then
 * asks the OnListener to draw the picture and the play state. Each tap hands the row's bean to the
 * listener. setmList only swaps the list reference, so the caller must call a notify method
 * afterwards, or the view keeps drawing the old rows.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices found by a name search. Picture and connection state of each row are filled in by the
 * listener; a tap on the row reports the device.
 */
public class SearchDeviceRecyclerAdapter extends RecyclerView.Adapter<SearchDeviceRecyclerAdapter.SearchHolder> {

    public interface OnListener {
        void onItemClick(View view, SearchDeviceResponse.DataBean.RowsBean rowsBean);

        void showItemBackground(ImageView ivOne, int position, int viewType, int count, SearchDeviceResponse.DataBean.RowsBean rowsBean);

        void onPlayStatusShow(TextView icPlay, int reqLiveStatus, TextView tvPlay, SearchDeviceResponse.DataBean.RowsBean rowsBean);
    }

    private final Context mContext;
    private List<SearchDeviceResponse.DataBean.RowsBean> mList;
    private OnListener mListener;

    public SearchDeviceRecyclerAdapter(Context context, List<SearchDeviceResponse.DataBean.RowsBean> list) {
        this.mContext = context;
        // A null list becomes empty, so binding and counting never see null.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the rows; the caller refreshes the view.
     */
    public void setmList(List<SearchDeviceResponse.DataBean.RowsBean> list) {
        this.mList = list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns the live list, not a copy; editing it changes what the adapter shows.
     */
    public List<SearchDeviceResponse.DataBean.RowsBean> getDataList() {
        return mList;
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int position) {
        SearchDeviceResponse.DataBean.RowsBean bean = mList.get(position);
        holder.name.setText(bean.getDeviceName());
        if (mListener != null) {
            // getItemViewType isn't overridden here, so viewType is always 0. count is the size of
            // the whole result list.
            mListener.showItemBackground(holder.image, position, getItemViewType(position), mList.size(), bean);
            // This adapter always passes reqLiveStatus as 0, so whatever the listener shows must
            // come from the bean.
            mListener.onPlayStatusShow(holder.playIcon, 0, holder.playStatus, bean);
        }
        holder.itemView.setOnClickListener(v -> {
            // The bean is the one captured at bind, not re-read at tap time.
            if (mListener != null) mListener.onItemClick(v, bean);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four row views; the name is set here and the listener fills the rest.
     */
    static class SearchHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView playIcon;
        final TextView playStatus;

        SearchHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_device);
            name = itemView.findViewById(R.id.tv_device_name);
            playIcon = itemView.findViewById(R.id.ic_play);
            playStatus = itemView.findViewById(R.id.tv_play);
        }
    }
}
