/*
 * Stateless capability checks for a camera used in local mode; each takes the NewDeviceInfo and
 * returns a boolean, an int code or a list. Nearly every method passes the device unchanged to a
 * NewDeviceConfig method of the same or a close name, so its answer, including what happens on a
 * null device, comes from there. Three checks (supportMotionDetectionSwitch, supportSyncPhoneTime
 * and supportWheelControlPtz) read their own key through isY instead. The lens check alone goes
 * through DeviceConfig first. No call order is needed.
 */
package com.belvirex.biz_dm.config;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Capability lookups for a device reached in local (stand-alone, hotspot) mode. Its feature map is
 * the one the camera itself reported (LocalModeFeaturesResult.getDeviceFeatures), held in the same
 * NewDeviceInfo field the cloud fills, so each check reads it the way NewDeviceConfig does.
 */
public class LocalModeDeviceConfig {

    /**
     * The camera names its lens type under "10074", as DeviceConfig.supportEquipmentType reads it.
     */
    public static boolean BinocularLensType(NewDeviceInfo deviceInfo) {
        // Two steps: DeviceConfig pulls the lens value out of the device, and BinocularLensType2
        // judges that value, since it takes the value rather than the device.
        return NewDeviceConfig.BinocularLensType2(DeviceConfig.supportEquipmentType(deviceInfo));
    }

    /**
     * Returns NewDeviceConfig's int code unchanged; what each number means is decided there, not
     * here.
     */
    public static int SupportAlgorithm(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.SupportAlgorithm(deviceInfo);
    }

    /**
     * Int code passed through unchanged, like SupportAlgorithm.
     */
    public static int SupportPushMessageType(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.SupportPushMessageType(deviceInfo);
    }

    /**
     * Int code passed through unchanged; callers compare the number themselves.
     */
    public static int SupportSoundAlarmType(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.SupportSoundAlarmType(deviceInfo);
    }

    /**
     * Public name says support but it delegates to NewDeviceConfig.GetWifiDetect, so search for
     * that name when tracing it.
     */
    public static boolean SupportWifiDetect(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.GetWifiDetect(deviceInfo);
    }

    /**
     * Delegates to the capitalised NewDeviceConfig.GetScreenFlipping.
     */
    public static boolean getScreenFlipping(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.GetScreenFlipping(deviceInfo);
    }

