/*
 * Shows the device's current Wi-Fi name and opens NewWifiListActivity to switch it. When that page
 * returns connected_WiFi, the row shows the new name, and fillResult passes the same value on to
 * this page's caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Network page of devices that detect Wi-Fi quality: the current network, and switching to
 * another one (NewWifiListActivity). Passes "connected_WiFi" back.
 */
public class WifiOptionsActivity extends SettingSubActivity {

    static final int REQUEST_WIFI_LIST = 1;

    private TextView mSsidTv;
    private String mConnectedSsid;

    @Override
    protected int titleRes() {
        return R.string.network_setting;
    }

    @Override
    protected void initRows() {
        // Kept so the row can be relabeled after a switch; an empty SSID shows "--".
        mSsidTv = addRow(getString(R.string.wifi_name), TextUtils.isEmpty(mDevice.getSSID()) ? "--" : mDevice.getSSID(), null);
        addRow(getString(R.string.switch_wifi), "", v -> {
            Intent intent = new Intent(this, NewWifiListActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            startActivityForResult(intent, REQUEST_WIFI_LIST);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of connected_WiFi decides; the result code is not read.
        if (requestCode == REQUEST_WIFI_LIST && data != null && data.getStringExtra("connected_WiFi") != null) {
            mConnectedSsid = data.getStringExtra("connected_WiFi");
            // A DEVICE_INFO in the reply, if present, replaces mDevice; without it the old device
            // object stays.
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                mDevice = device;
            }
            mSsidTv.setText(mConnectedSsid);
        }
    }

    @Override
    protected void fillResult(Intent result) {
        // Stays null until a switch succeeds, so a page left unchanged returns no extra.
        if (mConnectedSsid != null) {
            result.putExtra("connected_WiFi", mConnectedSsid);
        }
    }
}
