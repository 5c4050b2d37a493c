/*
 * Serializable holder for a device's hotspot settings: an int on/off value plus the SSID and
 * password strings. Each has a getter and a setter, so the values can be changed after the object
 * is read.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * The device's own Wi-Fi hotspot (MiFi) of a 4G device.
 */
public class MiFiInfo implements Serializable {

    /**
     * A plain int, so an absent value reads as 0.
     */
    private int mifi_switch;
    private String mifi_ssid;
    private String mifi_pwd;

    public int getMifi_switch() {
        return mifi_switch;
    }

    public void setMifi_switch(int mifi_switch) {
        this.mifi_switch = mifi_switch;
    }

    public String getMifi_ssid() {
        return mifi_ssid;
    }

    public void setMifi_ssid(String mifi_ssid) {
        this.mifi_ssid = mifi_ssid;
    }

    public String getMifi_pwd() {
        return mifi_pwd;
    }

    public void setMifi_pwd(String mifi_pwd) {
        this.mifi_pwd = mifi_pwd;
    }
}
