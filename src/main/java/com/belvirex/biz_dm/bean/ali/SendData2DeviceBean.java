/*
 * Holds the fields a device sends back while it is being added, plus the bind token the app keeps
 * alongside them. Every field is a String, even ids and flags, so checks compare text. All fields
 * except rtspAuth have setters, so a caller can build or patch one by hand. Being Serializable, it
 * can be put whole into an Intent or Bundle.
 */
package com.belvirex.biz_dm.bean.ali;

import java.io.Serializable;

/**
 * The device's own answer while it is being added (the camera's getPlatformID reply, or the BLE
 * reply): its ids, its firmware solution ("" / "BELVIREX" or "ALI"), and for Aliyun firmware its
 * product key and device name.
 */
public class SendData2DeviceBean implements Serializable {
    private String uid;
    private String tutkid;
    private String id2;
    private String id2_id;
    /**
     * Compare as text. Per the class note, an empty value and "BELVIREX" name the same solution,
     * so a check for only one of them misses the other.
     */
    private String firmware_solution;
    private String result;
    private String pwderr;
    private String ble_keep_on;
    /**
     * dn and pk come only from Aliyun firmware per the class note, so for other firmware expect
     * them unset.
     */
    private String dn;
    private String pk;
    private String rtspAuth;
    /** The Aliyun bind token the app handed the device; not part of its reply. */
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    /**
     * rtspAuth is the only field without a setter, so it holds only what reflection put there.
     */
    public String getRtspAuth() {
        return rtspAuth;
    }

    public String getToken() {
        return token;
    }

    /**
     * The device's reply does not carry the token, so a freshly parsed bean has it null until this
     * is called.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
