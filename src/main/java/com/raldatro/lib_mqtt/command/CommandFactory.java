/*
 * Builds, without sending, one request Executor per device command: single-int settings go through
 * intValue, ad hoc parameter sets through custom as key/value pairs, and structured payloads
 * through dedicated builders. Every builder gets cmd_type "request"; intValue, custom,
 * setPushPlanTimePeriod and setIntelligentInstall also take CameraStatus.SESSION_ID as it stands
 * at build time, so it must be set before the call. Many setters share the same int payload and
 * differ only in cmd. Each method returns a fresh object, and nothing is published until the
 * caller runs the Executor.
 */
package com.raldatro.lib_mqtt.command;

import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean;
import com.raldatro.lib_mqtt.bean.lock_door.child_detection.LockPushSwitchCommand;
import com.raldatro.lib_mqtt.bean.lock_door.child_mode.LockChildModeCommand;
import com.raldatro.lib_mqtt.bean.lock_door.det_settings.LockDetectionSettingsCommand;
import com.raldatro.lib_mqtt.bean.lock_door.device_info.LockDeviceInfoCommand;
import com.raldatro.lib_mqtt.bean.lock_door.mode_settings.LockRecordModeSettingsCommand;
import com.raldatro.lib_mqtt.bean.lock_door.screen_settings.LockScreenSettingsCommand;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdCommand;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockPwdScheduleInfo;
import com.raldatro.lib_mqtt.bean.lock_door.user_detail.LockDeleteUserPwdCommand;
import com.raldatro.lib_mqtt.bean.lock_door.wake_up.LockKeepAliveCommand;
import com.raldatro.lib_mqtt.bean.lock_door.wake_up.LockWakeUpCommand;
import com.raldatro.lib_mqtt.command.impl.AovElectricManagerCommand;
import com.raldatro.lib_mqtt.command.impl.CustomCommand;
import com.raldatro.lib_mqtt.command.impl.DeviceUpgradeProgressCommand;
import com.raldatro.lib_mqtt.command.impl.IntelligentInstallCommands;
import com.raldatro.lib_mqtt.command.impl.MqttIntValueCommand;
import com.raldatro.lib_mqtt.command.impl.TimePeriodShutDownCommand;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.List;

/**
 * 命令工厂：每个方法返回一条发给 CameraStatus.UID 的命令 {"cmd":..,"cmd_type":"request",..}。
 * The device answers on MqttHelp.subscriptionTopic + uid with the same cmd, and MqttCallbackImpl
 * posts the answer as the event class listed there for that cmd.
 */
public class CommandFactory {

    /**
     * Value every builder here passes as cmd_type, so all commands from this factory are requests.
     */
    private static final String REQUEST = "request";

    /** {cmd, cmd_type, value} */
    private static Executor intValue(int cmd, int value) {
        // The session id is read when the command is built, not when it runs; for example
        // intValue(66338, 2) yields a payload with cmd 66338, cmd_type request and value 2.
        return new MqttIntValueCommand.Builder().value(value).cmd(cmd).cmdType(REQUEST).sessionId(CameraStatus.SESSION_ID).build();
    }

