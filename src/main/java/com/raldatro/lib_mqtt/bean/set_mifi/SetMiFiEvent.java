/*
 * Holds the reply status and the MiFi switch state as ints; both commands it answers report
 * through the same two fields.
 */
package com.raldatro.lib_mqtt.bean.set_mifi;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to setMiFi (cmd 66561) and setImCardSwitch (cmd 66576).
 */
public class SetMiFiEvent extends BaseResponseEvent {

    private int status;

    private int miFi_switch;

    public int getStatus() {
        return status;
    }

    public int getMiFi_switch() {
        return miFi_switch;
    }
}
