/*
 * Signal reply that also carries the MiFi switch state.
 */
package com.raldatro.lib_mqtt.bean.g4;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to get4GSig (cmd 66448); value is the CSQ signal figure.
 */
public class G4SigRspEvent extends BaseResponseEvent {

    private int status;

    private int value;

    /**
     * Bound from the JSON key miFi_switch with exactly this casing; reads 0 if absent.
     */
    private int miFi_switch;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }

    public int getMiFi_switch() {
        return miFi_switch;
    }
}
