/*
 * Binds each BottomListBean to a data-binding row layout that draws it, and passes row taps to the
 * listener with the position and item. The holder keeps no state. The binding is read back from
 * the row view on each bind, which works because onCreateViewHolder created the row through
 * DataBindingUtil.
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
import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBinding;

import java.util.List;

/**
 * Rows of SelectEventTypeListPopup: icon, name and check mark; the whole row is clickable.
 */
public class EventTypeListPopupAdapter<T extends BottomListBean> extends RecyclerView.Adapter<CommonViewHolder> {
    private final List<T> data;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnItemClickListener<T> onItemClickListener;

    public EventTypeListPopupAdapter(List<T> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil attaches the binding to the root view, which
        // onBindViewHolder later reads back with getBinding.
        ItemEventTypePopupListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_event_type_popup_list, parent, false);
        return new CommonViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        ItemEventTypePopupListBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // A row without a binding is left unbound instead of failing.
        if (binding == null) {
            return;
        }
        // Giving the bean to the binding lets the layout draw the row from its fields.
        binding.setBottomListBean(data.get(position));
        // Each bind sets a new click listener, replacing the one a recycled row carried from its
        // previous item.
        binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position, data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }
}
