/*
 * Holds a device's thing-model properties, each wrapped in a small holder whose single field is
 * value, so a reading takes two steps: getX() and then getValue(). A property missing from the
 * reply leaves its holder null, so test the holder before calling getValue(). Integer values land
 * in IntProperty, and text and JSON-encoded plans in StringProperty. The two object-valued
 * properties get typed holders, TimeZoneInfoProperty and LightAttrProperty. The top level has
 * getters only; setters exist only on the holders.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Properties of an Aliyun (LinkVisual) device as the thing-model query returns them: each field is
 * named by its property identifier and holds {"value": ...}. Plans and schedules are JSON text in a
 * string value.
 */
public class AliProperties implements Serializable {

    /**
     * Field names match the property identifiers, mixed case included. Renaming a field, even only
     * its case, stops it from matching its property.
     */
    private IntProperty AlarmLabelRed;
    private IntProperty alarm_light_mode;
    private StringProperty alarm_light_schedule;
    private IntProperty alarm_light_switch;
    private IntProperty AudibleAlarmSwitch;
    private IntProperty AutoTrackSwitch;
    private IntProperty BatteryWorkMode;
    /**
     * CameraAlarmVolume is text. Its content is the value AlarmVolumeBean describes, with
     * AlarmVolume and AlarmMode keys, so it must be parsed into that bean separately.
     */
    private StringProperty CameraAlarmVolume;
    private StringProperty CameraSpeakerPickupVolume;
    /**
     * Plans held as StringProperty, such as CruiseSchedule, FixedTimeReboot and StorageRecordPlan,
     * carry JSON text. Nothing here parses that text, so each reader decodes it itself.
     */
    private StringProperty CruiseSchedule;
    private StringProperty CurrentSsid;
    private IntProperty DetectType;
    private StringProperty DeviceIp;
    private StringProperty DeviceMac;
    /**
     * DeviceVerison keeps that exact spelling. As an IntProperty, it reads 0 when the holder
     * exists but its value was never filled.
     */
    private IntProperty DeviceVerison;
    private StringProperty FixedTimeReboot;
    private IntProperty ImageFlipState;
    private StringProperty Imei;
    private IntProperty IsDls;
    /**
     * LightAttr carries an object rather than a number or text, so it needs its own holder and
     * value classes.
     */
    private LightAttrProperty LightAttr;
    private StringProperty LightModePlan;
    private IntProperty LightModeSwitch;
    private IntProperty MotionDetectArea;
    private IntProperty MotionDetectSensitivity;
    private StringProperty MsgPushPlan;
    private StringProperty network_carrier;
    private IntProperty NetworkType;
    private IntProperty PersonDetectArea;
    private IntProperty PersonDetectSwitch;
    private IntProperty PersonTrackerSwitch;
    private IntProperty security_enhanced_switch;
    private StringProperty security_password;
    private StringProperty software_framework;
    private StringProperty SoundAlarmPlan;
    private IntProperty StatusLightSwitch;
    private IntProperty StorageRecordMode;
    private StringProperty StorageRecordPlan;
    private IntProperty StorageRecordSelect;
    private IntProperty StorageStatus;
    private IntProperty StreamVideoQuality;
    /**
     * TimeZone is reached as getTimeZoneInfo().getValue().getTimeZone(), and each of the three
     * steps can yield null.
     */
    private TimeZoneInfoProperty TimeZoneInfo;
    private IntProperty video_on_off_enable;
    /**
     * Here video_on_off_schedule is JSON text, whereas the field of the same name in
     * LocalModeDeviceProperties is a parsed ScheduleBean.
     */
    private StringProperty video_on_off_schedule;
    private IntProperty video_on_off_sta;
    private IntProperty video_on_off_switch;
    private IntProperty VoiceDetectionSensitivity;
    private IntProperty YellowLightCtrl;
    private IntProperty ZoomCtrl;

    /**
     * Each getter returns the stored holder itself, so calling setValue on the result changes this
     * object.
     */
    public IntProperty getAlarmLabelRed() {
        return AlarmLabelRed;
    }

    public IntProperty getAlarm_light_mode() {
        return alarm_light_mode;
    }

    public StringProperty getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public IntProperty getAlarm_light_switch() {
        return alarm_light_switch;
    }

    public IntProperty getAudibleAlarmSwitch() {
        return AudibleAlarmSwitch;
    }

    public IntProperty getAutoTrackSwitch() {
        return AutoTrackSwitch;
    }

    public IntProperty getBatteryWorkMode() {
        return BatteryWorkMode;
    }

    public StringProperty getCameraAlarmVolume() {
        return CameraAlarmVolume;
    }

    /** {"ai_volume":..,"ao_volume":..} (microphone and speaker, 0-100) as JSON text. */
    public StringProperty getCameraSpeakerPickupVolume() {
        return CameraSpeakerPickupVolume;
    }

    public StringProperty getCruiseSchedule() {
        return CruiseSchedule;
    }

