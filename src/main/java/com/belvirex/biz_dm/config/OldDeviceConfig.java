/*
 * Answers capability questions from fixed model sets and from a shared habit map. Each set is
 * built once at class load through models, which normalises every entry with strip. Every query
 * goes through in, which normalises the asked model the same way, so "ja-c9r", "JA-C9R" and "C9R"
 * all match one entry. A null or empty model matches no set, so positive checks say false and the
 * negated ones say true. Habit checks read mHabitInfoBeanList, which must be filled before they
 * can answer anything but their defaults.
 */
package com.belvirex.biz_dm.config;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Capabilities of devices that report no feature map, decided by model string (with or without
 * the "JA-" prefix, ignoring case), and the user's habit settings by name (name + device id for
 * per-device habits), which the main page fills from the server.
 */
public class OldDeviceConfig {

    /**
     * Habit settings: key habit_name + device_id, or habit_name alone for account-wide ones.
     */
    public static ArrayMap<String, UserHabitInfoBean> mHabitInfoBeanList = new ArrayMap<>();

    /** Pan/tilt models (the C series). */
    private static final Set<String> PTZ = models(DeviceConstant.DEVICE_TYPE_C9, DeviceConstant.DEVICE_TYPE_C9C,
            DeviceConstant.DEVICE_TYPE_C9E, DeviceConstant.DEVICE_TYPE_C9Q, DeviceConstant.DEVICE_TYPE_C9T, "C9R", "C9E-M",
            "C10T", "C10C", "C10E", "C10Q", "C10R", DeviceConstant.DEVICE_TYPE_C6K, "C1K", "C7M");
    /** Fixed bullet models (the F series). */
    private static final Set<String> BULLET = models(DeviceConstant.DEVICE_TYPE_F8E, DeviceConstant.DEVICE_TYPE_F8Q,
            DeviceConstant.DEVICE_TYPE_F2E_T, "F10T", "F10C", "F10R", "F2T", "F2T-N", "F2Q-Z", "F2C", "F2R", "F2T-Z", "F2K");
    /** Battery models: doorbell and low-power cameras. */
    private static final Set<String> BATTERY = models(DeviceConstant.DEVICE_TYPE_S1, DeviceConstant.DEVICE_TYPE_A1C,
            "A1M", DeviceConstant.DEVICE_TYPE_A5, "A5C", DeviceConstant.DEVICE_TYPE_A6, "A6C", "A6E");
    /** 4G models. */
    private static final Set<String> G4 = models(DeviceConstant.DEVICE_TYPE_G4, "G4C", "G4R", "W2XG");
    /** Panoramic (fish-eye) models. */
    private static final Set<String> PANO = models(DeviceConstant.DEVICE_TYPE_770, "770QR", "Q7R", "Q7M");
    /** Models with a 4:3 picture. */
    private static final Set<String> RATIO_4_3 = models(DeviceConstant.DEVICE_TYPE_Q1E, DeviceConstant.DEVICE_TYPE_Q1R_T,
            DeviceConstant.DEVICE_TYPE_Q3H_T, DeviceConstant.DEVICE_TYPE_Q3R_T);
    /** Models whose sensor reports the flip state inverted. */
    private static final Set<String> FLIP_OPPOSITE = models(DeviceConstant.DEVICE_TYPE_Q5, "Q5C", DeviceConstant.DEVICE_TYPE_Q8, "Q8C");
    /** Models with a white light / floodlight. */
    private static final Set<String> LIGHT = models(DeviceConstant.DEVICE_TYPE_F8E, DeviceConstant.DEVICE_TYPE_F8Q,
            "F10T", "F10C", "F10R", "C10T", "C10C", "C10R");
    /** Models with relay outputs. */
    private static final Set<String> RELAY = models("F2K", "C1K");
    /** Models without speaker or microphone. */
    private static final Set<String> NO_VOICE = models(DeviceConstant.DEVICE_TYPE_770, "770QR");