    /** {cmd, cmd_type} plus the given key/value pairs; null values are left out. */
    private static Executor custom(int cmd, Object... keyValues) {
        // A fresh builder per call, so parameters from one command never carry over into another.
        CustomCommand.Builder builder = new CustomCommand.Builder();
        // Walks the varargs as key, value pairs; the i + 1 < length test drops an unpaired
        // trailing key, so custom(66434) adds nothing and custom(66528, "alarm_volume", 5,
        // "listening_test", 0) adds two params. Keys are cast to String, so a non-String key
        // throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Boxed primitives are never null, so only object arguments such as strings, schedules
            // or lists can drop out of the payload.
            if (keyValues[i + 1] != null) {
                builder.addParam((String) keyValues[i], keyValues[i + 1]);
            }
        }
        // Stamps cmd, the request type and the session id current at build time.
        return builder.cmd(cmd).cmdType(REQUEST).sessionId(CameraStatus.SESSION_ID).build();
    }

    /* ------------------------------ 门锁 ------------------------------ */

    public static Executor wakeUpLockDoor() {
        // The lock builders take no session id, unlike intValue and custom, and carry only cmd,
        // cmd_type and their own fields.
        return new LockWakeUpCommand.Builder().cmd(66566).cmdType(REQUEST).build();
    }

    public static Executor keepAliveLockDoor(int seconds) {
        // The duration is passed through unchecked; zero or negative seconds reach the device as
        // given.
        return new LockKeepAliveCommand.Builder().lock_keepalive_duration(seconds).cmd(66568).cmdType(REQUEST).build();
    }

    public static Executor getLockDoorDeviceInfo() {
        return new LockDeviceInfoCommand.Builder().cmd(66577).cmdType(REQUEST).build();
    }

    /**
     * @param buzType 1 a user with all credentials, 2 one credential, 3 a temporary password
     */
    public static Executor deleteLockUserPwdId(int pwdNum, int[] pwdIds, long lockUserId, int buzType) {
        // pwd_num is sent exactly as passed and is not derived from pwdIds.length, so the caller
        // keeps the two consistent.
        return new LockDeleteUserPwdCommand.Builder().pwd_num(pwdNum).pwd_ids(pwdIds).lock_user_id(lockUserId)
                .buz_type(buzType).cmd(66570).cmdType(REQUEST).build();
    }

    /**
     * @param pwdType 1 one-time password, 2 visitor password
     * @param nonce   sent as buz_sn, the password's number
     */
    public static Executor addTempPwd(int pwdType, String passwd, LockPwdScheduleInfo schedule, String nonce) {
        // pwd_schedule is the caller's LockPwdScheduleInfo object as is, and passwd is forwarded
        // with no checks.
        return new LockAddTempPwdCommand.Builder().pwd_type(pwdType).passwd(passwd).pwd_schedule(schedule)
                .buz_sn(nonce).cmd(66569).cmdType(REQUEST).build();
    }

    public static Executor setLockPushSwitch(int remindSwitch, int alarmSwitch, int openDoorSwitch) {
        return new LockPushSwitchCommand.Builder().dl_remind_switch(remindSwitch).dl_alarm_switch(alarmSwitch)
                .dl_opendoor_switch(openDoorSwitch).cmd(66574).cmdType(REQUEST).build();
    }

    public static Executor setLockDoorRecordMode(int recordType, int recordDuration) {
        return new LockRecordModeSettingsCommand.Builder().dl_record_type(recordType).dl_record_duration(recordDuration)
                .cmd(66578).cmdType(REQUEST).build();
    }

    public static Executor setDetSettingsSensitive(int sensitivity, int duration) {
        return new LockDetectionSettingsCommand.Builder().detect_sensitivity(sensitivity).detect_duration(duration)
                .cmd(66579).cmdType(REQUEST).build();
    }

    public static Executor getScreenSettings(int autoScreenBright, int brightDuration, int cmd) {
        // cmd comes from the caller, so one builder serves whichever screen-settings command is
        // passed; it is not validated.
        return new LockScreenSettingsCommand.Builder().dl_lcd_auto_screen_bright(autoScreenBright)
                .dl_lcd_auto_screen_bright_duration(brightDuration).cmd(cmd).cmdType(REQUEST).build();
    }

    public static Executor getChildLockMode(int childLockStatus) {
        return new LockChildModeCommand.Builder().child_lock_status(childLockStatus).cmd(66489).cmdType(REQUEST).build();
    }

    /**
     * @param listeningTest 0 sets the volume, otherwise the device only plays it
     */
    public static Executor setSoundAlarmVolume(int alarmVolume, int listeningTest) {
        // Both values are ints, so both keys are always present in the payload.
        return custom(66528, "alarm_volume", alarmVolume, "listening_test", listeningTest);
    }

    public static Executor requestPushAlarmType(int pushAlarmType) {
        return custom(66582, "push_alarm_type", pushAlarmType);
    }

    /* ----------------------------- 电源 ----------------------------- */

    public static Executor setPowerSavingMode(int powerSavingMode) {
        // Passes null for both AoV parameter objects; setAoVPowerSavingMode sends the same cmd
        // 66433 with them filled in.
        return new AovElectricManagerCommand.Builder().setPowerSavingMode(powerSavingMode, null, null)
                .cmd(66433).cmdType(REQUEST).build();
    }

    public static Executor setAoVPowerSavingMode(int powerSavingMode, AovParamBean aovParam, SuperSaveParamBean superSaveParam) {
        return new AovElectricManagerCommand.Builder().setPowerSavingMode(powerSavingMode, aovParam, superSaveParam)
                .cmd(66433).cmdType(REQUEST).build();
    }

    public static Executor requestPower() {
        // No pairs, so the loop in custom adds nothing and only the base fields are sent.
        return custom(66434);
    }

    /* ----------------------------- 播放页 ----------------------------- */

    public static Executor getDeviceInfo() {
        return custom(66560);
    }

    public static Executor getPresetPosition() {
        return custom(66480);
    }

    public static Executor getMultiplePresetPosition() {
        return custom(66481);
    }

    public static Executor getPtzRotationState() {
        return custom(66482);
    }

    public static Executor startPtzCalibrate() {
        return custom(66483);
    }

    public static Executor getPrivacyMaskGet() {
        return custom(66484);
    }

    public static Executor getPrivacyMaskSet(int ptzHideMode, ScheduleBean ptzHideSchedule) {
        // A null ptzHideSchedule drops the ptz_hide_schedule key, so only the mode is sent; the
        // device answers with PrivacyMaskSetResponseEvent.
        return custom(66485, "ptz_hide_mode", ptzHideMode, "ptz_hide_schedule", ptzHideSchedule);
    }

    /** TUTK 非强转（不走中继）模式 */
    public static Executor setDevNoRelays() {
        return custom(66486);
    }

    public static Executor sendQuickReplyState(String text) {
        // A null text leaves out value entirely rather than sending null.
        return custom(66487, "value", text);
    }

    /**
     * @param cmd 66472 relay 1, 66473 relay 2
     */
    public static Executor setCustomSwitch(int cmd, int value) {
        // Any int is accepted as cmd; the two listed values are not enforced.
        return intValue(cmd, value);
    }

    public static Executor setVideoOnOff(int value) {
        return intValue(66721, value);
    }

    public static Executor setPushPlanTimePeriod(int videoOnOffSwitch, ScheduleBean schedule) {
        // A dedicated command at 66722 carries the switch and its ScheduleBean together, plus the
        // current session id.
        return new TimePeriodShutDownCommand.Builder().video_on_off_switch(videoOnOffSwitch).video_on_off_schedule(schedule)
                .cmd(66722).cmdType(REQUEST).sessionId(CameraStatus.SESSION_ID).build();
    }

    public static Executor setMsgpushSchedule(int msgpushEnable, CommonScheduleBean schedule) {
        // Sends a CommonScheduleBean under msgpush_schedule, whereas getPushPlanTimePeriod sends a
        // ScheduleBean under newmsg_push_schedule with the same switch key at cmd 66454.
        return custom(66406, "msgpush_enable", msgpushEnable, "msgpush_schedule", schedule);
    }

    public static Executor getPushPlanTimePeriod(int msgpushEnable, ScheduleBean newSchedule) {
        return custom(66454, "msgpush_enable", msgpushEnable, "newmsg_push_schedule", newSchedule);
    }

    /* ----------------------------- 设置 ----------------------------- */

    /** value: sensitivity, 0 off */
    public static Executor setMotionDetectionCommand(int value) {
        // The setters below differ only in cmd; each sends its single int unchanged, with no range
        // check.
        return intValue(66338, value);
    }

    public static Executor setSoundDetection(int value) {
        return intValue(66374, value);
    }

    public static Executor setCryDetectionCommand(int value) {
        return intValue(66419, value);
    }

    public static Executor setHumanDetectionCommand(int value) {
        return intValue(66436, value);
    }

    public static Executor setCarDetectionCommand(int value) {
        return intValue(66437, value);
    }

    public static Executor setPersonTrack(int value) {
        return intValue(66479, value);
    }

    public static Executor setPetDetection(int value) {
        return intValue(66537, value);
    }

    public static Executor setPetSensitive(int value) {
        return intValue(66538, value);
    }

    public static Executor setCrySensitive(int value) {
        return intValue(66541, value);
    }

    public static Executor setHumanDetectionSensitivity(int value) {
        return intValue(88009, value);
    }

    public static Executor setCarDetectionSensitivity(int value) {
        return intValue(88010, value);
    }

    /** value: area mask */
    public static Executor setHumanMotionAreaCommand(int value) {
        return intValue(66470, value);
    }

    public static Executor setPetMotionAreaCommand(int value) {
        return intValue(66539, value);
    }

    public static Executor setCarMotionAreaCommand(int value) {
        return intValue(88007, value);
    }

    public static Executor setIntelligentLinkageMode(int value) {
        return intValue(88008, value);
    }

    public static Executor setLightModel(int value) {
        return intValue(66435, value);
    }

    public static Executor setFaceRecognition(int enable, int sensitive, int areamask, String buzSn) {
        // The three ints are always keyed; only a null buzSn is left out.
        return custom(66562, "enable", enable, "sensitive", sensitive, "areamask", areamask, "buz_sn", buzSn);
    }

    public static Executor setFaceDetection(int enable, int sensitive, int areamask, String buzSn) {
        return custom(66567, "enable", enable, "sensitive", sensitive, "areamask", areamask, "buz_sn", buzSn);
    }

    public static Executor setFireDetect(int enable, int sensitive, int areamask, String buzSn) {
        return custom(66586, "enable", enable, "sensitive", sensitive, "areamask", areamask, "buz_sn", buzSn);
    }

    /** 下发人脸图片，设备提取特征 */
    public static Executor setFaceAuth(String url, long size, String md5, String buzSn) {
        // size is boxed as a Long and always sent; a null url, md5 or buzSn drops only that key.
        return custom(66564, "url", url, "size", size, "md5", md5, "buz_sn", buzSn);
    }

    public static Executor delFaceAuth(List<Integer> faceIds) {
        // The id list goes under face_id; a null list drops the key, while an empty list is still
        // sent.
        return custom(66563, "face_id", faceIds);
    }

    public static Executor setIntelligentInstall(int algorithmVersion, int algorithmId, String packageFlash, String packageRam,
                                                 String packageMd5, String downloadUrl, String buzSn, String userId) {
        // All eight install fields go through one value() call in declaration order, and the
        // session id is attached.
        return new IntelligentInstallCommands.Builder().value(algorithmVersion, algorithmId, packageFlash, packageRam, packageMd5,
                downloadUrl, buzSn, userId).cmd(66565).cmdType(REQUEST).sessionId(CameraStatus.SESSION_ID).build();
    }

    public static Executor get4GSig() {
        return custom(66448);
    }

    public static Executor setMiFi(int miFiSwitch, String ssid, String pwd) {
        // miFi_switch is always sent; a null ssid or pwd is omitted, so the switch can go out
        // without credentials.
        return custom(66561, "miFi_switch", miFiSwitch, "mifi_ssid", ssid, "mifi_pwd", pwd);
    }

    /** 双流量卡切换 */
    public static Executor setImCardSwitch() {
        return custom(66576);
    }

    public static Executor getTimezoneCommand(String timeZone) {
        // Despite the get name, it sends the given time zone string as value; null sends none.
        return custom(66357, "value", timeZone);
    }

    public static Executor getFirmwareUpdateCommand(String url, String version, String md5) {
        // Each of url, version and md5 is dropped independently when null.
        return custom(66400, "url", url, "version", version, "md5", md5);
    }

    public static Executor queryDeviceProgress() {
        // Like the lock builders, this one gets no session id.
        return new DeviceUpgradeProgressCommand.Builder().cmd(66585).cmdType(REQUEST).build();
    }

    public static Executor setBuzzerStatusCommand(int value) {
        return intValue(66488, value);
    }

    public static Executor setRecordStream(int value) {
        return intValue(66490, value);
    }

    public static Executor getSupportHdrMode(int value) {
        // Despite the get name, it sends value as a setting through intValue.
        return intValue(66491, value);
    }

    /** value: 3 rotated, 0 not */
    public static Executor setScreenFlipping(int value) {
        return intValue(66492, value);
    }

    /**
     * @param cmd 66352 image flip, 66390 light switch
     */
    public static Executor getFlipMirroCommand(int value, int cmd) {
        // Arguments run value then cmd, the reverse of intValue; cmd is not checked against the
        // two listed.
        return intValue(cmd, value);
    }
}
