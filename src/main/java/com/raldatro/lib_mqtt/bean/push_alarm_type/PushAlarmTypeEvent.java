/*
 * Holds the reply status and push_alarm_type as ints with getters only; both are 0 until filled
 * from the device's reply.
 */
package com.raldatro.lib_mqtt.bean.push_alarm_type;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to requestPushAlarmType with the alarm push mask in force.
 */
public class PushAlarmTypeEvent extends BaseResponseEvent {

    private int status;

    private int push_alarm_type;

    public int getStatus() {
        return status;
    }

    public int getPush_alarm_type() {
        return push_alarm_type;
    }
}
