/*
 * Holds status and value as ints with getters only; value reports the switch state the device
 * applied and is 0 until filled.
 */
package com.raldatro.lib_mqtt.bean.screen_flipping;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to setVideoOnOff (cmd 66721); value is the camera switch in force.
 */
public class ScreenFilppingEvent extends BaseResponseEvent {

    private int status;

    private int value;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
