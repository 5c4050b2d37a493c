/*
 * Plain mutable holder of four setting values. It implements Serializable so CommonData can put it
 * whole into a Bundle next to the device. Until a setter runs, the ints read 0 and the strings
 * read null, which is also what CommonData copies out.
 */
package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/**
 * Snapshot of the settings screen's current values, handed to the sub-screens.
 */
public class SettingBean implements Serializable {
    /**
     * Kept as ints so CommonData.getBundle can also copy them into the Bundle with putInt.
     */
    private int currentPirSensityValue;
    private int currentPirValue;
    private String deviceFirmwareVersion;
    private String deviceModel;

    public int getCurrentPirSensityValue() {
        return currentPirSensityValue;
    }

    public void setCurrentPirSensityValue(int currentPirSensityValue) {
        this.currentPirSensityValue = currentPirSensityValue;
    }

    public int getCurrentPirValue() {
        return currentPirValue;
    }

    public void setCurrentPirValue(int currentPirValue) {
        this.currentPirValue = currentPirValue;
    }

    public String getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(String deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
