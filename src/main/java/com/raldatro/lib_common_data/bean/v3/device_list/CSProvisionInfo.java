/*
 * Records one device's cs provisioning state as flat fields. These are device id, online state, cs
 * support info, type, status, operation, buy guide, vas package id and name, first-provision,
 * latest-operation and expire times, a cycle-pay value, a promotion type and an inSpiritDevice
 * flag. Getters return fields as stored with no defaults, so unset strings come back null.
 * CsInfoResponse.DataBean carries a similar set under camelCase names; nothing in this class
 * converts between the two.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class CSProvisionInfo implements Serializable {

    /**
     * Fields have no access modifier, so any class in the device_list package can read or write
     * them directly, bypassing the setters.
     */
    String device_id;
    /**
     * Kept as a String, not a boolean, so callers compare text values to test it.
     */
    String is_cyclepay;
    String online_state;
    String cs_support_info;
    String cs_type;
    String cs_status;
    String cs_operation;
    String cs_buy_guide;
    String vas_pkg_id;
    String vas_pkg_name;
    /**
     * The time fields are strings and are never parsed here, so ordering or comparing them is up
     * to the caller.
     */
    String first_provsion_time;
    String latest_operation_time;
    String expire_time;
    /**
     * Primitives default to 0 and false when never set.
     */
    int promotion_type;

    boolean inSpiritDevice;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getOnline_state() {
        return online_state;
    }

    public void setOnline_state(String online_state) {
        this.online_state = online_state;
    }

    public String getCs_support_info() {
        return cs_support_info;
    }

    public void setCs_support_info(String cs_support_info) {
        this.cs_support_info = cs_support_info;
    }

    public String getCs_type() {
        return cs_type;
    }

    public void setCs_type(String cs_type) {
        this.cs_type = cs_type;
    }

    public String getCs_status() {
        return cs_status;
    }

    public void setCs_status(String cs_status) {
        this.cs_status = cs_status;
    }

    public String getCs_operation() {
        return cs_operation;
    }

    public void setCs_operation(String cs_operation) {
        this.cs_operation = cs_operation;
    }

    public String getCs_buy_guide() {
        return cs_buy_guide;
    }

    public void setCs_buy_guide(String cs_buy_guide) {
        this.cs_buy_guide = cs_buy_guide;
    }

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
        this.vas_pkg_name = vas_pkg_name;
    }

    public String getFirst_provsion_time() {
        return first_provsion_time;
    }

    public void setFirst_provsion_time(String first_provsion_time) {
        this.first_provsion_time = first_provsion_time;
    }

    public String getLatest_operation_time() {
        return latest_operation_time;
    }

    public void setLatest_operation_time(String latest_operation_time) {
        this.latest_operation_time = latest_operation_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getIs_cyclepay() {
        return is_cyclepay;
    }

    public void setIs_cyclepay(String is_cyclepay) {
        this.is_cyclepay = is_cyclepay;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public void setInSpiritDevice(boolean inSpiritDevice) {
        this.inSpiritDevice = inSpiritDevice;
    }
}
