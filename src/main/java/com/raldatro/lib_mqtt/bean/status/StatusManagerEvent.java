/*
 * status is the reply's own result and device_status the reported state; an unfilled device_status
 * reads 0, which the mapping above treats as sleeping.
 */
package com.raldatro.lib_mqtt.bean.status;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Device state report: device_status 0 sleeping, 1 awake, 2 reset, anything else offline.
 */
public class StatusManagerEvent extends BaseResponseEvent {

    private int status;

    private int device_status;

    public int getStatus() {
        return status;
    }

    public int getDevice_status() {
        return device_status;
    }
}
