/*
 * Both relays share this shape, so a subscriber reads getCmd() to know which relay value belongs
 * to.
 */
package com.raldatro.lib_mqtt.bean.custom_switch;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Reply to setCustomSwitch: cmd 66472 answers relay 1, 66473 relay 2; value is the relay state.
 */
public class CustomSwitchSetResponseEvent extends BaseResponseEvent {

    private int status;

    private int value;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
