/*
 * Holds the reply to a delete-user-password command, with a getter and setter per field. It
 * carries from_type, from_id, the command identity, the user id, buz_type, the array of deleted
 * password ids and a status. Values are stored as given, without checks.
 */
package com.raldatro.lib_mqtt.bean.lock_door.user_detail;

import com.raldatro.lib_mqtt.event.ResponseEvent;

public class LockDeleteUserPwdResponseEvent implements ResponseEvent {
    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int lock_user_id; //用户在门锁上的编号
    private int buz_type;
    /**
     * The getter and setter pass the same array reference without copying. The field stays null
     * when no value was set.
     */
    private int pwd_ids[]; // 被删除的密码编号
    /**
     * Defaults to 0 when never set.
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

    public int getLock_user_id() {
        return lock_user_id;
    }

    public void setLock_user_id(int lock_user_id) {
        this.lock_user_id = lock_user_id;
    }

    public int getBuz_type() {
        return buz_type;
    }

    public void setBuz_type(int buz_type) {
        this.buz_type = buz_type;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it also change this event's
     * contents.
     */
    public int[] getPwd_ids() {
        return pwd_ids;
    }

    public void setPwd_ids(int[] pwd_ids) {
        this.pwd_ids = pwd_ids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
