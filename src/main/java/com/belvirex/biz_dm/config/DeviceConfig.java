package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade for capability queries. With non-empty original feature data, each query goes to
 * LocalModeDeviceConfig in local mode and to NewDeviceConfig otherwise. Without that data it falls
 * back to OldDeviceConfig, usually keyed by model string, or to a fixed default. Most methods do
 * not accept a null deviceInfo on the fallback path.
 */
public class DeviceConfig {

    //<editor-fold desc="基本判断">

    private static boolean containDevice(String device, String deviceSeries) {
        // This is a substring match, so "S1" also matches any model that merely contains it, such
        // as "JA-S10". A null device gives false.
        return device != null && device.contains(deviceSeries);
    }

    public static boolean isS1Device(String deviceModel) {
        return containDevice(deviceModel, "S1");
    }

    /**
     * 是否低功耗设备
     */
    public static Boolean isLowPowerDevice(NewDeviceInfo deviceInfo) {
        // The return type is the boxed Boolean; a null deviceInfo gives false.
        if (null == deviceInfo) {
            return false;
        }
        return deviceInfo.isLowPowerDevice();
    }

    /**
     * 设备类型 bType 为 2
     */
    public static Boolean isLing(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        // Unknown types come back as -1, so this is false for them.
        return supportEquipmentType(deviceInfo) == 2;
    }

    /**
     * 是否锁门设备
     * 锁门设备：  bType:  16
     */
    public static Boolean isLockDoor(NewDeviceInfo deviceInfo) {
        // Reads the lens type from getDeviceInfo() in every mode, unlike isLing and the others,
        // which go through supportEquipmentType and so use key "10074" in local mode.
        if (null == deviceInfo || deviceInfo.getDeviceInfo() == null) return false;
        return deviceInfo.getDeviceInfo().getBinocularLensType() == 16;
    }

    /**
     * 按 bType 字符串判断是否锁门设备 (16)
     */
    public static Boolean isLockDoor(String binocularLensType) {
        // The argument must not be null, or equals throws. The match is an exact string, so " 16"
        // or "016" do not count.
        return binocularLensType.equals("16");
    }

    /**
     * 是否支持HDR模式
     */
    public static boolean isSupportHdrMove(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        return NewDeviceConfig.getSupportHdrMode(deviceInfo);
    }

