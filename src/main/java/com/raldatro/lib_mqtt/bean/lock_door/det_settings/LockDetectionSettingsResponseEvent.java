/*
 * Reply with the sensitivity and duration now set. Both ints default to 0 when the device leaves
 * them out.
 */
package com.raldatro.lib_mqtt.bean.lock_door.det_settings;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to setDetSettingsSensitive (cmd 66579).
 */
public class LockDetectionSettingsResponseEvent extends BaseResponseEvent {

    private int status;

    private int detect_sensitivity;

    private int detect_duration;

    public int getStatus() {
        return status;
    }

    public int getDetect_sensitivity() {
        return detect_sensitivity;
    }

    public int getDetect_duration() {
        return detect_duration;
    }
}
