/*
 * Serializable value holder for a network to join; WifiSwitchUtil.findAndConnect reads its ssid
 * and pwd.
 */
package com.belvirex.common.wifi;

import java.io.Serializable;

/**
 * The Wi-Fi a device is to join: name, password, the phone's Wi-Fi MAC and the cipher type
 * (sNewStaCipher, as WPAUtil's keys number them).
 */
public class WifiBean implements Serializable {

    /**
     * A null or empty name makes findAndConnect fail at once.
     */
    private String ssid;
    /**
     * A null password is treated as empty, which means an open network.
     */
    private String pwd;
    private String mac;
    /**
     * Stays 0 until set, which matches none of the prefixes 1 to 3.
     */
    private int sNewStaCipher;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getsNewStaCipher() {
        return sNewStaCipher;
    }

    public void setsNewStaCipher(int sNewStaCipher) {
        this.sNewStaCipher = sNewStaCipher;
    }
}
