/*
 * Serializable holder of a device's phone-call reminder settings. Every field is a string,
 * including the switch, the times, the phone list and the remaining count, so parsing is left to
 * whoever reads them. The first five fields have setters but no getters, so their values can be
 * read only by code that reaches the fields directly or by serializing the object.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Phone-call reminder service of a device, as stored with the device.
 */
public class TelephoneCallInfo implements Serializable {

    private String device_id;
    private String phone_no;
    private String is_cyclepay;
    private String is_claim;
    private String status;
    private String call_phone_switch;
    private String begin_time_str;
    private String end_time_str;
    /**
     * phone_list_str holds the whole phone list in one string; this class neither splits nor
     * checks it.
     */
    private String phone_list_str;
    /**
     * left_call_count is text, not a number, so a caller comparing counts must parse it and handle
     * null.
     */
    private String left_call_count;
    private String expired_time;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setIs_cyclepay(String is_cyclepay) {
        this.is_cyclepay = is_cyclepay;
    }

    public void setIs_claim(String is_claim) {
        this.is_claim = is_claim;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCall_phone_switch() {
        return call_phone_switch;
    }

    public void setCall_phone_switch(String call_phone_switch) {
        this.call_phone_switch = call_phone_switch;
    }

    public String getBegin_time_str() {
        return begin_time_str;
    }

    public void setBegin_time_str(String begin_time_str) {
        this.begin_time_str = begin_time_str;
    }

    public String getEnd_time_str() {
        return end_time_str;
    }

    public void setEnd_time_str(String end_time_str) {
        this.end_time_str = end_time_str;
    }

    public String getPhone_list_str() {
        return phone_list_str;
    }

    public void setPhone_list_str(String phone_list_str) {
        this.phone_list_str = phone_list_str;
    }

    public String getLeft_call_count() {
        return left_call_count;
    }

    public void setLeft_call_count(String left_call_count) {
        this.left_call_count = left_call_count;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }
}
