/*
 * Feeds a list widget with scanned Bluetooth devices held in an ArrayList created in the
 * constructor. addDevice filters and deduplicates incoming devices, addAllDevice replaces the
 * whole list, and removeDevice and clear shrink it. Each of these calls notifyDataSetChanged so
 * the list redraws. getView recycles rows through a view holder and labels each row from the lock
 * name, then the Bluetooth name, then the text NULL.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

public class BleDevicesAdapter extends BaseAdapter {
    private List<BLEDevice> list;
    private Context context;

    public BleDevicesAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder deviceViewHolder;
        if (convertView == null) {
            // Inflates with a null parent, so the layout parameters on the item XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_ble_devices_item, null);
            deviceViewHolder = new DeviceViewHolder();
            deviceViewHolder.tvDeviceName = convertView.findViewById(R.id.tv_ble_name);
            deviceViewHolder.deviceImage = convertView.findViewById(R.id.img_1);
            // The holder is stored as the tag so that recycled rows skip the findViewById calls.
            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (DeviceViewHolder) convertView.getTag();
        }
        BLEDevice device = list.get(position);
        // The lock name wins over the Bluetooth name, and a device with neither gets the generic
        // icon and NULL text.
        if (!TextUtils.isEmpty(device.getJlBlueName())) {
            String name = "";
            // Checks the MQA prefix without the dash that addDevice tests, so a name like MQAB
            // still gets the lock icon here.
            if (device.getJlBlueName().startsWith("MQA")) {
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble_lock);
                name = context.getString(R.string.lock_intelligent);
            } else {
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                name = context.getString(R.string.ble_camera);
            }
            // The label is the type text followed directly by the name, with no separator between
            // them.
            deviceViewHolder.tvDeviceName.setText(name + device.getJlBlueName());
        } else if (!TextUtils.isEmpty(device.getBluetoothDevice().getName())) {
            String name = "";
            if (device.getBluetoothDevice().getName().startsWith("MQA")) {
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble_lock);
                name = context.getString(R.string.lock_intelligent);
            } else {
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                name = context.getString(R.string.ble_camera);
            }
            deviceViewHolder.tvDeviceName.setText(name + device.getBluetoothDevice().getName());
        } else {
            //暂未识别
            deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
            deviceViewHolder.tvDeviceName.setText("NULL");
        }
        return convertView;
    }


    /**
     * 添加多个蓝牙设备
     */
    public void addAllDevice(List<BLEDevice> list) {
        if (this.list == null) return;
        // Clears before adding, so the passed list replaces the current contents; passing the
        // adapter's own getList would empty it before the copy.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加一个蓝牙设备
     *
     * @param bluetoothDevice 那个蓝牙设备
     */
    public void addDevice(BLEDevice bluetoothDevice) {
        // Locks (name prefix MQA-) are listed only when deviceStatus is 0, and only once per
        // Bluetooth device. Other devices need a non-empty name and must not already be in the
        // list, matched by instance.
        if (list == null) return;
        BluetoothDevice bt = bluetoothDevice.getBluetoothDevice();
        // getName can return null for a device with no cached name, hence the null check before
        // startsWith.
        if (bt.getName() != null && bt.getName().startsWith("MQA-")) {
            if (bluetoothDevice.getDeviceStatus() == 0 && !containsBluetoothDevice(bt)) {
                list.add(bluetoothDevice);
            }
        } else {
            if (!list.contains(bluetoothDevice) && bt.getName() != null && !TextUtils.isEmpty(bt.getName())) {
                list.add(bluetoothDevice);
            }
        }
        notifyDataSetChanged();
    }

    private boolean containsBluetoothDevice(BluetoothDevice bt) {
        for (BLEDevice d : list) {
            if (bt.equals(d.getBluetoothDevice())) return true;
        }
        return false;
    }

    /**
     * 删除设备
     */
    public void removeDevice(BLEDevice device) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Removes by equals, which BLEDevice does not override, so the caller must pass the listed
        // instance itself.
        list.remove(device);
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged.
     */
    public List<BLEDevice> getList() {
        return list;
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null) return null;
        // An index past the end returns null instead of throwing.
        if (list.size() <= position) return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class DeviceViewHolder {
        TextView tvDeviceName;
        ImageView deviceImage;
    }
}
