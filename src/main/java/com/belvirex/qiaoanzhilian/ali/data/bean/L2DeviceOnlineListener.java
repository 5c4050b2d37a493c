package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * Told whether a low-power device answered (is awake and online) before a setting is sent to it.
 */
public interface L2DeviceOnlineListener {

    void getDeviceOnLine(boolean isOnline);
}
