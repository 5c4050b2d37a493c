/*
 * Describes, for Gson, the shape of a device's settings. DataBean pairs a PropertiesBean with a
 * MifiInfoBean. PropertiesBean maps each device property key to a field, with @SerializedName
 * wherever the JSON key differs from the Java name. Nested beans hold the grouped settings:
 * schedules, cruise routes, fixed-time reboot, brightness, screen, AOV and super power-saving. No
 * setters exist, so every value comes from parsing. Primitive fields read 0 when their key is
 * missing, while boxed and object fields read null; this is why device_version and powerOnType can
 * tell an absent key from zero.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.google.gson.annotations.SerializedName;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.FunctionListBean;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;
import com.raldatro.lib_common_data.bean.ali.ScreenBean;
import com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean;

import java.util.List;

/**
 * A device's settings block: its properties as the device reports them (same keys as
 * BelvirexDeviceProperties) and its MiFi hotspot. Reused inside DeviceDetailResponse.DataBean.
 */
public class DeviceSettingResponse extends NewBaseHeader {

    /**
     * Does not implement Serializable, unlike most DataBean types in this package.
     */
    public static class DataBean {

        /**
         * Null when the block has no properties object.
         */
        private PropertiesBean properties;
        /**
         * Null for a device whose settings carry no mifiInfo.
         */
        private MifiInfoBean mifiInfo;

        public PropertiesBean getProperties() {
            return properties;
        }

        public MifiInfoBean getMifiInfo() {
            return mifiInfo;
        }

        public static class MifiInfoBean {
            /**
             * An int switch that is 0 when absent.
             */
            private int mifi_switch;
            /**
             * The hotspot name and password are kept as strings, exactly as received.
             */
            private String mifi_ssid;
            private String mifi_pwd;

            public int getMifi_switch() {
                return mifi_switch;
            }

            public String getMifi_ssid() {
                return mifi_ssid;
            }

            public String getMifi_pwd() {
                return mifi_pwd;
            }
        }

        public static class PropertiesBean {

