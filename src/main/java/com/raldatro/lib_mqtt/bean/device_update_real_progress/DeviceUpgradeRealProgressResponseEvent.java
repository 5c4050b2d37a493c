/*
 * Bound by Gson. Each report carries the current percentage, so value 40 means 40 percent. An
 * omitted value reads 0.
 */
package com.raldatro.lib_mqtt.bean.device_update_real_progress;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Firmware upgrade progress (cmd 66585); value is the percentage.
 */
public class DeviceUpgradeRealProgressResponseEvent extends BaseResponseEvent {

    private int status;

    private int value;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