    public StringProperty getCurrentSsid() {
        return CurrentSsid;
    }

    public IntProperty getDetectType() {
        return DetectType;
    }

    public StringProperty getDeviceIp() {
        return DeviceIp;
    }

    public StringProperty getDeviceMac() {
        return DeviceMac;
    }

    public IntProperty getDeviceVerison() {
        return DeviceVerison;
    }

    public StringProperty getFixedTimeReboot() {
        return FixedTimeReboot;
    }

    public IntProperty getImageFlipState() {
        return ImageFlipState;
    }

    public StringProperty getImei() {
        return Imei;
    }

    public IntProperty getIsDls() {
        return IsDls;
    }

    public LightAttrProperty getLightAttr() {
        return LightAttr;
    }

    public StringProperty getLightModePlan() {
        return LightModePlan;
    }

    public IntProperty getLightModeSwitch() {
        return LightModeSwitch;
    }

    public IntProperty getMotionDetectArea() {
        return MotionDetectArea;
    }

    public IntProperty getMotionDetectSensitivity() {
        return MotionDetectSensitivity;
    }

    public StringProperty getMsgPushPlan() {
        return MsgPushPlan;
    }

    public StringProperty getNetwork_carrier() {
        return network_carrier;
    }

    public IntProperty getNetworkType() {
        return NetworkType;
    }

    public IntProperty getPersonDetectArea() {
        return PersonDetectArea;
    }

    public IntProperty getPersonDetectSwitch() {
        return PersonDetectSwitch;
    }

    public IntProperty getPersonTrackerSwitch() {
        return PersonTrackerSwitch;
    }

    public IntProperty getSecurity_enhanced_switch() {
        return security_enhanced_switch;
    }

    public StringProperty getSecurity_password() {
        return security_password;
    }

    public StringProperty getSoftware_framework() {
        return software_framework;
    }

    public StringProperty getSoundAlarmPlan() {
        return SoundAlarmPlan;
    }

    public IntProperty getStatusLightSwitch() {
        return StatusLightSwitch;
    }

    public IntProperty getStorageRecordMode() {
        return StorageRecordMode;
    }

    public StringProperty getStorageRecordPlan() {
        return StorageRecordPlan;
    }

    public IntProperty getStorageRecordSelect() {
        return StorageRecordSelect;
    }

    public IntProperty getStorageStatus() {
        return StorageStatus;
    }

    public IntProperty getStreamVideoQuality() {
        return StreamVideoQuality;
    }

    public TimeZoneInfoProperty getTimeZoneInfo() {
        return TimeZoneInfo;
    }

    public IntProperty getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public StringProperty getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public IntProperty getVideo_on_off_sta() {
        return video_on_off_sta;
    }

    public IntProperty getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public IntProperty getVoiceDetectionSensitivity() {
        return VoiceDetectionSensitivity;
    }

    public IntProperty getYellowLightCtrl() {
        return YellowLightCtrl;
    }

    public IntProperty getZoomCtrl() {
        return ZoomCtrl;
    }

    /**
     * Static and Serializable like the other holders, since every field of a Serializable class
     * must itself be serializable. Its value is a primitive, so an unfilled holder reads 0 and
     * cannot be told apart from a real 0.
     */
    public static class IntProperty implements Serializable {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Holder for text properties, including plans sent as JSON text. Its value stays null when
     * unfilled, and an empty string is kept as is.
     */
    public static class StringProperty implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holder whose value is a nested object rather than a primitive. A holder present without an
     * inner value leaves getValue() null.
     */
    public static class TimeZoneInfoProperty implements Serializable {
        private TimeZoneInfoValue value;

        public TimeZoneInfoValue getValue() {
            return value;
        }

        public void setValue(TimeZoneInfoValue value) {
            this.value = value;
        }
    }

    /**
     * Same shape as TimeZoneInfoProperty, wrapping a LightAttrValue.
     */
    public static class LightAttrProperty implements Serializable {
        private LightAttrValue value;

        public LightAttrValue getValue() {
            return value;
        }

        public void setValue(LightAttrValue value) {
            this.value = value;
        }
    }

    /**
     * Inner object of TimeZoneInfo. The field is capitalised TimeZone to match its key, while the
     * accessors use the usual getTimeZone and setTimeZone names.
     */
    public static class TimeZoneInfoValue implements Serializable {
        private String TimeZone;

        public String getTimeZone() {
            return TimeZone;
        }

        public void setTimeZone(String timeZone) {
            this.TimeZone = timeZone;
        }
    }

    /**
     * Inner object of LightAttr. Only WhiteLightOn has a field here, an int that is 0 when
     * unfilled.
     */
    public static class LightAttrValue implements Serializable {
        private int WhiteLightOn;

        public int getWhiteLightOn() {
            return WhiteLightOn;
        }

        public void setWhiteLightOn(int whiteLightOn) {
            this.WhiteLightOn = whiteLightOn;
        }
    }
}
