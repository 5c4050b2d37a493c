/*
 * Declares the device-setting operations used by the settings screen: status setup, switches and
 * modes, firmware status and upgrade, relays, time sync and release. Most switch methods take an
 * int tag or boolean state plus a callback type nested in DeviceSettingAdapter. The implementing
 * class decides how each request reaches the device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;

import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

public interface SettingAdapterInterface {

    /**
     * Only this method and getFirmwareStates receive the hosting Activity. Here it comes with the
     * LAN-login flag and a TUTKSettingWrapper.InitCallback.
     */
    void initDeviceStatus(Activity activity, boolean islanLogin, TUTKSettingWrapper.InitCallback initCallback);

    void initGetNetWorkWiFi();
    /**
     * 亮度灯
     *
     */
    void lightSwitch(int tag, DeviceSettingAdapter.LightSwitchCallback lightSwitchCallback);

    void imgFlip(boolean checkFlip, boolean checkMirror, DeviceSettingAdapter.ImgFlipCallback imgFlipCallback);

    void setDeviceId(String deviceId);

    void lockChildLock(int tag, DeviceSettingAdapter.LockChildModeCallback lockChildModeCallback);

    void automaticTrack(int tag, DeviceSettingAdapter.AutomaticTrackCallback automaticTrackCallback);

    void personTrack(int tag, DeviceSettingAdapter.PersonTrackCallback personTrackCallback);

    void supportHdrMode(boolean shouldOpen, boolean isOn, DeviceSettingAdapter.HdrModeCallback hdrModeCallback);

    /**
     * This is the only method that takes its callback before its boolean argument; every other
     * method with parameters puts the callback last, so watch the order when calling or
     * implementing it.
     */
    void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback switchCloudCallback, boolean mIsOpenCloudStorage);

    void supportLcdRotation(boolean shouldOpen, boolean isOn, DeviceSettingAdapter.LcdRotationCallback lcdRotationCallback);

    void getFirmwareStates(Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback firmwareCallback);

    void syncPhoneTime();

    void buzzerAlarmClick(int tag, DeviceSettingAdapter.BuzzerAlarmCallback buzzerAlarmCallback);

    void doUpgrade();

    void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback);

    void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback);

    void p2pSendInstruction(FirmwareUpdateData data);

    void release();
}