    /**
     * Runs while the static sets are built, storing only the stripped short form; a name repeated
     * after stripping collapses to one HashSet entry. One model may sit in several sets ("F10T" in
     * BULLET and LIGHT, "C1K" in PTZ and RELAY, "F2K" in BULLET and RELAY), so combined checks can
     * be true for more than one reason.
     */
    private static Set<String> models(String... names) {
        Set<String> set = new HashSet<>();
        for (String n : Arrays.asList(names)) set.add(strip(n));
        return set;
    }

    private static String strip(String model) {
        // Trims, upper-cases, then drops one leading "JA-": " ja-c9r " becomes "JA-C9R" and then
        // "C9R". A null model would throw here, which is why queries go through in first.
        String m = model.trim().toUpperCase();
        return m.startsWith("JA-") ? m.substring(3) : m;
    }

    private static boolean in(String model, Set<String> set) {
        // The empty check comes first, so a null or "" model returns false before strip could
        // dereference it.
        return !TextUtils.isEmpty(model) && set.contains(strip(model));
    }

    private static String model(NewDeviceInfo deviceInfo) {
        // A null device gives a null model, which in then treats as matching nothing.
        return deviceInfo == null ? null : deviceInfo.getDeviceModel();
    }

    public static boolean flipStatusIsOpposite(String model) {
        // Takes the model string itself, while the NewDeviceInfo overloads go through model()
        // first; both meet the same null and empty rules.
        return in(model, FLIP_OPPOSITE);
    }

    public static boolean isSupportGetBattery(String model) {
        return in(model, BATTERY);
    }

    public static boolean isSupportVideoMarkRed(NewDeviceInfo deviceInfo) {
        // Union of the PTZ and BULLET lines; a battery, 4G or panoramic model gives false.
        return in(model(deviceInfo), PTZ) || in(model(deviceInfo), BULLET);
    }

    /**
     * Red marking is on when the device supports it and the user's "video_mark_red" habit for it
     * is on.
     */
    public static boolean isVideoMarkRed(NewDeviceInfo deviceInfo) {
        // Returning early for an unsupported or null device keeps getUId() below from running on
        // null. The key is the habit name glued to the uid with no separator, e.g.
        // "video_mark_red" + "abc" gives "video_mark_redabc".
        if (!isSupportVideoMarkRed(deviceInfo) || mHabitInfoBeanList == null) return false;
        UserHabitInfoBean bean = mHabitInfoBeanList.get("video_mark_red" + deviceInfo.getUId());
        // Only the exact text "1" counts; a missing habit, a null value or any other text means
        // off.
        return bean != null && "1".equals(bean.getHabit_value());
    }

    /**
     * A per-device "intercom_mode" habit wins ("1" = half duplex); without one, battery devices
     * talk half duplex.
     */
    public static boolean isTalkSimplex(String model, String uid) {
        // A null uid still forms a key, "intercom_modenull", because string concatenation writes
        // null as that text.
        UserHabitInfoBean bean = mHabitInfoBeanList == null ? null : mHabitInfoBeanList.get("intercom_mode" + uid);
        // Any stored habit decides, even on a battery model: "1" means half duplex and anything
        // else means full duplex.
        if (bean != null) return "1".equals(bean.getHabit_value());
        // Without a habit the model decides: battery models are half duplex, while all others and
        // null models are full duplex.
        return in(model, BATTERY);
    }

    public static boolean noVoiceDevice(String model) {
        return in(model, NO_VOICE);
    }

    public static boolean notSupportAlarmPushTimePeriodSet(String model) {
        // True for either battery or 4G models; the negated name means a true result hides the
        // time-period setting.
        return in(model, BATTERY) || in(model, G4);
    }

    public static boolean notSupportAreaDetectAlarm(String model) {
        // True for battery or panoramic models, i.e. those without area alarms.
        return in(model, BATTERY) || in(model, PANO);
    }

    public static boolean notSupportCloudFunctionV2(String csDisplay) {
        // Compares the cloud display value rather than a model, ignoring case; null gives false.
        return "NOT_SUPPORT".equalsIgnoreCase(csDisplay);
    }

    public static boolean notSupportCloudPlatform(String model) {
        // Negated set test: a null, empty or unknown model counts as lacking the cloud platform.
        return !in(model, PTZ);
    }

    public static boolean notSupportImageFlip(String model) {
        return in(model, PANO);
    }