            /**
             * A boxed Integer, so a missing device_version is null, not 0. Unboxing it into an int
             * then throws NullPointerException.
             */
            private Integer device_version;
            /**
             * The sdcard_total and sdcard_free values are ints and are 0 when absent, so a device
             * that sends neither looks the same here as one with an empty card.
             */
            private int sdcard_total;
            private int sdcard_free;
            private String device_model;
            private String timezone;
            /**
             * A string switch, while md_enable and msgpush_enable are ints. Check each field's
             * type before comparing.
             */
            private String floodlight;
            private int msgpush_enable;
            /**
             * Feature codes as a list of Integer. The list is null when absent.
             */
            private List<Integer> feature_list;
            private String led;
            private String device_type;
            private int mdarea;
            private String person_detect;
            /**
             * Gson reads the JSON key PetsDetect into this field. The Java name alone would not
             * match that key.
             */
            @SerializedName("PetsDetect")
            private String petDetect;
            /**
             * Filled from the key CryDetection.
             */
            @SerializedName("CryDetection")
            private String cryDetect;
            /**
             * The sensitivity and area values here are ints and are 0 when their key is missing.
             */
            private int pdsensitivity;
            private String current_ssid;
            private String vehicle_detect;
            private int vdsensitivity;
            private int qualitymode;
            private String autotrack;
            private String yellowlight;
            private String mac_address;
            private int flipmirror;
            /**
             * Filled from the key hdr_mode.
             */
            @SerializedName("hdr_mode")
            private int hdrModeMirror;
            private int powerfrequency;
            private int buzzer;
            private String device_id;
            /**
             * The keys ip_addr, ip_address and device_ip are three separate fields, each filled
             * only from its own key.
             */
            private String ip_addr;
            private String ip_address;
            private int recordechannel;
            private int record_type;
            private String device_ip;
            /**
             * Separate from mac_address: each is filled only from its own key.
             */
            private String device_mac;
            private int audiosensitive;
            /**
             * Public and without a getter, unlike every other field in this class, so callers read
             * petSensitive directly. Gson fills it from PetsDetectSensitivity.
             */
            @SerializedName("PetsDetectSensitivity")
            public int petSensitive;
            /**
             * Filled from the key CrySensitivity.
             */
            @SerializedName("CrySensitivity")
            private int crySensitive;
            private int md_enable;
            private int mdsensitivity;
            private int device_status;
            private String obs_id;
            private String cloud;
            private String ssid;
            private String model;
            /**
             * Declared as Object, so Gson stores whatever JSON type arrives. With Gson's defaults,
             * a number becomes a Double, a string a String, and an object a map.
             */
            private Object pir_on;
            /**
             * Uses the same Object handling as pir_on.
             */
            private Object chargingStatus;
            /**
             * Uses the same Object handling as pir_on.
             */
            private Object pir_strength;
            private int cloud_storage_pause_state;
            private String resolution;
            private int ptz_hide_mode;
            /**
             * The capitalised Java name lets Gson match the key VariableZoom without an
             * annotation.
             */
            private String VariableZoom;
            private int ptz_covre_status;
            private String network_type;
            private String network_carrier;
            private String is_exist_unclaimed_pkg;
            private String DetectType;
            private int pdarea;
            private int vehicle_area;
            /**
             * Filled from the key PetsDetAreaMask. It is an int, like pdarea and vehicle_area.
             */
            @SerializedName("PetsDetAreaMask")
            private int petArea;
            private String relay1_switch;
            private String relay2_switch;
            private String help_bution_push_switch;
            private int video_standard_red;
            private String sdcard_feature;
            private int person_track_enable;
            /**
             * The alarm_light_switch and alarm_light_mode fields are long, unlike the other
             * switches here, which are int or String.
             */
            private long alarm_light_switch;
            private long alarm_light_mode;
            private String push_rate;
            private int security_enhanced_switch;
            /**
             * Held in plain text, as received. Nothing in this class masks it.
             */
            private String security_password;
            private String software_framework;
            private int push_alarm_type;
            /**
             * A String, while alarm_volume is an int.
             */
            private String ringtone_volume;
            private String ringtone_type;
            private String tamper_alarm_switch;
            private String power_saving_mode;
            private String sound_alarm_type;
            private String capacity;
            private int alarm_volume;
            private int intelligent_linkage;
            private int lcd_display_type;
            private int lcd_auto_lock;
            private String lcd_wallpaper_id;
            private int lcd_wallpaper_type;
            private int lcd_rotation;
            private String anti_flicker_mode;
            private String child_lock_status;
            private String dl_child_det_switch;
            private String dl_package_det_switch;
            private int dl_reminder_for_goout;
            /**
             * Both auto screen brightness values are text.
             */
            private String dl_lcd_auto_screen_bright;
            private String dl_lcd_auto_screen_bright_duration;
            private int detect_sensitivity;
            private int detect_duration;
            private int dl_record_type;
            private int dl_record_duration;
            private int dl_remind_switch;
            private int dl_alarm_switch;
            private int dl_opendoor_switch;
            private int night_vision_mode;
            private int night_vision_strategy;
            private int dl_intercom_switch;
            private String dl_pair_code;
            private int door_lock_status;
            private int device_signal;
            private int dl_lock_user_num;
            private int dev_tutk_relay_status;
            /**
             * Nested beans such as aov_param are null when their key is absent, unlike the int
             * fields, which read 0.
             */
            private AovParamBean aov_param;
            /**
             * Gson fills a SuperSaveParamBean from the super_save_param object.
             */
            private SuperSaveParamBean super_save_param;
            private int indicator_type;
            /**
             * Boxed, like device_version, so null marks an absent powerOnType.
             */
            private Integer powerOnType;
            /**
             * A FunctionListBean object, unlike feature_list, which is a plain Integer list.
             */
            private FunctionListBean function_list;
            private String alarmsoundselect;
            /**
             * The light_schedule, msgpush_schedule and record_schedule fields use the nested
             * MsgpushScheduleBean. The newer schedules below use the shared ScheduleBean. These
             * are different types, so a value of one cannot be assigned to a field of the other.
             */
            private MsgpushScheduleBean light_schedule;
            private MsgpushScheduleBean msgpush_schedule;
            private MsgpushScheduleBean record_schedule;
            private ScheduleBean ptz_hide_schedule;
            private ScheduleBean newrecord_schedule;
            private ScheduleBean newflood_light_schedule;
            private ScheduleBean newmsg_push_schedule;
            private ScheduleBean sound_alarm_schedule;
            private ScheduleBean alarm_light_schedule;
            private CruiseSettingBean cruise_setting;
            /**
             * Gson reads the camelCase key secondCruiseSetting, while cruise_setting keeps
             * snake_case. Both use CruiseSettingBean.
             */
            private CruiseSettingBean secondCruiseSetting;
            /**
             * A nested FixedTimeRebootSettingBean, which is null when absent.
             */
            private FixedTimeRebootSettingBean fixed_time_reboot_setting;
            private LightingBrightnessParamBean lighting_brightness_param;
            private ScreenBean screen;