    /**
     * Returns whatever list NewDeviceConfig builds, without copying or filtering it here.
     */
    public static List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo);
    }

    /**
     * Int code passed through unchanged from NewDeviceConfig.
     */
    public static int getSupportMultiMotorType(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.getSupportMultiMotorType(deviceInfo);
    }

    /**
     * Passes straight to NewDeviceConfig.intercomMode; the habit-based half-duplex rule lives in
     * isTalkSimplex, a separate check.
     */
    public static boolean intercomMode(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.intercomMode(deviceInfo);
    }

    public static boolean is4GDevice(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.is4GDevice(deviceInfo);
    }

    public static boolean isSupportAutoTracking(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.isSupportAutoTracking(deviceInfo);
    }

    /**
     * Unlike OldDeviceConfig.isTalkSimplex, this takes no uid; any per-device choice must come
     * from NewDeviceConfig.
     */
    public static boolean isTalkSimplex(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.isTalkSimplex(deviceInfo);
    }

    /**
     * Calls the same NewDeviceConfig.supportVideoMarkRed as supportVideoMarkRed below, so both
     * methods give the same answer.
     */
    public static boolean isVideoMarkRed(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportVideoMarkRed(deviceInfo);
    }

    public static boolean noVoiceDevice(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.noVoiceDevice(deviceInfo);
    }

    public static boolean onlySupport2XFastPlayBack(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.onlySupport2XFastPlayBack(deviceInfo);
    }

    public static boolean panoDevice(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.panoDevice(deviceInfo);
    }

    public static boolean support4GDetail(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.support4GDetail(deviceInfo);
    }

    public static boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo);
    }

    public static boolean supportAlarmPushTimePeriodSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportAlarmPushTimePeriodSet(deviceInfo);
    }

    public static boolean supportAreaDetectAlarm(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportAreaDetectAlarm(deviceInfo);
    }

    public static boolean supportClarity3(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportClarity3(deviceInfo);
    }

    public static boolean supportClarityAuto(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportClarityAuto(deviceInfo);
    }

    public static boolean supportCloudPlatform(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportCloudPlatform(deviceInfo);
    }

    public static boolean supportCruiseSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportCruiseSet(deviceInfo);
    }

    public static boolean supportDetectionOption(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportDetectionOption(deviceInfo);
    }

    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportDoubleFlowCardSoftSwitch(deviceInfo);
    }

    public static boolean supportElevatorCallAlarmSwitch(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo);
    }

    public static boolean supportEventEndTime(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportEventEndTime(deviceInfo);
    }

    public static boolean supportEventVideoFullDayVideoSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportEventVideoFullDayVideoSet(deviceInfo);
    }

    public static boolean supportFaceRecognition(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportFaceRecognition(deviceInfo);
    }

    public static boolean supportFakePtzControl(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportFakePtzControl(deviceInfo);
    }

    public static boolean supportFastPlayback(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportFastPlayback(deviceInfo);
    }

    public static boolean supportHumanDetect(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportHumanDetect(deviceInfo);
    }

    public static boolean supportImageFlip(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportImageFlip(deviceInfo);
    }

    public static boolean supportIndicatorLightSwitch(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportIndicatorLightSwitch(deviceInfo);
    }

    public static boolean supportLightMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportLightMultiTimePeroidSet(deviceInfo);
    }

    /**
     * Returns an int from NewDeviceConfig, not a boolean like its neighbours.
     */
    public static int supportLightingBrightnessSetting(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportLightingBrightnessSetting(deviceInfo);
    }

    public static boolean supportLivePlaybackSameChannel(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportLivePlaybackSameChannel(deviceInfo);
    }

    public static boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportLowPowerPowerDetectionSensitivity(deviceInfo);
    }

    public static boolean supportLowPowerPowerSavingMode(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportLowPowerPowerSavingMode(deviceInfo);
    }

    public static boolean supportMotionDetectionSwitch(NewDeviceInfo deviceInfo) {
        // Reads the feature map directly: true only when "motion_detection_switch" is "Y" in any
        // case.
        return isY(deviceInfo, "motion_detection_switch");
    }

    public static boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportNewAlarmPushTimePeriodSet(deviceInfo);
    }

    public static boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportNewFirmwareWithLowPowerConsumption(deviceInfo);
    }

    public static boolean supportNewVideoTimePeriodSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportNewVideoTimePeriodSet(deviceInfo);
    }

    public static boolean supportNewWhiteLightTimeSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportNewWhiteLightTimeSet(deviceInfo);
    }

    public static boolean supportOptionVoiceAlarm(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportOptionVoiceAlarm(deviceInfo);
    }

    public static boolean supportPersonTrack(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPersonTrack(deviceInfo);
    }

    public static boolean supportPlayStop(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPlayStop(deviceInfo);
    }

    public static boolean supportPlaybackCursor(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPlaybackCursor(deviceInfo);
    }

    public static boolean supportPlaybackPause(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPlaybackPause(deviceInfo);
    }

    public static boolean supportPredistribution(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPredistribution(deviceInfo);
    }

    public static boolean supportPresetPosition(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPresetPosition(deviceInfo);
    }

    public static boolean supportPrivacyMaskMode(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPrivacyMaskMode(deviceInfo);
    }

    public static boolean supportPtzReset(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportPtzReset(deviceInfo);
    }

    public static boolean supportQrCodeBind(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportQrCodeBind(deviceInfo);
    }

    public static boolean supportRecordClarity(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportRecordClarity(deviceInfo);
    }

    public static boolean supportRecordMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportRecordMultiTimePeroidSet(deviceInfo);
    }

    public static boolean supportRelaySwitchOne(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportRelaySwitchOne(deviceInfo);
    }

    public static boolean supportRelaySwitchTwo(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportRelaySwitchTwo(deviceInfo);
    }

    public static boolean supportScreenshot3MillionPixels(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportScreenshot3MillionPixels(deviceInfo);
    }

    public static boolean supportScreenshot5MillionPixels(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportScreenshot5MillionPixels(deviceInfo);
    }

    /**
     * Delegates to NewDeviceConfig.SupportSecurityEnhance, whose name starts with a capital S.
     */
    public static boolean supportSecurityEnhance(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.SupportSecurityEnhance(deviceInfo);
    }

    public static boolean supportSlidingMultipleSwitch(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportSlidingMultipleSwitch(deviceInfo);
    }

    public static boolean supportSoundAlarmPeriodSet(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportSoundAlarmPeriodSet(deviceInfo);
    }

    public static boolean supportSoundFlashLightAlarm(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportSoundFlashLightAlarm(deviceInfo);
    }

    public static boolean supportSyncPhoneTime(NewDeviceInfo deviceInfo) {
        // Direct feature-map read of "sync_phone_time" through isY, with no NewDeviceConfig
        // counterpart used.
        return isY(deviceInfo, "sync_phone_time");
    }

    public static boolean supportTimeCursor(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportTimeCursor(deviceInfo);
    }

    public static boolean supportVideoMarkRed(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportVideoMarkRed(deviceInfo);
    }

    public static boolean supportVolumeSetting(NewDeviceInfo deviceInfo) {
        // Public name differs from the delegate, NewDeviceConfig.GetSupportVolume.
        return NewDeviceConfig.GetSupportVolume(deviceInfo);
    }

    public static boolean supportWakeup(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportWakeup(deviceInfo);
    }

    public static boolean supportWheelControlPtz(NewDeviceInfo deviceInfo) {
        // Direct feature-map read of "support_wheel_control_ptz" through isY.
        return isY(deviceInfo, "support_wheel_control_ptz");
    }

    public static boolean supportWhiteLightModel(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportWhiteLightModel(deviceInfo);
    }

    public static boolean supportYellowLightControl(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportYellowLightControl(deviceInfo);
    }

    public static boolean supportZoom(NewDeviceInfo deviceInfo) {
        return NewDeviceConfig.supportZoom(deviceInfo);
    }

    /**
     * True only when the device, its feature map and the key's value all exist and the value is
     * "Y" ignoring case. For example, {"sync_phone_time":"y"} gives true, while a missing key
     * makes get return null, so equalsIgnoreCase gives false. A null device returns false before
     * the map is touched.
     */
    private static boolean isY(NewDeviceInfo deviceInfo, String key) {
        return deviceInfo != null && deviceInfo.getDeviceFeature() != null
                && "Y".equalsIgnoreCase(deviceInfo.getDeviceFeature().get(key));
    }
}