    public static boolean notSupportLight(String model) {
        // Negated like notSupportCloudPlatform, so any model outside LIGHT, including null,
        // reports no light.
        return !in(model, LIGHT);
    }

    public static boolean notSupportTalk(String model) {
        return in(model, NO_VOICE);
    }

    public static boolean panoDevice(String model) {
        return in(model, PANO);
    }

    public static boolean support4Bi3Definition(String model) {
        return in(model, RATIO_4_3);
    }

    public static boolean support4GDetail(String model) {
        return in(model, G4);
    }

    /**
     * Old devices have no feature list worth reading here; the PTZ line tracks.
     */
    public static boolean supportAutoTrack(String model, List<Integer> featureList) {
        // featureList is never read, so null is accepted and only the model matters.
        return in(model, PTZ);
    }

    public static boolean supportCustomizedVoice(NewDeviceInfo deviceInfo) {
        return in(model(deviceInfo), LIGHT);
    }

    public static boolean supportDetectionOption(String model) {
        return in(model, PTZ) || in(model, BULLET);
    }

    public static boolean supportElevatorCallAlarmSwitch(NewDeviceInfo deviceInfo) {
        // Always false whatever the device, even null.
        return false;
    }

    public static boolean supportEventVideoFullDayVideoSet(NewDeviceInfo deviceInfo) {
        // Negated set test, so a null device or null model counts as supporting the full-day
        // setting.
        return !in(model(deviceInfo), BATTERY);
    }

    public static boolean supportFaceRecognition(String model) {
        return in(model, PTZ) || in(model, BULLET);
    }

    /**
     * Voice alarms with a choice of sound need firmware that is not empty; old firmware had one
     * fixed sound.
     */
    public static boolean supportGarbageClassificationVoiceAlarm(String model, String version) {
        // version is only tested for emptiness, never compared, so any non-empty firmware string
        // passes for a LIGHT model.
        return in(model, LIGHT) && !TextUtils.isEmpty(version);
    }

    public static boolean supportHumanDetect(String model) {
        // Union of three sets; of the named lines, only 4G and panoramic models fall outside it.
        return in(model, PTZ) || in(model, BULLET) || in(model, BATTERY);
    }

    public static boolean supportJiDianQi(String model) {
        return in(model, RELAY);
    }

    public static boolean supportOptionVoiceAlarm(String model, String version) {
        // Same rule as supportGarbageClassificationVoiceAlarm: a LIGHT model with any non-empty
        // version.
        return in(model, LIGHT) && !TextUtils.isEmpty(version);
    }

    public static boolean supportPersonTrack(NewDeviceInfo deviceInfo) {
        return in(model(deviceInfo), PTZ);
    }

    public static boolean supportPirAndPowerManage(String model) {
        return in(model, BATTERY);
    }

    public static boolean supportPrivacyMaskMode(NewDeviceInfo deviceInfo) {
        return in(model(deviceInfo), PTZ);
    }

    public static boolean supportQrCodeBind(String model) {
        return in(model, G4) || in(model, BATTERY);
    }

    public static boolean supportRelaySwitchOne(NewDeviceInfo deviceInfo) {
        // Both relay checks read the same RELAY set, so a matching model reports both relays
        // together.
        return in(model(deviceInfo), RELAY);
    }

    public static boolean supportRelaySwitchTwo(NewDeviceInfo deviceInfo) {
        return in(model(deviceInfo), RELAY);
    }

    public static boolean supportWakeup(String model) {
        return in(model, BATTERY);
    }

    public static boolean supportWeaMaskVoiceAlarm(String model) {
        // Unlike the two voice-alarm checks above, no firmware version is needed here.
        return in(model, LIGHT);
    }

    public static boolean supportWhiteLightModel(String model) {
        return in(model, LIGHT);
    }

    public static boolean supportYellowLightControl(String model) {
        return in(model, LIGHT);
    }

    /**
     * The caller has already found a variable-zoom value; old devices only zoom on the PTZ and
     * bullet lines.
     */
    public static boolean supportZoom(NewDeviceInfo deviceInfo) {
        return in(model(deviceInfo), PTZ) || in(model(deviceInfo), BULLET);
    }
}
