/*
 * Serializable, so it can be passed between screens as an extra. The nested WifiBean and
 * SendData2DeviceBean are serialized with it, so they must be Serializable as well.
 */
package com.belvirex.biz_dm.bean;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.wifi.WifiBean;

import java.io.Serializable;

/**
 * What the add-device screens hand on to the binding screen: the router's cipher type, the router
 * Wi-Fi (name and password) and what the device told about itself.
 */
public class AddDeviceBean implements Serializable {
    /**
     * sendData2Device sends this to the camera as a decimal string in the cipher form field.
     */
    private int cipher;
    private WifiBean wifi;
    private SendData2DeviceBean sendto;

    public int getCipher() {
        return cipher;
    }

    public void setCipher(int cipher) {
        this.cipher = cipher;
    }

    public WifiBean getWifi() {
        return wifi;
    }

    public void setWifi(WifiBean wifi) {
        this.wifi = wifi;
    }

    public SendData2DeviceBean getSendto() {
        return sendto;
    }

    public void setSendto(SendData2DeviceBean sendto) {
        this.sendto = sendto;
    }
}
