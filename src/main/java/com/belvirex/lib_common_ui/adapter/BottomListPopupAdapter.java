/*
 * Adapts a list of BottomListBean subtypes to a bottom popup list, binding each element into an
 * item_bottom_popup_list row through data binding. Only the row's tvName view is clickable, and a
 * tap passes the view, bind-time position and element to the optional listener. setData replaces
 * the list and rebinds every row.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemBottomPopupListBinding;

import java.util.List;

public class BottomListPopupAdapter<T extends BottomListBean> extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Stored as given; a null list makes getItemCount throw, so callers pass at least an empty
     * list.
     */
    private List<T> data;

    private OnItemClickListener<T> onItemClickListener;

    public BottomListPopupAdapter(List<T> data) {
        this.data = data;
    }

    public void setData(List<T> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBottomPopupListBinding itemBottomPopupListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bottom_popup_list, parent, false);
        return new CommonViewHolder(itemBottomPopupListBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Null when the item view was not inflated via DataBindingUtil, in which case nothing is
        // bound.
        ItemBottomPopupListBinding itemBottomPopupListBinding = DataBindingUtil.getBinding(holder.itemView);
        if (itemBottomPopupListBinding == null) {
            return;
        }
        // Taps elsewhere in the row are not reported, since the listener is attached to tvName
        // alone.
        itemBottomPopupListBinding.tvName.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onClick(v, position, data.get(position));
            }
        });
        itemBottomPopupListBinding.setBottomListBean(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
