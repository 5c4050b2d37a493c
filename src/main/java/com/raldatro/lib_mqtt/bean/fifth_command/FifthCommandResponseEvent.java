/*
 * Status-only reply. EVENTS maps only cmd 66357 here, distinct from the plural
 * FifthCommandResponseEvents.
 */
package com.raldatro.lib_mqtt.bean.fifth_command;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to getTimezoneCommand (cmd 66357).
 */
public class FifthCommandResponseEvent extends BaseResponseEvent {

    private int status;

    public int getStatus() {
        return status;
    }
}
