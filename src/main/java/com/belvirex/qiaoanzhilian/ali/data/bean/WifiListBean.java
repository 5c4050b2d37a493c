/*
 * Stores one network's name, cipher number and band, all fixed once built. The two-argument
 * constructor fills the cipher with DEFAULT_ENCRYPTION. Being Serializable, it can pass between
 * screens in an Intent.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * One Wi-Fi network of a scan, or the one the phone is on: name, cipher type (as the add-device
 * screens hand it to the device; 3 when not known) and whether it is a 5 GHz network.
 */
public class WifiListBean implements Serializable {
    /**
     * The cipher value used when the caller does not know the network's security.
     */
    private static final int DEFAULT_ENCRYPTION = 3;

    private String ssid;
    private int encryption;
    private boolean is5G;

    public WifiListBean(String ssid, boolean is5G) {
        this(ssid, DEFAULT_ENCRYPTION, is5G);
    }

    public WifiListBean(String ssid, int encryption, boolean is5G) {
        this.ssid = ssid;
        this.encryption = encryption;
        this.is5G = is5G;
    }

    public String getSsid() {
        return ssid;
    }

    public int getEncryption() {
        return encryption;
    }

    public boolean isIs5G() {
        return is5G;
    }

    @Override
    public String toString() {
        // Lists all three fields, e.g. WifiListBean{ssid=Home, encryption=3, is5G=false}. A null
        // ssid prints as "null".
        return "WifiListBean{ssid=" + ssid + ", encryption=" + encryption + ", is5G=" + is5G + "}";
    }
}
