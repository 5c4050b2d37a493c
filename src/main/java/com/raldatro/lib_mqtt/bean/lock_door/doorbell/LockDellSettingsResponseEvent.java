/*
 * Reply with the intercom switch. dl_intercom_switch is bound by exact key name and reads 0 if
 * missing.
 */
package com.raldatro.lib_mqtt.bean.lock_door.doorbell;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to LockDellSettingsCommand (cmd 66572).
 */
public class LockDellSettingsResponseEvent extends BaseResponseEvent {

    private int status;

    private int dl_intercom_switch;

    public int getStatus() {
        return status;
    }

    public int getDl_intercom_switch() {
        return dl_intercom_switch;
    }
}
