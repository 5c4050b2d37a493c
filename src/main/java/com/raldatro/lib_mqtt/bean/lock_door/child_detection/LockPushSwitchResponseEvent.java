/*
 * Reply carrying the lock's remind, alarm and open-door push switches. Gson binds each switch from
 * its dl_ key.
 */
package com.raldatro.lib_mqtt.bean.lock_door.child_detection;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to setLockPushSwitch (cmd 66574) with the three switches in force.
 */
public class LockPushSwitchResponseEvent extends BaseResponseEvent {

    private int status;

    /**
     * Each switch is an int taken straight from the JSON. An absent key reads as 0, which cannot
     * be told apart from a reported 0.
     */
    private int dl_remind_switch;

    private int dl_alarm_switch;

    private int dl_opendoor_switch;

    public int getStatus() {
        return status;
    }

    public int getDl_remind_switch() {
        return dl_remind_switch;
    }

    public int getDl_alarm_switch() {
        return dl_alarm_switch;
    }

    public int getDl_opendoor_switch() {
        return dl_opendoor_switch;
    }
}
