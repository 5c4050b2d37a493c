/*
 * Adapter of group chips. setList supplies the groups, setGroupCheck moves the highlight, and taps
 * reach OnItemClickListener with the tapped index. A tap doesn't move the highlight by itself: the
 * listener has to call setGroupCheck, or the old chip stays selected.
 */
package com.belvirex.biz.main_page;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chips above the device list; the checked group is highlighted and a tap reports its
 * position.
 */
public class GroupsListRecyclerAdapter extends RecyclerView.Adapter<GroupsListRecyclerAdapter.GroupHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity mActivity;
    private List<GroupingBean> mList = new ArrayList<>();
    /**
     * Index of the highlighted chip. It starts at 0, so the first group is selected until
     * setGroupCheck says otherwise. An index past the end highlights nothing.
     */
    private int mCheckPosition;
    private OnItemClickListener mListener;

    public GroupsListRecyclerAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setList(List<GroupingBean> list) {
        // The list is kept by reference; null becomes empty.
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setGroupCheck(int position) {
        this.mCheckPosition = position;
        // Rebinds every chip because both the old and the new highlighted row need redrawing, and
        // the old index isn't kept.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_group_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        GroupingBean bean = mList.get(position);
        holder.name.setText(bean.getGroupingName());
        // Sets the view's selected state, which state-list resources of the chip can style.
        holder.name.setSelected(position == mCheckPosition);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after the list shifts.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView name;

        GroupHolder(@NonNull android.view.View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_group_name);
        }
    }
}
