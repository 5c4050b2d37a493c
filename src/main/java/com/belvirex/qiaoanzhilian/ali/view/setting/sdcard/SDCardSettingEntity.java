/*
 * Holds the SD card screen's shared state: the device setting it was opened with, the camera the
 * interactor finds lazily, and the card status and sizes the interactor writes each time a reply
 * or property is read.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;

/**
 * State of the SD card screen: the device's setting entity and what is known about its card.
 */
public class SDCardSettingEntity {

    public DeviceSettingEntity mSetting;
    public P2PCamera mCamera;
    /** Start formatting as soon as the screen opens. */
    public boolean isFormatSd;
    /** The card status has been read from the device. */
    public boolean mSDCardIsGet;
    public boolean mSDCardExist;
    /** Capacity in MB, -1 until read. */
    public int mTotalMB = -1;
    public int mFreeMB = -1;
    /** Legacy record plan, cleared when the plan screen opens. */
    public byte[] recordData;
    public int recordType = -1;

    public SDCardSettingEntity(DeviceSettingEntity setting) {
        mSetting = setting;
    }
}
