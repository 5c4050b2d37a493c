/*
 * Shows device records in a RecyclerView, one data-bound adapter_device_item row per record, and
 * reports row taps to an optional listener. Rows are inflated through DataBindingUtil so
 * onBindViewHolder can recover the same binding from a recycled item view, and setData swaps the
 * whole list and rebinds every row.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.AdapterDeviceItemBinding;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;

import java.util.List;

public class BottomDeviceListAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Kept by reference, not copied; must be non-null since getItemCount calls size() on it.
     */
    private List<DeviceResponse.DeviceData> data;
    private OnItemClickListener<DeviceResponse.DeviceData> onItemClickListener;

    public BottomDeviceListAdapter(List<DeviceResponse.DeviceData> data) {
        this.data = data;
    }

    public void setData(List<DeviceResponse.DeviceData> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<DeviceResponse.DeviceData> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterDeviceItemBinding adapterNameItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_device_item, parent, false);
        return new CommonViewHolder(adapterNameItemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Returns the binding attached at inflation; a view not inflated through DataBindingUtil
        // yields null and the row is left unbound.
        AdapterDeviceItemBinding adapterDeviceItemBinding = DataBindingUtil.getBinding(holder.itemView);
        if (adapterDeviceItemBinding == null) {
            return;
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the position reported is the one passed to this bind call.
        adapterDeviceItemBinding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onClick(v, position, data.get(position));
            }
        });
        adapterDeviceItemBinding.setItem(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
