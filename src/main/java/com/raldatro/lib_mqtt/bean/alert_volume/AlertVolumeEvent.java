/*
 * Gson-bound reply holding three ints. Any key missing from the JSON leaves its field at 0.
 */
package com.raldatro.lib_mqtt.bean.alert_volume;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Reply to setSoundAlarmVolume (cmd 66528): the lock alarm volume now in force.
 */
public class AlertVolumeEvent extends BaseResponseEvent {

    /**
     * An omitted status and a reported 0 look the same here.
     */
    private int status;

    private int listening_test;

    private int alarm_volume;

    public int getStatus() {
        return status;
    }

    public int getListening_test() {
        return listening_test;
    }

    public int getAlarm_volume() {
        return alarm_volume;
    }
}
