/*
 * All three values are fixed at construction with no setters, so a changed password or hotspot
 * name needs a new instance. Being Serializable lets it be stored or passed whole.
 */
package com.belvirex.common.bean.local_connect;

import java.io.Serializable;

/**
 * Credentials kept for a camera hotspot: its Wi-Fi name, the camera's id and P2P password.
 */
public class LocalConnectData implements Serializable {

    private String ssid;
    private String deviceId;
    private String password;

    public LocalConnectData(String ssid, String deviceId, String password) {
        this.ssid = ssid;
        this.deviceId = deviceId;
        this.password = password;
    }

    public String getSsid() {
        return ssid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }
}
