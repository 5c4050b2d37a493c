/*
 * Gson fills chargingStatus and capacity from camelCase keys, unlike the snake_case keys of the
 * other replies.
 */
package com.raldatro.lib_mqtt.bean.device_power;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Battery report answering requestPower.
 */
public class DevicePowerResponseEvent extends BaseResponseEvent {

    private int status;

    private int chargingStatus;

    /**
     * Reads 0 when the device omits it, the same as an empty battery.
     */
    private int capacity;

    public int getStatus() {
        return status;
    }

    public int getChargingStatus() {
        return chargingStatus;
    }

    public int getCapacity() {
        return capacity;
    }
}
