package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;

/**
 * Network check opened from the help pages' "check network" bridge: the phone's active network
 * (the Wi-Fi it is on, mobile data, or none) and, when "DEVICE_INFO" names a device, that
 * device's Wi-Fi and online state. The last row runs the check again.
 */
public class WifiDetectionActivity extends SettingSubActivity {

    @Override
    protected int titleRes() {
        return R.string.wifi_detection;
    }

    @Override
    protected boolean needsDevice() {
        return false;
    }

    @Override
    protected void initRows() {
        mContainer.removeAllViews();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        String phone;
        if (info == null || !info.isConnected()) {
            phone = getString(R.string.current_network_unavailable);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            phone = getString(R.string.wifi_current, WifiUtil.getConnectedWifiSSID(this));
        } else {
            phone = getString(R.string.current_in_mobile_data_network);
        }
        addSection(phone);
        if (mDevice != null) {
            String ssid = mDevice.getSSID();
            addRow(getString(R.string.wifi_name), TextUtils.isEmpty(ssid) ? "--" : ssid, null);
            addRow(mDevice.getNickName(), getString(mDevice.isDeviceOnline()
                    ? R.string.connstus_connected : R.string.device_offline), null);
        }
        addRow(getString(R.string.retry), "", v -> initRows());
    }
}