            /**
             * Returns the boxed value, which is null when the key was missing.
             */
            public Integer getDevice_version() {
                return device_version;
            }

            public int getSdcard_total() {
                return sdcard_total;
            }

            public int getSdcard_free() {
                return sdcard_free;
            }

            public String getDevice_model() {
                return device_model;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getFloodlight() {
                return floodlight;
            }

            public int getMsgpush_enable() {
                return msgpush_enable;
            }

            public List<Integer> getFeature_list() {
                return feature_list;
            }

            public String getLed() {
                return led;
            }

            public String getDevice_type() {
                return device_type;
            }

            public int getMdarea() {
                return mdarea;
            }

            public String getPerson_detect() {
                return person_detect;
            }

            public String getPetDetect() {
                return petDetect;
            }

            public String getCryDetect() {
                return cryDetect;
            }

            public int getPdsensitivity() {
                return pdsensitivity;
            }

            public String getCurrent_ssid() {
                return current_ssid;
            }

            public String getVehicle_detect() {
                return vehicle_detect;
            }

            public int getVdsensitivity() {
                return vdsensitivity;
            }

            public int getQualitymode() {
                return qualitymode;
            }

            public String getAutotrack() {
                return autotrack;
            }

            public String getYellowlight() {
                return yellowlight;
            }

            public String getMac_address() {
                return mac_address;
            }

            public int getFlipmirror() {
                return flipmirror;
            }

            /**
             * Returns the value parsed from hdr_mode.
             */
            public int getHdrModeMirror() {
                return hdrModeMirror;
            }

            public int getPowerfrequency() {
                return powerfrequency;
            }

            public int getBuzzer() {
                return buzzer;
            }

            public String getDevice_id() {
                return device_id;
            }

            public String getIp_addr() {
                return ip_addr;
            }

            public String getIp_address() {
                return ip_address;
            }

            public int getRecordechannel() {
                return recordechannel;
            }

            public int getRecord_type() {
                return record_type;
            }

            public String getDevice_ip() {
                return device_ip;
            }

            public String getDevice_mac() {
                return device_mac;
            }

            public int getAudiosensitive() {
                return audiosensitive;
            }

            /**
             * A getter for crySensitive exists, but none exists for petSensitive.
             */
            public int getCrySensitive() {
                return crySensitive;
            }

            public int getMd_enable() {
                return md_enable;
            }

            public int getMdsensitivity() {
                return mdsensitivity;
            }

            public int getDevice_status() {
                return device_status;
            }

            public String getObs_id() {
                return obs_id;
            }

            public String getCloud() {
                return cloud;
            }

            public String getSsid() {
                return ssid;
            }

            public String getModel() {
                return model;
            }

            /**
             * Returns the raw Object. With Gson's defaults, a number comes back as a Double, so a
             * device sending 1 gives 1.0. Check instanceof Number before reading it as an int.
             */
            public Object getPir_on() {
                return pir_on;
            }

            public Object getChargingStatus() {
                return chargingStatus;
            }

            public Object getPir_strength() {
                return pir_strength;
            }

            public int getCloud_storage_pause_state() {
                return cloud_storage_pause_state;
            }

            public String getResolution() {
                return resolution;
            }

            public int getPtz_hide_mode() {
                return ptz_hide_mode;
            }

            public String getVariableZoom() {
                return VariableZoom;
            }

            public int getPtz_covre_status() {
                return ptz_covre_status;
            }

            public String getNetwork_type() {
                return network_type;
            }

            public String getNetwork_carrier() {
                return network_carrier;
            }

            public String getIs_exist_unclaimed_pkg() {
                return is_exist_unclaimed_pkg;
            }

            public String getDetectType() {
                return DetectType;
            }

            public int getPdarea() {
                return pdarea;
            }

            public int getVehicle_area() {
                return vehicle_area;
            }

            public int getPetArea() {
                return petArea;
            }

            public String getRelay1_switch() {
                return relay1_switch;
            }

            public String getRelay2_switch() {
                return relay2_switch;
            }

            public String getHelp_bution_push_switch() {
                return help_bution_push_switch;
            }

            public int getVideo_standard_red() {
                return video_standard_red;
            }

            public String getSdcard_feature() {
                return sdcard_feature;
            }

            public int getPerson_track_enable() {
                return person_track_enable;
            }

            /**
             * Returns a long, so comparing it with an int literal such as 1 widens the literal and
             * works.
             */
            public long getAlarm_light_switch() {
                return alarm_light_switch;
            }

            public long getAlarm_light_mode() {
                return alarm_light_mode;
            }

            public String getPush_rate() {
                return push_rate;
            }

            public int getSecurity_enhanced_switch() {
                return security_enhanced_switch;
            }

            public String getSecurity_password() {
                return security_password;
            }

            public String getSoftware_framework() {
                return software_framework;
            }

            public int getPush_alarm_type() {
                return push_alarm_type;
            }

            public String getRingtone_volume() {
                return ringtone_volume;
            }

            public String getRingtone_type() {
                return ringtone_type;
            }

            public String getTamper_alarm_switch() {
                return tamper_alarm_switch;
            }

            public String getPower_saving_mode() {
                return power_saving_mode;
            }

            public String getSound_alarm_type() {
                return sound_alarm_type;
            }

            public String getCapacity() {
                return capacity;
            }

            public int getAlarm_volume() {
                return alarm_volume;
            }

            public int getIntelligent_linkage() {
                return intelligent_linkage;
            }

            public int getLcd_display_type() {
                return lcd_display_type;
            }

            public int getLcd_auto_lock() {
                return lcd_auto_lock;
            }

            public String getLcd_wallpaper_id() {
                return lcd_wallpaper_id;
            }

            public int getLcd_wallpaper_type() {
                return lcd_wallpaper_type;
            }

            public int getLcd_rotation() {
                return lcd_rotation;
            }

            public String getAnti_flicker_mode() {
                return anti_flicker_mode;
            }

            public String getChild_lock_status() {
                return child_lock_status;
            }

            public String getDl_child_det_switch() {
                return dl_child_det_switch;
            }

            public String getDl_package_det_switch() {
                return dl_package_det_switch;
            }

            public int getDl_reminder_for_goout() {
                return dl_reminder_for_goout;
            }

            public String getDl_lcd_auto_screen_bright() {
                return dl_lcd_auto_screen_bright;
            }

            public String getDl_lcd_auto_screen_bright_duration() {
                return dl_lcd_auto_screen_bright_duration;
            }

            public int getDetect_sensitivity() {
                return detect_sensitivity;
            }

            public int getDetect_duration() {
                return detect_duration;
            }

            public int getDl_record_type() {
                return dl_record_type;
            }

            public int getDl_record_duration() {
                return dl_record_duration;
            }

            public int getDl_remind_switch() {
                return dl_remind_switch;
            }

            public int getDl_alarm_switch() {
                return dl_alarm_switch;
            }

            public int getDl_opendoor_switch() {
                return dl_opendoor_switch;
            }

            public int getNight_vision_mode() {
                return night_vision_mode;
            }

            public int getNight_vision_strategy() {
                return night_vision_strategy;
            }

            public int getDl_intercom_switch() {
                return dl_intercom_switch;
            }

            public String getDl_pair_code() {
                return dl_pair_code;
            }

            public int getDoor_lock_status() {
                return door_lock_status;
            }

            public int getDevice_signal() {
                return device_signal;
            }

            public int getDl_lock_user_num() {
                return dl_lock_user_num;
            }

            public int getDev_tutk_relay_status() {
                return dev_tutk_relay_status;
            }

            public AovParamBean getAov_param() {
                return aov_param;
            }

            public SuperSaveParamBean getSuper_save_param() {
                return super_save_param;
            }

            public int getIndicator_type() {
                return indicator_type;
            }

            /**
             * Returns null when absent, so assigning the result to an int throws.
             */
            public Integer getPowerOnType() {
                return powerOnType;
            }

            public FunctionListBean getFunction_list() {
                return function_list;
            }

            public String getAlarmsoundselect() {
                return alarmsoundselect;
            }

            public MsgpushScheduleBean getLight_schedule() {
                return light_schedule;
            }

            public MsgpushScheduleBean getMsgpush_schedule() {
                return msgpush_schedule;
            }

            public MsgpushScheduleBean getRecord_schedule() {
                return record_schedule;
            }

            public ScheduleBean getPtz_hide_schedule() {
                return ptz_hide_schedule;
            }

            public ScheduleBean getNewrecord_schedule() {
                return newrecord_schedule;
            }

            public ScheduleBean getNewflood_light_schedule() {
                return newflood_light_schedule;
            }

            public ScheduleBean getNewmsg_push_schedule() {
                return newmsg_push_schedule;
            }

            public ScheduleBean getSound_alarm_schedule() {
                return sound_alarm_schedule;
            }

            public ScheduleBean getAlarm_light_schedule() {
                return alarm_light_schedule;
            }

            public CruiseSettingBean getCruise_setting() {
                return cruise_setting;
            }

            public CruiseSettingBean getSecondCruiseSetting() {
                return secondCruiseSetting;
            }

            public FixedTimeRebootSettingBean getFixed_time_reboot_setting() {
                return fixed_time_reboot_setting;
            }

            public LightingBrightnessParamBean getLighting_brightness_param() {
                return lighting_brightness_param;
            }

            public ScreenBean getScreen() {
                return screen;
            }

            /**
             * One daily period on the given days of the week (1-7).
             */
            public static class MsgpushScheduleBean {
                /**
                 * Start and stop times are strings, in the form the device uses. Nothing in this
                 * bean parses or checks them.
                 */
                private String start_time;
                private String stop_time;
                /**
                 * Day numbers 1-7. A null or empty list names no day.
                 */
                private List<Integer> week;

                public String getStart_time() {
                    return start_time;
                }

                public String getStop_time() {
                    return stop_time;
                }

                public List<Integer> getWeek() {
                    return week;
                }
            }

            /**
             * The reboot setting: a switch, a week list, a start-stop span and a fixed reboot
             * time, all kept as received.
             */
            public static class FixedTimeRebootSettingBean {
                private List<Integer> week;
                private String start_time;
                private String stop_time;
                /**
                 * An int switch that is 0 when absent.
                 */
                private int switch_enable;
                /**
                 * A time string kept apart from start_time and stop_time. This bean does not
                 * relate the two.
                 */
                private String fixed_reboot_time;

                public List<Integer> getWeek() {
                    return week;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getStop_time() {
                    return stop_time;
                }

                public int getSwitch_enable() {
                    return switch_enable;
                }

                public String getFixed_reboot_time() {
                    return fixed_reboot_time;
                }
            }
        }
    }
}
