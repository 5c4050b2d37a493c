/*
 * Reply to the upgrade request. Progress afterwards arrives as
 * DeviceUpgradeRealProgressResponseEvent under cmd 66585.
 */
package com.raldatro.lib_mqtt.bean.device_upgrade;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to getFirmwareUpdateCommand (cmd 66400): status 0 upgrade started, 1 already up to date.
 */
public class DeviceUpgradeResponseEvent extends BaseResponseEvent {

    private int status;

    private int value;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
