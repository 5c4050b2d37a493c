/*
 * Builds the argument Bundles for device-settings sub-screens. getBundle starts from
 * getDeviceBundle, so both carry the device. It then adds the settings snapshot twice: once whole
 * and once as four separate values, so a screen can read either form.
 */
package com.belvirex.biz_dm.bean;

import android.os.Bundle;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Extras the device-settings sub-screens read: the device under "DEVICE_INFO", and the settings
 * snapshot under "SETTING_BEAN" with its values one by one.
 */
public class CommonData {

    public static Bundle getDeviceBundle(NewDeviceInfo device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", device);
        return bundle;
    }

    public static Bundle getBundle(NewDeviceInfo device, SettingBean settingBean) {
        Bundle bundle = getDeviceBundle(device);
        bundle.putSerializable("SETTING_BEAN", settingBean);
        // A null snapshot is still stored under "SETTING_BEAN" as null, but the four separate keys
        // are then absent, so getInt readers see 0 and getString readers see null.
        if (settingBean != null) {
            bundle.putInt("currentPirSensityValue", settingBean.getCurrentPirSensityValue());
            bundle.putInt("currentPirValue", settingBean.getCurrentPirValue());
            bundle.putString("deviceFirmwareVersion", settingBean.getDeviceFirmwareVersion());
            bundle.putString("deviceModel", settingBean.getDeviceModel());
        }
        return bundle;
    }
}
