/*
 * Carries a flat set of twelve string values with plain getters and setters and no other logic.
 * Every field is a String, so even values that look numeric, such as status_code, stay text and
 * must be compared or parsed as strings by whoever reads them. The class is Serializable and holds
 * only Strings, so a whole instance can go through Java serialization as it is.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import java.io.Serializable;

public class SendBleDeviceBean implements Serializable{
    /**
     * Field names keep their underscores, so anything that maps keys onto these fields by name
     * must use the same spelling.
     */
    private String response;
    private String status_code;
    private String tutkid;
    private String id2_id;
    private String firmware_solution;
    private String pwderr;
    private String ble_keep_on;
    private String id;
    private String end;
    private String add_cnt;
    private String enc;
    private String data;

    /**
     * No accessor validates or converts anything: a field stays null until its setter runs, and a
     * setter stores null or an empty string exactly as given.
     */
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getId2_id() {
        return id2_id;
    }

    public void setId2_id(String id2_id) {
        this.id2_id = id2_id;
    }

    public String getFirmware_solution() {
        return firmware_solution;
    }

    public void setFirmware_solution(String firmware_solution) {
        this.firmware_solution = firmware_solution;
    }

    public String getPwderr() {
        return pwderr;
    }

    public void setPwderr(String pwderr) {
        this.pwderr = pwderr;
    }

    public String getBle_keep_on() {
        return ble_keep_on;
    }

    public void setBle_keep_on(String ble_keep_on) {
        this.ble_keep_on = ble_keep_on;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getAdd_cnt() {
        return add_cnt;
    }

    public void setAdd_cnt(String add_cnt) {
        this.add_cnt = add_cnt;
    }

    public String getEnc() {
        return enc;
    }

    public void setEnc(String enc) {
        this.enc = enc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
