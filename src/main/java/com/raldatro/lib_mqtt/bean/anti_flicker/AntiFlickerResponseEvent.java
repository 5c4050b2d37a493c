/*
 * Reply bean; value is a String, so a numeric JSON value arrives as its text, e.g. "1".
 */
package com.raldatro.lib_mqtt.bean.anti_flicker;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Reply to the anti-flicker mode command (cmd 66557); value is the mode the device uses.
 */
public class AntiFlickerResponseEvent extends BaseResponseEvent {

    private int status;

    private String value;

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
