/*
 * Callback that hands back the device whose firmware is too old for the requested value-added
 * service.
 */
package com.raldatro.lib_common_data.callback;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Screens that check a device's value-added service before opening it: the device's firmware must
 * be upgraded first.
 */
public interface CheckVasOpenDetailCallBack {

    /**
     * The caller passes the device it checked, so the implementer can start that device's upgrade
     * flow.
     */
    void guideFirmwareUpgrade(NewDeviceInfo deviceInfo);
}
