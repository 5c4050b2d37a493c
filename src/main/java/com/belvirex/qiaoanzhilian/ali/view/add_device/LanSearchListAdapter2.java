/*
 * Shows a list of found Bluetooth devices in a RecyclerView, one row per BLEDevice, with an icon,
 * a label built from the device name, a divider and an add area. The caller supplies the list with
 * setList and a listener with setOnItemClickListener. A tap on a row's add area reports that row's
 * position to the listener, which then looks the device up in its own list.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

import java.util.ArrayList;
import java.util.List;

public class LanSearchListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Starts empty, so getItemCount returns 0 before setList is called.
     */
    private List<BLEDevice> list = new ArrayList<>();

    private String TAG = "LanSearchListAdapter2";

    private OnItemClickListener onItemClickListener;

    public LanSearchListAdapter2(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to it appear on the next
     * bind; the RecyclerView redraws only when a notify method is called on the adapter.
     */
    public void setList(List<BLEDevice> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lan_search, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;

        // The JL name is used when it is non-empty, else the system Bluetooth name. A name
        // starting with "MQA" gets the lock icon and lock label, and any other name gets the
        // camera icon and label. For example, a JL name "MQA01" is shown as the lock label
        // followed by "MQA01".
        BLEDevice bleDevice = list.get(position);

        if (!TextUtils.isEmpty(bleDevice.getJlBlueName())) {
            String blueName = "";
            if (bleDevice.getJlBlueName().startsWith("MQA")) {
                myHolder.deviceImg.setImageResource(R.mipmap.ic_ble_lock);
                blueName = mContext.getString(R.string.lock_intelligent);
            } else {
                myHolder.deviceImg.setImageResource(R.mipmap.ic_ble);
                blueName = mContext.getString(R.string.ble_camera);
            }
            myHolder.deviceNameTv.setText(blueName + bleDevice.getJlBlueName());
        } else if (!TextUtils.isEmpty(bleDevice.getBluetoothDevice().getName())) {
            String blueName = "";
            if (bleDevice.getBluetoothDevice().getName().startsWith("MQA")) {
                myHolder.deviceImg.setImageResource(R.mipmap.ic_ble_lock);
                blueName = mContext.getString(R.string.lock_intelligent);
            } else {
                myHolder.deviceImg.setImageResource(R.mipmap.ic_ble);
                blueName = mContext.getString(R.string.ble_camera);
            }
            myHolder.deviceNameTv.setText(blueName + bleDevice.getBluetoothDevice().getName());
        } else {
            // With neither name set, the row shows the generic icon and the literal text "NULL".
            myHolder.deviceImg.setImageResource(R.mipmap.ic_ble);
            myHolder.deviceNameTv.setText("NULL");
        }

        // The divider is hidden only on the last row: with 3 devices, position 2 hides it and
        // positions 0 and 1 show it. Visibility is set in both branches because holders are reused
        // for other rows.
        if (position + 1 == list.size()) {
            myHolder.lineView.setVisibility(View.GONE);
        } else {
            myHolder.lineView.setVisibility(View.VISIBLE);
        }

        myHolder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.setOnAddClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views, found once when the row is inflated so that binding does not search
     * the row again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        AppCompatImageView deviceImg;

        TextView deviceNameTv;

        LinearLayout addLayout;

        View lineView;

        public MyHolder(View itemView) {
            super(itemView);

            deviceImg = itemView.findViewById(R.id.ble_device_icon);

            deviceNameTv = itemView.findViewById(R.id.device_name_tv);

            addLayout = itemView.findViewById(R.id.add_layout);

            lineView = itemView.findViewById(R.id.line_view);

        }
    }

    /**
     * Receives the adapter position of the row whose add area was tapped.
     */
    public interface OnItemClickListener {
        void setOnAddClick(int position);
    }
}
