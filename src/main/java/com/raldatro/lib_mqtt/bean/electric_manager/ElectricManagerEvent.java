/*
 * Holds a power-management reply as a ResponseEvent. Alongside the usual command code, type,
 * status and sender fields, it carries a power_saving_mode int and two nested parameter objects,
 * AovParamBean and SuperSaveParamBean. The class never links the mode value to which parameter
 * object is filled. Either reference may be null, and each is stored and returned as the same
 * object.
 */
package com.raldatro.lib_mqtt.bean.electric_manager;

import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * 电量管理事件
 */
public class ElectricManagerEvent implements ResponseEvent {

    private String cmd_type;
    private int cmd;
    private int status;

    private String form_type;

    private String from_id;

    /**
     * Holds a plain int with no range check. Any value passes through, and an unset mode reads 0.
     */
    private int power_saving_mode;

    /**
     * Both nested beans are kept by reference. Code that changes an object after passing it to a
     * setter also changes what this event returns.
     */
    private AovParamBean aov_param;

    private SuperSaveParamBean super_save_param;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getForm_type() {
        return form_type;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public int getPower_saving_mode() {
        return power_saving_mode;
    }

    public void setPower_saving_mode(int power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public AovParamBean getAov_param() {
        return aov_param;
    }

    public void setAov_param(AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    public SuperSaveParamBean getSuper_save_param() {
        return super_save_param;
    }

    public void setSuper_save_param(SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
    }
}
