/*
 * A single-method callback, so a lambda fits. It gives only yes or no, never a reason.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * Told whether a (possibly sleeping, low-power) device is reachable now, after the wake-up or
 * online check of L2OnclickHelper / IntelligentOnclickHelper.
 */
public interface L2DeviceOnlineListener {

    void getDeviceOnLine(boolean isOnline);
}
