/*
 * Reply with status and the push flag. An absent msgpush_enable reads as 0, so push shows as off.
 */
package com.raldatro.lib_mqtt.bean.no_disturb;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to setMsgpushSchedule (cmd 66406); msgpush_enable 1 means alarm push on.
 */
public class MsgPushResponseEvent extends BaseResponseEvent {

    private int status;

    private int msgpush_enable;

    public int getStatus() {
        return status;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }
}
