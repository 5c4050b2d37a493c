/*
 * Network check page that may open without a device. It shows how the phone is connected and
 * whether the network is available, and, when mDevice is set, the device's online state and SSID.
 * initRows builds every row, and the last row calls initRows again to re-check.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;

/**
 * Network check opened from the help pages ("check the network"): how the phone is connected and
 * whether it reaches the network, and, when a device is given (DEVICE_INFO, may be absent),
 * whether the device is online and the Wi-Fi it uses. "Check again" reads it all anew.
 */
public class WifiDetectionActivity extends SettingSubActivity {

    @Override
    protected int titleRes() {
        return R.string.wifi_detection_title;
    }

    @Override
    protected boolean needsDevice() {
        return false;
    }

    @Override
    protected void initRows() {
        // Clears the old rows so that a re-check replaces them instead of appending.
        mContainer.removeAllViews();
        addRow(getString(R.string.wifi_detection_phone), phoneNetwork(), null);
        addRow(getString(R.string.wifi_detection_internet), getString(NetworkUtil.isAvailable()
                ? R.string.wifi_detection_available : R.string.wifi_detection_unavailable), null);
        if (mDevice != null) {
            addRow(getString(R.string.wifi_detection_device), getString(mDevice.isDeviceOnline()
                    ? R.string.wifi_detection_online : R.string.wifi_detection_offline), null);
            addRow(getString(R.string.wifi_detection_device_wifi),
                    TextUtils.isEmpty(mDevice.getSSID()) ? getString(R.string.not_have) : mDevice.getSSID(), null);
        }
        addRow(getString(R.string.wifi_detection_again), "", v -> initRows());
    }

    /**
     * Checks in order: no network first, then any connection that is not Wi-Fi counts as mobile,
     * then Wi-Fi with its SSID.
     */
    private String phoneNetwork() {
        if (!NetworkUtil.isAvailable()) {
            return getString(R.string.wifi_detection_none);
        }
        if (!NetworkUtil.isWifiNetwork(this)) {
            return getString(R.string.wifi_detection_mobile);
        }
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Strips the quotes the system puts around an SSID, so a quoted Home becomes Home. A
        // missing manager, info or SSID gives an empty name.
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        // Without the location permission the system answers "<unknown ssid>".
        if (ssid.startsWith("<")) {
            ssid = "";
        }
        // trim removes blanks around the formatted text, for example when the name is empty.
        return getString(R.string.wifi_detection_wifi, ssid).trim();
    }
}
