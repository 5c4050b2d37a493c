/*
 * Serializable holder for one device's settings state, passed to the adapter and to both wrappers.
 * The constructor records the device's position in the main device list and also stores the parsed
 * firmware version in the static PlayerStatus.devVersion. The other fields keep Java defaults,
 * apart from the preset byte buffers and mTimeIndex.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.Serializable;

public class DeviceSettingEntity implements Serializable {

    public NewDeviceInfo mDevice;
    public int mDeviceIndex;
    public boolean mGuardFirmwareUpdate;
    public boolean mLocalMode;
    public boolean mUseCloudStorage;
    public boolean isFlip;
    public boolean isSupportHdrMode;
    public boolean isLcdRotation;
    public int mProgressValue;
    public boolean newUpdate;
    public boolean isUpgradeErrorHandler;
    public String deviceFirmwareVersion;
    public String deviceModel;
    public String wifiSSID;

    public int mTimeIndex = 50;
    public String timeZone;
    public byte[] bytesNull = new byte[8];
    public byte[] timeZoneData;

    public byte[] szTimeZoneString = new byte[256];


    public int buzzer_status;


    public int currentPirSensityValue;
    public int currentPirValue;

    public boolean mqtt;

    public DeviceSettingEntity(NewDeviceInfo mDevice) {
        this.mDevice = mDevice;
        // A null device leaves mDeviceIndex at 0 and leaves PlayerStatus.devVersion unchanged.
        if (this.mDevice != null) {
            this.mDeviceIndex = MainPageHelper.getDevicePosition(mDevice.getUId());
            PlayerStatus.devVersion = DeviceUtil.getDeviceVersion(this.mDevice.getDeviceVersion());
        }
    }

}
