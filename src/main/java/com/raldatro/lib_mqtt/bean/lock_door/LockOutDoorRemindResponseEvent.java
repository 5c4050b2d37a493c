/*
 * Holds the device's reply to the leave-home reminder command as a ResponseEvent. It echoes the
 * command code and type, the reminder switch and the voice flag, and adds sender fields and a
 * status. It has no url or action fields, so those values from LockOutDoorRemindCommand are not
 * carried back here.
 */
package com.raldatro.lib_mqtt.bean.lock_door;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * 离家提醒
 */
public class LockOutDoorRemindResponseEvent implements ResponseEvent {

    private String from_type;

    private String from_id;

    private String cmd_type;

    private int cmd;

    /**
     * 离家提醒开关，1：on；0：off
     */
    private int dl_reminder_for_goout;

    /**
     * 语音播报，1:有，2：无
     */
    private int dl_voice_id;

    /**
     * Reads 0 when never set. The class gives no meaning to particular status values.
     */
    private int status;

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getDl_reminder_for_goout() {
        return dl_reminder_for_goout;
    }

    public void setDl_reminder_for_goout(int dl_reminder_for_goout) {
        this.dl_reminder_for_goout = dl_reminder_for_goout;
    }

    public int getDl_voice_id() {
        return dl_voice_id;
    }

    public void setDl_voice_id(int dl_voice_id) {
        this.dl_voice_id = dl_voice_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
