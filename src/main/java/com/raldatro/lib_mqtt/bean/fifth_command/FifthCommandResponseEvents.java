/*
 * One class serves 33 cmds in MqttCallbackImpl.EVENTS, so subscribers check getCmd() and
 * getFrom_id() before using value.
 */
package com.raldatro.lib_mqtt.bean.fifth_command;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to the single-value detection, area, light and linkage settings; value is what the device now uses.
 */
public class FifthCommandResponseEvents extends BaseResponseEvent {

    private int status;

    private int value;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
