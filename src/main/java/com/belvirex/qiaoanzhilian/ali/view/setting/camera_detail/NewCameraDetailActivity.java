/*
 * Builds read-only rows from the device held by SettingSubActivity, in a fixed order, and orDash
 * turns a null or empty value into "--". Only the device ID row has a click handler, which puts
 * the ID on the system clipboard under the label "uid" and shows a toast. The IMEI and ICCID rows
 * appear only when the device has a value, so a device without them shows no row rather than a
 * dash.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;

/**
 * The device's identity and network details. Tapping the device ID copies it.
 */
public class NewCameraDetailActivity extends SettingSubActivity {

    @Override
    protected int titleRes() {
        return R.string.device_info;
    }

    private static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    @Override
    protected void initRows() {
        addRow(getString(R.string.device_model), orDash(mDevice.getDeviceModel()), null);
        // The raw version goes through VersionCompareUtil.versionFormat first, and orDash checks
        // the formatted result.
        addRow(getString(R.string.firmware_version), orDash(VersionCompareUtil.versionFormat(mDevice.getDeviceVersion())), null);
        addRow(getString(R.string.device_id), orDash(mDevice.getUId()), v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("uid", mDevice.getUId()));
            ToastUtil.showShort(R.string.copy_success);
        });
        addRow(getString(R.string.ip_address), orDash(mDevice.getIPAddress()), null);
        addRow(getString(R.string.mac_address), orDash(mDevice.getMacAddress()), null);
        addRow(getString(R.string.wifi_name), orDash(mDevice.getSSID()), null);
        if (!TextUtils.isEmpty(mDevice.getIMei())) {
            addRow("IMEI", mDevice.getIMei(), null);
        }
        if (!TextUtils.isEmpty(mDevice.getICCID())) {
            addRow("ICCID", mDevice.getICCID(), null);
        }
    }
}
