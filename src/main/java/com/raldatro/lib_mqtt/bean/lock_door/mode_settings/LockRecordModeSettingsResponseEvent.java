/*
 * Reply with the recording type and duration in force, both plain ints taken from their dl_ keys.
 */
package com.raldatro.lib_mqtt.bean.lock_door.mode_settings;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to setLockDoorRecordMode (cmd 66578).
 */
public class LockRecordModeSettingsResponseEvent extends BaseResponseEvent {

    private int status;

    private int dl_record_type;

    private int dl_record_duration;

    public int getStatus() {
        return status;
    }

    public int getDl_record_type() {
        return dl_record_type;
    }

    public int getDl_record_duration() {
        return dl_record_duration;
    }
}
