/*
 * Describes a request to delete an installed algorithm, identified by algorithm_id and
 * algorithm_version, together with buz_sn and user_id. The del_all flag picks between a single
 * delete and a delete-all. It is a plain data holder with getters and setters only.
 */
package com.raldatro.lib_mqtt.bean.intelligent;

public class IntelligentDeleteBean {

    private int cmd;

    private String cmd_type;

    /**
     * An int tops out at 2147483647, so any session id set here must fit in that range. Values too
     * large for an int can't be stored.
     */
    private int sessionid;//随机10M位数

    private int algorithm_version;

    private int algorithm_id;

    private String buz_sn;

    private String user_id;

    /**
     * Because an int field starts at 0, a request built without calling setDel_all carries the
     * "no" value.
     */
    private int del_all;// 是否删除所有　1 是，0 否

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

    public int getSessionid() {
        return sessionid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public int getAlgorithm_version() {
        return algorithm_version;
    }

    public void setAlgorithm_version(int algorithm_version) {
        this.algorithm_version = algorithm_version;
    }

    public int getAlgorithm_id() {
        return algorithm_id;
    }

    public void setAlgorithm_id(int algorithm_id) {
        this.algorithm_id = algorithm_id;
    }

    public String getBuz_sn() {
        return buz_sn;
    }

    public void setBuz_sn(String buz_sn) {
        this.buz_sn = buz_sn;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getDel_all() {
        return del_all;
    }

    public void setDel_all(int del_all) {
        this.del_all = del_all;
    }
}
