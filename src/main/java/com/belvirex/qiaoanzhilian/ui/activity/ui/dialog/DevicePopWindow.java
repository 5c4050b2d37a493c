/*
 * Shows a fixed-width popup listing device alias names, one tappable row each, and reports the
 * tapped device through OnItemClickListener. Selection lives in two places that must stay in step:
 * each AliasName's select flag, which drives the row's selected state when bound, and mLastDevice,
 * the one currently marked device. setSelectItem seeds that pair from outside; a row tap clears
 * the previous flag, marks the new one and refreshes both rows. The outer class and the inner
 * adapter hold the same list object, so flags set on either side show on the next bind.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.ui.adapter.BelvirexLinearLayoutManager;
import com.raldatro.lib_common_data.bean.v3.AliasNameResponse;

import java.util.ArrayList;
import java.util.List;

public class DevicePopWindow extends PopupWindow {
    private AliasNameResponse.AliasName selectItem;
    private Context mContext;
    private List<AliasNameResponse.AliasName> mDeviceList;
    private RecyclerView mRecyclerView;
    private OnItemClickListener onItemClickListener;
    /**
     * Tracks the device whose select flag is set, so the next tap can clear it; it is null until
     * setSelectItem finds its device or a row is tapped.
     */
    private AliasNameResponse.AliasName mLastDevice;

    public interface OnItemClickListener {
        void onItemClick(AliasNameResponse.AliasName device);
    }

    public DevicePopWindow(Context context, List<AliasNameResponse.AliasName> deviceList, OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.mDeviceList = deviceList;
        // A null list is replaced here before it reaches the adapter, so the adapter's own null
        // fallback is not reached from this constructor and both classes refer to one list.
        if (mDeviceList == null) {
            this.mDeviceList = new ArrayList<>();
        }
        this.onItemClickListener = onItemClickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_popwindow_device_list, null);
        setContentView(view);

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        DeviceAdapter deviceAdapter = new DeviceAdapter(mDeviceList);
        BelvirexLinearLayoutManager linearLayoutManager = new BelvirexLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(deviceAdapter);

        setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_165));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setElevation(mContext.getResources().getDimension(R.dimen.dp_10));

        // 当设备大于三个时，设置高度限制
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mDeviceList.size() <= 3) {
                    return;
                }
                int totalHeight = mRecyclerView.getChildAt(0).getHeight() * 3;
                ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                layoutParams.height = totalHeight;
                mRecyclerView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Marks the given device as selected and scrolls to it. The device is found with indexOf, so
     * the match depends on AliasName's equals. No item change is notified here, so the row shows
     * the flag when it is next bound. The field keeps the argument even when it isn't in the list,
     * but then no flag is set and mLastDevice is left as it was.
     */
    public void setSelectItem(AliasNameResponse.AliasName selectItem) {
        if (selectItem == null) {
            return;
        }
        this.selectItem = selectItem;
        // 选中当前设备并滚动到其位置
        if (mDeviceList == null || mDeviceList.isEmpty()) {
            return;
        }
        int index = mDeviceList.indexOf(this.selectItem);
        if (index < 0 || index >= mDeviceList.size()) {
            return;
        }
        this.selectItem.setSelect(true);
        mLastDevice = this.selectItem;

        mRecyclerView.scrollToPosition(index);
    }

    public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
        private List<AliasNameResponse.AliasName> mDeviceList;

        public DeviceAdapter(List<AliasNameResponse.AliasName> deviceList) {
            this.mDeviceList = deviceList;
            if (mDeviceList == null) {
                this.mDeviceList = new ArrayList<>();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_device_select_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < 0 || position >= mDeviceList.size()) return;
            AliasNameResponse.AliasName deviceName = mDeviceList.get(position);
            // The clicked device and its position are captured at bind time. The previous device
            // is cleared and refreshed first, and mLastDevice is moved before the callback runs.
            // The new row is flagged and redrawn afterward. Tapping the row that is already
            // selected clears and then re-sets the same flag.
            holder.itemView.setOnClickListener(v -> {
                if(mLastDevice!=null){
                    mLastDevice.setSelect(false);
                notifyItemChanged(mDeviceList.indexOf(mLastDevice));
                }
                mLastDevice = deviceName;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(deviceName);
                }
                deviceName.setSelect(true);
                notifyItemChanged(position);
            });
            holder.tvDeviceName.setText(deviceName.getAliasName());
            // Setting the selected state on every bind, not only on taps, keeps a recycled row
            // from showing another device's highlight.
            holder.tvDeviceName.setSelected(deviceName.isSelect());
        }

        @Override
        public int getItemCount() {
            return mDeviceList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvDeviceName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDeviceName = findViewById(R.id.tvDeviceName);
            }

            /**
             * Generic lookup on the row view, so the field assignment above needs no cast.
             */
            public <T extends View> T findViewById(int viewId) {
                return itemView.findViewById(viewId);
            }
        }
    }
}
