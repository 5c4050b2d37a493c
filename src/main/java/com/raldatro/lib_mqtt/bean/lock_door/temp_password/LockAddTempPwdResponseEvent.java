/*
 * Holds the reply to an add-temporary-password command, with a getter and setter for every field.
 * It repeats the request's password type, text, schedule and business number under the same names.
 * It adds the pwd_id assigned by the lock and a status. It declares Serializable as well as
 * ResponseEvent.
 */
package com.raldatro.lib_mqtt.bean.lock_door.temp_password;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.io.Serializable;

public class LockAddTempPwdResponseEvent implements ResponseEvent, Serializable {

    private int cmd;
    private String cmd_type;
    private String from_type;
    private String from_id;
    private int pwd_type; //  临时密码类型
    private String passwd; //  密码的内容
    /**
     * LockAddTempPwdCommand has no such field; this id exists only on the reply side.
     */
    private int pwd_id; // 门锁生成的密码pwd_id
    /**
     * Same type as the schedule sent in the command, so a reply schedule can be compared field by
     * field with the request.
     */
    private LockPwdScheduleInfo pwd_schedule; // 时间段
    private String buz_sn; //  密码编号
    /**
     * Defaults to 0 when never set, like every int field here.
     */
    private int status;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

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

    public int getPwd_type() {
        return pwd_type;
    }

    public void setPwd_type(int pwd_type) {
        this.pwd_type = pwd_type;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getPwd_id() {
        return pwd_id;
    }

    public void setPwd_id(int pwd_id) {
        this.pwd_id = pwd_id;
    }

    public LockPwdScheduleInfo getPwd_schedule() {
        return pwd_schedule;
    }

    public void setPwd_schedule(LockPwdScheduleInfo pwd_schedule) {
        this.pwd_schedule = pwd_schedule;
    }

    public String getBuz_sn() {
        return buz_sn;
    }

    public void setBuz_sn(String buz_sn) {
        this.buz_sn = buz_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