    public static int getSupportMultiMotorType(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            // A null deviceInfo is logged and reported as 0.
            LogUtil.d("oa", "device info null");
            return 0;
        }
        return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.getSupportMultiMotorType(deviceInfo) : NewDeviceConfig.getSupportMultiMotorType(deviceInfo);

    }

    /**
     * S3系列
     */
    public static Boolean isS3(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        return supportEquipmentType(deviceInfo) == 4;
    }

    public static Boolean isS6(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        return supportEquipmentType(deviceInfo) == 6;
    }

    /**
     * A6K系列
     */
    public static Boolean isA6K(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        return supportEquipmentType(deviceInfo) == 11;
    }

    /**
     * 是否a7b
     * bType 7 或 MiFi(13)
     */
    public static Boolean isA7B(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        // A MiFi device (13) also reports true here. Callers that need to tell the two apart must
        // test isMiFi first.
        return supportEquipmentType(deviceInfo) == 7 || isMiFi(deviceInfo);
    }

    /**
     * 是否是MiFi系列
     */
    public static Boolean isMiFi(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        return supportEquipmentType(deviceInfo) == 13;
    }

    /**
     * 是否是MiFi17
     */
    public static Boolean isMiFi17(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        return supportEquipmentType(deviceInfo) == 17;
    }

    /**
     * 是否是A7B并且有电池
     */
    public static Boolean isA7BBattery(NewDeviceInfo deviceInfo, boolean isDevshare) {
        if (null == deviceInfo) return false;

        String bType = "";
        // In the share path a capacity of "0" or empty means no battery. When local properties are
        // null, bType stays "" and the final check returns false. getDeviceInfo() must be non-null
        // here.
        if (isDevshare) {
            if (deviceInfo.getDeviceInfo().getLocalProperties() != null) {
                bType = String.valueOf(deviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                if (TextUtils.isEmpty(bType) || bType.equals("0")) {
                    return false;
                }
            }
        } else {
            if (deviceInfo.getBelvirexInfo() != null && deviceInfo.getBelvirexInfo().getProperties() != null) {
                // In this path any non-empty capacity string counts as having a battery. No "0"
                // check is made.
                bType = deviceInfo.getBelvirexInfo().getProperties().getCapacity();
            }
        }
        // Requires bType exactly 7, so MiFi (13) is excluded here even though isA7B accepts it.
        return (supportEquipmentType(deviceInfo) == 7) && !TextUtils.isEmpty(bType);
    }

    /**
     * 是否是AOV
     */
    public static Boolean isAov(NewDeviceInfo deviceInfo) {
        if (null == deviceInfo) return false;
        // supportEquipmentType runs once per comparison; in local mode each run parses the "10074"
        // entry again.
        return supportEquipmentType(deviceInfo) == 18
                || supportEquipmentType(deviceInfo) == 19
                || supportEquipmentType(deviceInfo) == 20
                || supportEquipmentType(deviceInfo) == 22;
    }

    /**
     * 是否支持推送策略设置
     */
    public static final int SupportPushMessageType(NewDeviceInfo deviceInfo) {
        // -1 marks "no feature data", including a null deviceInfo.
        if (!supportNewDeviceFeature(deviceInfo)) {
            return -1;
        }
        return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.SupportPushMessageType(deviceInfo) : NewDeviceConfig.SupportPushMessageType(deviceInfo);
    }

    /**
     * 支持哪种声音报警
     */
    public static final int SupportSoundAlarmType(NewDeviceInfo deviceInfo) {
        // -1 marks "no feature data", including a null deviceInfo.
        if (!supportNewDeviceFeature(deviceInfo)) {
            return -1;
        }
        return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.SupportSoundAlarmType(deviceInfo) : NewDeviceConfig.SupportSoundAlarmType(deviceInfo);
    }

    /**
     * 是否支持断网检测
     */
    public static final boolean GetWifiDetect(NewDeviceInfo deviceInfo) {
        if (!supportNewDeviceFeature(deviceInfo)) {
            return false;
        }
        return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.SupportWifiDetect(deviceInfo) : NewDeviceConfig.GetWifiDetect(deviceInfo);
    }

    /**
     * 扬声器音量    true 设备支持音量   false 设备不支持
     */
    public static final boolean GetSupportVolume(NewDeviceInfo deviceInfo) {
        if (!supportNewDeviceFeature(deviceInfo)) {
            return false;
        }
        return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportVolumeSetting(deviceInfo) : NewDeviceConfig.GetSupportVolume(deviceInfo);
    }

    /**
     * 是否 3摄设备
     */
    public static boolean ThreeCamera(NewDeviceInfo deviceInfo) {
        // deviceInfo must not be null. A framework flag from either source is needed, and even
        // then the result is false without non-empty feature data, because supportFakePtzControl
        // requires it.
        if (deviceInfo.getSoftwareFramework() || NewDeviceConfig.getSoftwareFramework(deviceInfo)) {
            return supportFakePtzControl(deviceInfo);
        }
        return false;
    }

    /**
     * @return 是否 4摄设备
     * bType 为 9、10、20、22
     */
    public static Boolean FourCamera(NewDeviceInfo deviceInfo) {
        // bType 20 and 22 are also AOV, so a device can be both FourCamera and isAov.
        if (null == deviceInfo) return false;
        return supportEquipmentType(deviceInfo) == 9
                || supportEquipmentType(deviceInfo) == 10
                || supportEquipmentType(deviceInfo) == 20
                || supportEquipmentType(deviceInfo) == 22;
    }

    /**
     * 支持的算法类型
     */
    public static int SupportAlgorithm(NewDeviceInfo deviceInfo) {
        // -1 marks "no feature data", including a null deviceInfo.
        if (!supportNewDeviceFeature(deviceInfo)) {
            return -1;
        }
        return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.SupportAlgorithm(deviceInfo) : NewDeviceConfig.SupportAlgorithm(deviceInfo);
    }

    /**
     * The bType source depends on the mode. In local mode it is the "10074" entry of the original
     * feature map, parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException. On the Belvirex cloud it is the binocular lens type from
     * getDeviceInfo(). Ali and every other case give -1, which matches none of the isXxx checks.
     * deviceInfo is not null-checked here; the callers do that.
     */
    public static int supportEquipmentType(NewDeviceInfo deviceInfo) {
        if (deviceInfo.isLocalMode()) {
            if (deviceInfo.getOriginalDeviceFeature() != null) {
                String bType = deviceInfo.getOriginalDeviceFeature().get("10074");
                if (bType != null) {
                    return Integer.parseInt(bType);
                }
            }
            return -1;
        } else {
            if (deviceInfo.isPlatformBelvirex() && deviceInfo.getDeviceInfo() != null) {
                return deviceInfo.getDeviceInfo().getBinocularLensType();
            } else if (deviceInfo.isPlatformAli()) {
                return -1;
            }
            return -1;
        }
    }

    /**
     * Gate for the capability-set paths: deviceInfo must be non-null and its original feature map
     * non-empty, so an empty map counts the same as no data. Only the original map is tested. The
     * cloud branches that then read getDeviceFeature() rely on that map separately.
     */
    public static boolean supportNewDeviceFeature(NewDeviceInfo deviceInfo) {
        return deviceInfo != null && deviceInfo.getOriginalDeviceFeature() != null &&
                deviceInfo.getOriginalDeviceFeature().size() > 0;
    }

    /**
     * 是否变焦枪球设备
     * bType 为 5、9、11、22
     */
    public static boolean supportZoomGunBall(NewDeviceInfo deviceInfo) {
        // Local mode compares the "10074" value ignoring case. The cloud path uses exact equals on
        // "binocular_lens_type" and needs getDeviceFeature() to be non-null. bType 9, 11 and 22
        // also fall in FourCamera or isA6K.
        if (deviceInfo.isLocalMode()) {
            if (deviceInfo.getOriginalDeviceFeature() != null) {
                String bType = deviceInfo.getOriginalDeviceFeature().get("10074");
                return "5".equalsIgnoreCase(bType) || "9".equalsIgnoreCase(bType) || "11".equalsIgnoreCase(bType) || "22".equalsIgnoreCase(bType);
            }
        } else {
            String bType = deviceInfo.getDeviceFeature().get("binocular_lens_type");
            if (bType != null) {
                return bType.equals("5") ||
                        bType.equals("9") ||
                        bType.equals("11") ||
                        bType.equals("22");
            }
        }
        return false;
    }
    //</editor-fold>

    //<editor-fold desc="吉特设备">

    /**
     * 是否显示网络类型
     * bType 为 8
     */
    public static boolean supportDisplayNetType(NewDeviceInfo deviceInfo) {
        // Both local and cloud modes read "binocular_lens_type" from getDeviceFeature(); the
        // "10074" key is not consulted. Only "8" returns true.
        if (null != deviceInfo.getDeviceFeature() && null != deviceInfo.getDeviceFeature().get("binocular_lens_type")) {
            String bType = deviceInfo.getDeviceFeature().get("binocular_lens_type");
            if (bType != null) {
                return bType.equals("8");
            }
        }
        return false;
    }

    //</editor-fold>

    //<editor-fold desc="支持能力集">

    /**
     * 是否支持zoom
     *
     */
    public static final boolean supportZoom(NewDeviceInfo deviceInfo) {
        // Outside local mode a non-empty variable-zoom value is needed before either config is
        // asked. Local mode never falls back to OldDeviceConfig.
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return LocalModeDeviceConfig.supportZoom(deviceInfo);
            } else if (!TextUtils.isEmpty(deviceInfo.getVariableZoom())) {
                // A cloud device with feature data but an empty variable-zoom value falls through
                // to false.
                return NewDeviceConfig.supportZoom(deviceInfo);
            }
        } else {
            if (deviceInfo.isLocalMode()) return false;
            if (!TextUtils.isEmpty(deviceInfo.getVariableZoom())) {
                return OldDeviceConfig.supportZoom(deviceInfo);
            }
        }
        return false;
    }

    /**
     * 是否支持电梯呼叫报警开关
     */
    public static final boolean supportElevatorCallAlarmSwitch(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo) : NewDeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo);
        }
        return OldDeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo);
    }

    /**
     * 视频比例是否为4:3
     */
    public static boolean is4Bi3PlayRatio(NewDeviceInfo deviceInfo) {
        String playRatio = getPlayRatio(deviceInfo);
        return "4:3".equals(playRatio);
    }

    /**
     * Lookup order: local mode uses key "10006"; cloud with feature data uses
     * "play_the_proportion". Both return the map value as is, so a missing key yields null, not
     * "16:9". A Belvirex device without feature data uses its resolution unless that is empty or
     * "None", then the 4:3 model list. Anything else gets "16:9". deviceInfo must not be null.
     */
    public static String getPlayRatio(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                return deviceInfo.getOriginalDeviceFeature().get("10006");
            } else {
                return deviceInfo.getDeviceFeature().get("play_the_proportion");
            }
        } else if (deviceInfo.isPlatformBelvirex()) {
            String resolution = deviceInfo.getBelvirexDeviceBean().getResolution();
            if (!TextUtils.isEmpty(resolution) && !"None".equals(resolution)) {
                return resolution;
            }
            if (OldDeviceConfig.support4Bi3Definition(deviceInfo.getDeviceModel())) {
                return "4:3";
            }
        }
        return "16:9";
    }

    public static boolean supportClarity3(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportClarity3(deviceInfo) : NewDeviceConfig.supportClarity3(deviceInfo);
        }
        if (deviceInfo != null && deviceInfo.isPlatformBelvirex()) {
            // Old Belvirex devices reuse the 4:3 model list, so clarity 3 goes together with the 4:3
            // ratio for them.
            return OldDeviceConfig.support4Bi3Definition(deviceInfo.getDeviceModel());
        }
        return false;
    }

    /**
     * 支持唤醒
     */
    public static boolean supportWakeup(NewDeviceInfo deviceInfo) {
        // Old devices are decided by model. This is separate from supportWakeUp, which is false in
        // local mode and without feature data.
        boolean result = false;
        if (!supportNewDeviceFeature(deviceInfo)) {
            result = OldDeviceConfig.supportWakeup(deviceInfo.getDeviceModel());
        } else {
            result = deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportWakeup(deviceInfo) : NewDeviceConfig.supportWakeup(deviceInfo);
        }
        return result;
    }

    public static boolean panoDevice(NewDeviceInfo deviceInfo) {
        // Null-safe, because the fast-playback fallbacks call it.
        if (null == deviceInfo) return false;
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.panoDevice(deviceInfo) : NewDeviceConfig.panoDevice(deviceInfo);
        }
        return OldDeviceConfig.panoDevice(deviceInfo.getDeviceModel());
    }

    public static boolean notSupportLight(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // Inverted query. In local mode without feature data the light is treated as
            // unsupported (true), while the other fallbacks return false.
            return deviceInfo.isLocalMode() ? !LocalModeDeviceConfig.supportIndicatorLightSwitch(deviceInfo) : !NewDeviceConfig.supportIndicatorLightSwitch(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return true;
        return OldDeviceConfig.notSupportLight(deviceInfo.getDeviceModel());
    }

    public static boolean supportAutoTrack(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.isSupportAutoTracking(deviceInfo) : NewDeviceConfig.isSupportAutoTracking(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportAutoTrack(deviceInfo.getDeviceModel(), deviceInfo.getFeatureList());
    }

    public static boolean supportFaceRecognition(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportFaceRecognition(deviceInfo) : NewDeviceConfig.supportFaceRecognition(deviceInfo);
        }
        return OldDeviceConfig.supportFaceRecognition(deviceInfo.getDeviceModel());
    }

    public static final boolean supportWhiteLightModel(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportWhiteLightModel(deviceInfo) : NewDeviceConfig.supportWhiteLightModel(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportWhiteLightModel(deviceInfo.getDeviceModel());
    }

    public static final boolean supportYellowLightControl(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportYellowLightControl(deviceInfo) : NewDeviceConfig.supportYellowLightControl(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportYellowLightControl(deviceInfo.getDeviceModel());
    }

    public static boolean supportHumanDetect(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportHumanDetect(deviceInfo) : NewDeviceConfig.supportHumanDetect(deviceInfo);
        }
        return OldDeviceConfig.supportHumanDetect(deviceInfo.getDeviceModel());
    }

    public static boolean supportDetectionOption(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportDetectionOption(deviceInfo) : NewDeviceConfig.supportDetectionOption(deviceInfo);
        }
        return OldDeviceConfig.supportDetectionOption(deviceInfo.getDeviceModel());
    }

    public static boolean supportOptionVoiceAlarm(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportOptionVoiceAlarm(deviceInfo) : NewDeviceConfig.supportOptionVoiceAlarm(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportOptionVoiceAlarm(deviceInfo.getDeviceModel(), deviceInfo.getDeviceVersion());
    }

    public static boolean noVoiceDevice(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.noVoiceDevice(deviceInfo) : NewDeviceConfig.noVoiceDevice(deviceInfo);
        }
        return OldDeviceConfig.noVoiceDevice(deviceInfo.getDeviceModel());
    }

    /**
     * Always decided by model and version, even for devices with feature data.
     */
    public static boolean supportGarbageClassificationVoiceAlarm(NewDeviceInfo deviceInfo) {
        return OldDeviceConfig.supportGarbageClassificationVoiceAlarm(deviceInfo.getDeviceModel(), deviceInfo.getDeviceVersion());
    }

    /**
     * Always decided by model, even for devices with feature data.
     */
    public static boolean supportWeaMaskVoiceAlarm(NewDeviceInfo deviceInfo) {
        return OldDeviceConfig.supportWeaMaskVoiceAlarm(deviceInfo.getDeviceModel());
    }

    /**
     * With feature data, only a model equal to "S1", ignoring case, qualifies. This is stricter
     * than the substring test in isS1Device.
     */
    public static boolean supportPirAndPowerManage(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return "S1".equalsIgnoreCase(deviceInfo.getDeviceModel());
        }
        return OldDeviceConfig.supportPirAndPowerManage(deviceInfo.getDeviceModel());
    }

    public static boolean supportQrCodeBind(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportQrCodeBind(deviceInfo) : NewDeviceConfig.supportQrCodeBind(deviceInfo);
        }
        return OldDeviceConfig.supportQrCodeBind(deviceInfo.getDeviceModel());
    }

    public static boolean support4GDetail(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.support4GDetail(deviceInfo) : NewDeviceConfig.support4GDetail(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.support4GDetail(deviceInfo.getDeviceModel());
    }

    public static boolean notSupportImageFlip(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? !LocalModeDeviceConfig.supportImageFlip(deviceInfo) : !NewDeviceConfig.supportImageFlip(deviceInfo);
        }
        // Local mode without feature data gives false, so flipping is treated as supported.
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.notSupportImageFlip(deviceInfo.getDeviceModel());
    }

    public static boolean notSupportTalk(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? !LocalModeDeviceConfig.intercomMode(deviceInfo) : !NewDeviceConfig.intercomMode(deviceInfo);
        }
        return OldDeviceConfig.notSupportTalk(deviceInfo.getDeviceModel());
    }

    public static boolean isTalkSimplex(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.isTalkSimplex(deviceInfo) : NewDeviceConfig.isTalkSimplex(deviceInfo);
        }
        // Old devices are decided by model together with the UID.
        return OldDeviceConfig.isTalkSimplex(deviceInfo.getDeviceModel(), deviceInfo.getUId());
    }

    /**
     * There is no feature-data gate; both configs are asked directly.
     */
    public static boolean is4GDevice(NewDeviceInfo deviceInfo) {
        return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.is4GDevice(deviceInfo) : NewDeviceConfig.is4GDevice(deviceInfo);
    }

    public static boolean isSupportGetBattery(NewDeviceInfo deviceInfo) {
        // Devices with feature data always give false; only old models can report battery reading.
        if (supportNewDeviceFeature(deviceInfo)) {
            return false;
        }
        return OldDeviceConfig.isSupportGetBattery(deviceInfo.getDeviceModel());
    }

    public static boolean isSupportVideoMarkRed(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportVideoMarkRed(deviceInfo) : NewDeviceConfig.supportVideoMarkRed(deviceInfo);
        }
        return OldDeviceConfig.isSupportVideoMarkRed(deviceInfo);
    }

    /**
     * With feature data: local mode needs local properties; the Belvirex cloud still asks
     * OldDeviceConfig; Ali is red only when AlarmLabelRed is exactly 1. Without feature data this
     * returns OldDeviceConfig.isSupportVideoMarkRed, the same value isSupportVideoMarkRed gives.
     */
    public static boolean isVideoMarkRed(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo != null) {
                if (deviceInfo.isLocalMode()) {
                    if (deviceInfo.getDeviceInfo().getLocalProperties() != null) {
                        return LocalModeDeviceConfig.isVideoMarkRed(deviceInfo);
                    }
                } else {
                    if (deviceInfo.isPlatformBelvirex()) {
                        return OldDeviceConfig.isVideoMarkRed(deviceInfo);
                    }
                    // 阿里云平台：AlarmLabelRed 为 1 时标红
                    if (deviceInfo.isPlatformAli() && deviceInfo.getAliProperties() != null
                            && deviceInfo.getAliProperties().getAlarmLabelRed() != null
                            && 1 == deviceInfo.getAliProperties().getAlarmLabelRed().getValue()) {
                        return true;
                    }
                }
            }
            return false;
        }
        return OldDeviceConfig.isSupportVideoMarkRed(deviceInfo);
    }

    public static boolean notSupportAlarmPushTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? !LocalModeDeviceConfig.supportAlarmPushTimePeriodSet(deviceInfo) : !NewDeviceConfig.supportAlarmPushTimePeriodSet(deviceInfo);
        }
        return OldDeviceConfig.notSupportAlarmPushTimePeriodSet(deviceInfo.getDeviceModel());
    }

    public static final boolean supportLightMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        // The Ali platform returns true before any other check, so deviceInfo must not be null.
        if (deviceInfo.isPlatformAli()) return true;
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportLightMultiTimePeroidSet(deviceInfo) : NewDeviceConfig.supportLightMultiTimePeroidSet(deviceInfo);
        }
        return false;
    }

    public static final boolean supportNewWhiteLightTimeSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportNewWhiteLightTimeSet(deviceInfo) : NewDeviceConfig.supportNewWhiteLightTimeSet(deviceInfo);
        }
        return false;
    }

    public static final boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        // The Ali platform is accepted first, whatever its feature data.
        if (deviceInfo.isPlatformAli()) return true;
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo) : NewDeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo);
        }
        // An old Belvirex device qualifies when its feature list holds id 2028.
        return deviceInfo != null && deviceInfo.isPlatformBelvirex() && deviceInfo.getFeatureList() != null
                && deviceInfo.getFeatureList().contains(2028);
    }

    public static final boolean supportRecordMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        // The Ali platform is accepted first, whatever its feature data.
        if (deviceInfo.isPlatformAli()) return true;
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportRecordMultiTimePeroidSet(deviceInfo) : NewDeviceConfig.supportRecordMultiTimePeroidSet(deviceInfo);
        }
        return false;
    }

    public static final boolean supportCustomizedVoice(NewDeviceInfo deviceInfo) {
        // Local mode is refused before the feature gate, so LocalModeDeviceConfig is never asked.
        if (deviceInfo.isLocalMode()) return false;
        if (supportNewDeviceFeature(deviceInfo)) {
            return NewDeviceConfig.supportCustomizedVoice(deviceInfo);
        }
        return OldDeviceConfig.supportCustomizedVoice(deviceInfo);
    }

    public static final boolean supportGetVoiceListFromServer(NewDeviceInfo deviceInfo) {
        // With feature data the server voice list follows optional voice alarm support; without
        // it, the customized-voice check.
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportOptionVoiceAlarm(deviceInfo) : NewDeviceConfig.supportOptionVoiceAlarm(deviceInfo);
        }
        return OldDeviceConfig.supportCustomizedVoice(deviceInfo);
    }

    public static final boolean supportFlowCardRecharge(NewDeviceInfo deviceInfo) {
        return deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getICCID()) && !TextUtils.isEmpty(deviceInfo.getFlowCardVasType());
    }

    public static final boolean supportPersonTrack(NewDeviceInfo deviceInfo) {
        // An intelligent device never gets person tracking, whatever its feature data says.
        if (deviceInfo.supportIntelligent()) return false;
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPersonTrack(deviceInfo) : NewDeviceConfig.supportPersonTrack(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportPersonTrack(deviceInfo);
    }

    /**
     * Local mode needs feature data plus the local check. The cloud reads
     * "support_wheel_control_ptz" as "Y", ignoring case, and does not depend on whether the
     * original map is empty.
     */
    public static final boolean supportWheelControlPtz(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            if (deviceInfo.isLocalMode()) {
                return supportNewDeviceFeature(deviceInfo) && LocalModeDeviceConfig.supportWheelControlPtz(deviceInfo);
            }
            if (deviceInfo.getDeviceFeature() != null) {
                return "Y".equalsIgnoreCase(deviceInfo.getDeviceFeature().get("support_wheel_control_ptz"));
            }
        }
        return false;
    }

    public static final boolean supportPrivacyMaskMode(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPrivacyMaskMode(deviceInfo) : NewDeviceConfig.supportPrivacyMaskMode(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportPrivacyMaskMode(deviceInfo);
    }

    /**
     * Only the cloud path can return true.
     */
    public static boolean supportIntelligentLinkage(NewDeviceInfo deviceInfo) {
        if (!supportNewDeviceFeature(deviceInfo)) {
            return false;
        }
        // Local mode is fixed at false.
        return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportIntelligentLinkage(deviceInfo);
    }

    public static final boolean supportEventVideoFullDayVideoSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportEventVideoFullDayVideoSet(deviceInfo) : NewDeviceConfig.supportEventVideoFullDayVideoSet(deviceInfo);
        }
        return OldDeviceConfig.supportEventVideoFullDayVideoSet(deviceInfo);
    }

    /**
     * 是否显示视频时间
     * bType 为 4、6、11、14、18、19、20、22 时不显示
     */
    public static boolean showVideoTime(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            if (deviceInfo.isLocalMode()) {
                if (deviceInfo.getOriginalDeviceFeature() != null) {
                    String bType = deviceInfo.getOriginalDeviceFeature().get("10074");
                    // Local mode reads bType from key "10074" ignoring case. A missing key leaves
                    // it null, which matches nothing, so the time is shown.
                    return !("4".equalsIgnoreCase(bType)
                            || "6".equalsIgnoreCase(bType)
                            || "11".equalsIgnoreCase(bType)
                            || "14".equalsIgnoreCase(bType)
                            || "18".equalsIgnoreCase(bType)
                            || "19".equalsIgnoreCase(bType)
                            || "20".equalsIgnoreCase(bType)
                            || "22".equalsIgnoreCase(bType));
                }
            } else {
                if (deviceInfo.getDeviceFeature() != null) {
                    String bType = deviceInfo.getDeviceFeature().get("binocular_lens_type");
                    // A missing bType shows the time; any of the listed eight values hides it.
                    return null == bType || (((bType.equals("4")) || bType.equals("6")
                            || bType.equals("11")
                            || bType.equals("14")
                            || bType.equals("18")
                            || bType.equals("19")
                            || bType.equals("20")
                            || bType.equals("22")) ? false : true);
                }
            }
        }
        // Without feature data, or with a null feature map, the time is always shown.
        return true;
    }

    public static final boolean supportRelaySwitchOne(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportRelaySwitchOne(deviceInfo) : NewDeviceConfig.supportRelaySwitchOne(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportRelaySwitchOne(deviceInfo);
    }

    public static final boolean supportRelaySwitchTwo(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportRelaySwitchTwo(deviceInfo) : NewDeviceConfig.supportRelaySwitchTwo(deviceInfo);
        }
        if (deviceInfo.isLocalMode()) return false;
        return OldDeviceConfig.supportRelaySwitchTwo(deviceInfo);
    }

    /**
     * Only local mode can return true. Without feature data local mode defaults to true; the cloud
     * always gives false.
     */
    public static final boolean supportSyncPhoneTime(NewDeviceInfo deviceInfo) {
        if (deviceInfo.isLocalMode()) {
            return supportNewDeviceFeature(deviceInfo) ? LocalModeDeviceConfig.supportSyncPhoneTime(deviceInfo) : true;
        }
        return false;
    }

    public static final boolean supportFastPlayback(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportFastPlayback(deviceInfo) : NewDeviceConfig.supportFastPlayback(deviceInfo);
        }
        // Old devices: not panoramic and feature id 2041 in the list.
        return !panoDevice(deviceInfo) && deviceInfo.getFeatureList() != null && deviceInfo.getFeatureList().contains(2041);
    }

    public static final boolean onlySupport2XFastPlayBack(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.onlySupport2XFastPlayBack(deviceInfo) : NewDeviceConfig.onlySupport2XFastPlayBack(deviceInfo);
        }
        // Old devices use the same 2041 test as supportFastPlayback, so both give the same answer
        // for them.
        return !panoDevice(deviceInfo) && deviceInfo.getFeatureList() != null && deviceInfo.getFeatureList().contains(2041);
    }

    public static final boolean supportPlaybackPause(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPlaybackPause(deviceInfo) : NewDeviceConfig.supportPlaybackPause(deviceInfo);
        }
        // Old devices: not panoramic and feature id 2025 in the list.
        return !panoDevice(deviceInfo) && deviceInfo.getFeatureList() != null && deviceInfo.getFeatureList().contains(2025);
    }

    public static final List<Integer> getSupportFastPlaybackMultipleList(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // The feature lists the speeds as their labels ("16X", "4X", "1X"); the players take the numbers.
            List<Integer> multiples = new ArrayList<>();
            for (String label : deviceInfo.isLocalMode() ? LocalModeDeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo) : NewDeviceConfig.getSupportFastPlaybackMultipleList(deviceInfo)) {
                multiples.add(Integer.parseInt(label.replace("X", "")));
            }
            return multiples;
        }
        // Without feature data a new empty list is returned rather than null.
        return new ArrayList<>();
    }

    //</editor-fold>
    //<editor-fold desc="云台设置">

    public static final boolean supportCruiseSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportCruiseSet(deviceInfo) : NewDeviceConfig.supportCruiseSet(deviceInfo);
        } else {
            return false;
        }
    }

    public static final boolean supportPtzReset(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPtzReset(deviceInfo) : NewDeviceConfig.supportPtzReset(deviceInfo);
        } else {
            return false;
        }
    }

    /**
     * 是否支持滑动多轨开关灯
     */
    public static final boolean supportSlidingMultipleSwitch(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportSlidingMultipleSwitch(deviceInfo) : NewDeviceConfig.supportSlidingMultipleSwitch(deviceInfo);
        } else {
            return false;
        }
    }

    //</editor-fold>

    //<editor-fold desc="开始云台5000代码">

    public static final boolean supportFakePtzControl(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportFakePtzControl(deviceInfo) : NewDeviceConfig.supportFakePtzControl(deviceInfo);
        } else {
            return false;
        }
    }

    public static final boolean supportPredistribution(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPredistribution(deviceInfo) : NewDeviceConfig.supportPredistribution(deviceInfo);
        } else {
            return false;
        }
    }

    public static final boolean supportPresetPosition(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPresetPosition(deviceInfo) : NewDeviceConfig.supportPresetPosition(deviceInfo);
        } else {
            return false;
        }
    }

    public static final boolean supportPager433(NewDeviceInfo deviceInfo) {
        // Only Belvirex cloud devices with feature data can report 433 pager support; local mode is
        // always false.
        if (deviceInfo.isPlatformBelvirex() && supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportPager433(deviceInfo);
        }
        return false;
    }

    public static final boolean supportLivePlaybackSameChannel(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportLivePlaybackSameChannel(deviceInfo) : NewDeviceConfig.supportLivePlaybackSameChannel(deviceInfo);
        }
        return false;
    }

    /**
     * 是否需要隐藏云存标签
     */
    public static boolean notSupportCloudFunctionV2(NewDeviceInfo deviceInfo) {
        // Local mode always hides the cloud-storage tag, before the feature data is consulted.
        if (deviceInfo.isLocalMode()) {
            return true;
        }

        if (supportNewDeviceFeature(deviceInfo)) {
            // This reads as (!A && B) ? false : true. The tag is shown (false) only when CSDisplay
            // is not "NOT_SUPPORT" (compared ignoring case) and NewDeviceConfig reports cloud
            // storage; every other combination hides it.
            return !"NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay()) && NewDeviceConfig.SupportCloudStorage(deviceInfo) ? false : true;
        }
        return OldDeviceConfig.notSupportCloudFunctionV2(deviceInfo.getCSDisplay());
    }

    /**
     * 是否不支持云平台
     */
    public static boolean notSupportCloudPlatform(NewDeviceInfo ipModel) {
        // ipModel must not be null when there is no feature data, because the model is read from
        // it.
        return supportNewDeviceFeature(ipModel) ?
                (ipModel.isLocalMode() ? !LocalModeDeviceConfig.supportCloudPlatform(ipModel) : !NewDeviceConfig.supportCloudPlatform(ipModel)) :
                OldDeviceConfig.notSupportCloudPlatform(ipModel.getDeviceModel());
    }

    /*
     * 是否不支持区域侦测报警设置
     */
    public static final boolean notSupportAreaDetectAlarm(NewDeviceInfo deviceInfo) {
        return supportNewDeviceFeature(deviceInfo) ?
                (deviceInfo.isLocalMode() ? !LocalModeDeviceConfig.supportAreaDetectAlarm(deviceInfo) : !NewDeviceConfig.supportAreaDetectAlarm(deviceInfo)) :
                OldDeviceConfig.notSupportAreaDetectAlarm(deviceInfo.getDeviceModel());
    }

    public static boolean supportVideoOnOff(NewDeviceInfo deviceInfo) {
        // Always false for any input. getVideoOnOffTimeStatus asks
        // NewDeviceConfig.supportVideoOnOff instead.
        return false;
    }

    public static final boolean supportSoundAlarmPeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportSoundAlarmPeriodSet(deviceInfo) : NewDeviceConfig.supportSoundAlarmPeriodSet(deviceInfo);
        }
        return false;
    }

    public static final boolean supportSoundFlashlightAlarm(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportSoundFlashLightAlarm(deviceInfo) : NewDeviceConfig.supportSoundFlashLightAlarm(deviceInfo);
        }
        return false;
    }

    /**
     * 是否可查询流量包
     * 按运营商与流量卡渠道判断
     */
    public static final boolean isCUQueryFlowPkg(NewDeviceInfo deviceInfo) {
        return ("CU".equals(deviceInfo.getNetworkCarrier()) || "4".equals(deviceInfo.getFlowCardChannel())) ||
                (("CT".equals(deviceInfo.getNetworkCarrier()) && "3".equals(deviceInfo.getFlowCardChannel())) || "5".equals(deviceInfo.getFlowCardChannel())) ||
                ("CM".equals(deviceInfo.getNetworkCarrier()) && "6".equals(deviceInfo.getFlowCardChannel())) || "8".equals(deviceInfo.getFlowCardChannel());
    }

    /**
     * 4G流量是否已用完
     */
    public static boolean is4GDataRunsOut(NewDeviceInfo deviceInfo) {
        return deviceInfo != null && (("CU".equals(deviceInfo.getNetworkCarrier())
                || "CT".equals(deviceInfo.getNetworkCarrier())
                || "CM".equals(deviceInfo.getNetworkCarrier())) &&
                "2".equals(deviceInfo.getNetworkType()) &&
                ("0".equals(deviceInfo.getLeftUsage()) || "0.0".equals(deviceInfo.getLeftUsage()))
        );
    }

    public static final boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportNewAlarmPushTimePeriodSet(deviceInfo) : NewDeviceConfig.supportNewAlarmPushTimePeriodSet(deviceInfo);
        }
        return false;
    }

    public static final boolean supportNewVideoTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportNewVideoTimePeriodSet(deviceInfo) : NewDeviceConfig.supportNewVideoTimePeriodSet(deviceInfo);
        }
        return false;
    }

    /**
     * 是否支持定时重启
     */
    public static final boolean supportTimingReboot(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // Local mode is fixed at false.
            return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportTimingReboot(deviceInfo);
        }
        return false;
    }

    public static final boolean supportScreenshot3MillionPixels(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportScreenshot3MillionPixels(deviceInfo) : NewDeviceConfig.supportScreenshot3MillionPixels(deviceInfo);
        }
        return false;
    }

    public static final boolean supportPhoneReminder(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // Local mode is fixed at false.
            return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportPhoneReminder(deviceInfo);
        }
        return false;
    }

    public static final boolean supportPlayStop(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPlayStop(deviceInfo) : NewDeviceConfig.supportPlayStop(deviceInfo);
        }
        return false;
    }

    /**
     * Unlike supportWakeup, local mode and devices without feature data always give false here.
     */
    public static final boolean supportWakeUp(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportWakeUp(deviceInfo);
        }
        return false;
    }

    public static final boolean supportLowPowerNightMode(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // Local mode is fixed at false.
            return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportLowPowerNightMode(deviceInfo);
        }
        return false;
    }

    public static final boolean supportLowVoltageReminder(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // Local mode is fixed at false.
            return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportLowVoltageReminder(deviceInfo);
        }
        return false;
    }

    public static final boolean supportBatteryPower(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // Local mode is fixed at false.
            return deviceInfo.isLocalMode() ? false : NewDeviceConfig.supportBatteryPower(deviceInfo);
        }
        return false;
    }

    public static final boolean supportPlayblackCursor(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportPlaybackCursor(deviceInfo) : NewDeviceConfig.supportPlaybackCursor(deviceInfo);
        }
        return false;
    }

    public static final boolean supportSecurityEnhance(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportSecurityEnhance(deviceInfo) : NewDeviceConfig.SupportSecurityEnhance(deviceInfo);
        }
        return false;
    }

    public static final boolean supportScreenshot5MillionPixels(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportScreenshot5MillionPixels(deviceInfo) : NewDeviceConfig.supportScreenshot5MillionPixels(deviceInfo);
        }
        return false;
    }

    public static final boolean supportLowPowerPowerSavingMode(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportLowPowerPowerSavingMode(deviceInfo) : NewDeviceConfig.supportLowPowerPowerSavingMode(deviceInfo);
        }
        return false;
    }

    public static final boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportLowPowerPowerDetectionSensitivity(deviceInfo) : NewDeviceConfig.supportLowPowerPowerDetectionSensitivity(deviceInfo);
        }
        return false;
    }

    public static final boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportNewFirmwareWithLowPowerConsumption(deviceInfo) : NewDeviceConfig.supportNewFirmwareWithLowPowerConsumption(deviceInfo);
        }
        return false;
    }

    /**
     * 是否双目（多目）设备
     */
    public static final boolean BinocularLensType(NewDeviceInfo deviceInfo) {
        if (deviceInfo.isLocalMode()) {
            return LocalModeDeviceConfig.BinocularLensType(deviceInfo);
        } else if (deviceInfo.isPlatformBelvirex()) {
            // The guard checks getDeviceFeature(), but the value is read as an int from
            // getDeviceInfo(), which must also be non-null.
            if (null != deviceInfo.getDeviceFeature()) {
                int binocularLensType = deviceInfo.getDeviceInfo().getBinocularLensType();
                return NewDeviceConfig.BinocularLensType2(binocularLensType);
            }
            return false;
        } else {
            // 阿里云平台：device_type 为 NVR 时视为多目
            if (deviceInfo.getAliInfo().getDevice_type() != null) {
                return deviceInfo.getAliInfo().getDevice_type().equals("NVR")
                        || deviceInfo.getAliInfo().getDevice_type().equals("nvr");
            } else {
                return NewDeviceConfig.BinocularLensType(deviceInfo);
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="设备参数">
    public static int GetSupportLightingBrightnessSetting(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportLightingBrightnessSetting(deviceInfo) : NewDeviceConfig.supportLightingBrightnessSetting(deviceInfo);
        }
        // 0 is returned when there is no feature data.
        return 0;
    }

    public static boolean supportClarityAuto(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportClarityAuto(deviceInfo) : NewDeviceConfig.supportClarityAuto(deviceInfo);
        }
        return false;
    }

    public static boolean GetScreenFlipping(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.getScreenFlipping(deviceInfo) : NewDeviceConfig.GetScreenFlipping(deviceInfo);
        } else {
            return false;
        }
    }

    public static boolean isB1E(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getDeviceModel() == null) return false;
        // Exact, case-sensitive model match.
        return deviceInfo.getDeviceModel().equals("JA-B1E");
    }

    public static boolean isB14(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getDeviceModel() == null) return false;
        return deviceInfo.getDeviceModel().equals("JA-B14");
    }
    public static boolean isB15(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getDeviceModel() == null) return false;
        return deviceInfo.getDeviceModel().equals("JA-B15");
    }

    public static boolean isB1H(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getDeviceModel() == null) return false;
        return deviceInfo.getDeviceModel().equals("JA-B1H");
    }

    /**
     * 是否超高清设备，直接按设备型号判断
     * 目前只用于 JA-B1E
     */
    public static boolean isUltraHD_Device(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getDeviceModel() == null) return false;
        // Same test as isB1E, so the two always agree.
        return deviceInfo.getDeviceModel().equals("JA-B1E");
    }

    public static boolean getVideoOnOffTimeStatus(NewDeviceInfo deviceInfo) {
        // All four must hold. NewDeviceConfig is asked even in local mode, the switch must be 1
        // and the status 0.
        return supportNewDeviceFeature(deviceInfo) 
                && NewDeviceConfig.supportVideoOnOff(deviceInfo)
                && deviceInfo.getVideoOnOffSwitch() == 1
                && deviceInfo.getVideoOnOffSta() == 0;
    }

    public static boolean supportRecordClarity(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportRecordClarity(deviceInfo) : NewDeviceConfig.supportRecordClarity(deviceInfo);
        }
        return false;
    }

    public static int supportFastRecvChannelSwitch(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            // Local mode and devices without feature data both give 0.
            return deviceInfo.isLocalMode() ? 0 : NewDeviceConfig.supportFastRecvChannelSwitch(deviceInfo);
        }
        return 0;
    }

    public static boolean supportTimeCursor(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportTimeCursor(deviceInfo) : NewDeviceConfig.supportTimeCursor(deviceInfo);
        }
        return false;
    }

    public static boolean supportEventEndTime(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportEventEndTime(deviceInfo) : NewDeviceConfig.supportEventEndTime(deviceInfo);
        }
        return false;
    }

    public static boolean isDetectEvent(NewDeviceInfo deviceInfo) {
        // An event counts as a detection event only when both the time cursor and the event end
        // time are supported.
        return supportTimeCursor(deviceInfo) && supportEventEndTime(deviceInfo);
    }

    /**
     * Returns 1 for a single lens, 2 for a binocular or multi-lens device, and 3 when that device
     * is also FourCamera (bType 9, 10, 20 or 22). In the else branch BinocularLensType is already
     * false, so only isLing (bType 2) can make the count 0.
     */
    public static int getPlayerDeviceVideoCount(NewDeviceInfo deviceInfo) {
        int videoCount = 1;
        if (BinocularLensType(deviceInfo)) {
            videoCount = 2;
            if (FourCamera(deviceInfo)) {
                videoCount = 3;
            }
        } else {
            if (BinocularLensType(deviceInfo) || isLing(deviceInfo)) {
                videoCount = 0;
            }
        }
        return videoCount;
    }

    //</editor-fold>

    /**
     * 是否摄像机关闭状态
     */
    public static boolean isCameraTurnedOff(NewDeviceInfo deviceInfo) {
        // Always false for any input.
        return false;
    }

    /**
     * 支持双卡软切
     */
    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo deviceInfo) {
        if (supportNewDeviceFeature(deviceInfo)) {
            return deviceInfo.isLocalMode() ? LocalModeDeviceConfig.supportDoubleFlowCardSoftSwitch(deviceInfo) : NewDeviceConfig.supportDoubleFlowCardSoftSwitch(deviceInfo);
        }
        return false;
    }

}
