/*
 * Holds the property set one device reports, as a flat Serializable bean. The Gson @SerializedName
 * annotations show that it is mapped to JSON: each key fills the field of the same name, unless an
 * annotation names a different key. Fields mix primitive ints and longs, boxed Integers, Strings,
 * plain Objects, a list and nested beans. A key missing from the JSON therefore leaves 0 in a
 * primitive but null in any reference field. Callers reach values through the public fields or
 * through getter and setter pairs on the same storage, and only getDevice_version adds logic of
 * its own.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.google.gson.annotations.SerializedName;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;

import java.io.Serializable;
import java.util.List;

/**
 * 属性
 */

public class BelvirexDeviceProperties implements Serializable {
    /**
     * 推送频率
     */
    private String push_rate;
    /**
     * 设备IP
     */
    public String ip_addr;
    /**
     * 夜视模式
     */
    private int night_vision_mode;
    /**
     * 夜视策略
     */
    private int night_vision_strategy;
    /**
     * 设备型号
     */
    public String model;
    /**
     * 设备固件版本
     */
    public Integer device_version;
    /**
     * 设备功能列表
     */
    public List<Integer> feature_list;
    /**
     * 设备端功能列表
     */
    public FunctionListBean function_list;
    /**
     * 设备端软件框架
     */
    private String software_framework;
    /**
     * 数字增幅的数据
     */
    public String VariableZoom;
    /**
     * 防频闪
     */
    private String anti_flicker_mode;
    /**
     * ScreenBean has no import, so Java resolves it from this package. The field is private, so
     * getScreen and setScreen are the only way to reach it. It stays null when the JSON has no
     * "screen" key.
     */
    private ScreenBean screen;
    /**
     * 亮度调节参数
     */
    private LightingBrightnessParamBean lighting_brightness_param;
    /**
     * 画质模式
     */
    public int qualitymode;
    /**
     * 存储空间总量
     */
    public int sdcard_total;
    /**
     * 剩余存储空间
     */
    public int sdcard_free;
    /**
     * 设备类型
     */
    public String device_type;
    /**
     * 设备型号
     */
    public String device_model;
    /**
     * 设备侦测类型
     */
    public String DetectType;
    /**
     * 标准清晰度
     */
    public int video_standard_red;
    /**
     * 时区
     */
    public String timezone;
    /**
     * 存储特性
     */
    public String sdcard_feature;
    /**
     * 设备IP
     */
    public String device_ip;
    /**
     * 设备MAC
     */
    public String device_mac;
    /**
     * 录像通道
     */
    public int recordechannel;
    /**
     * 翻转
     */
    public int flipmirror;
    /**
     * HDR模式
     */
    @SerializedName("hdr_mode")
    public int hdrModeMirror;
    /**
     * 灯光开关
     */
    public int led;
    /**
     * 移动侦测是否打开
     */
    public int md_enable;
    /**
     * 移动侦测灵敏度
     */
    public int mdsensitivity;
    /**
     * 移动侦测区域
     */
    public int mdarea;
    /**
     * 人形侦测
     */
    public int person_detect;
    /**
     * 宠物侦测是否打开
     */
    @SerializedName("PetsDetect")
    public String petDetect;
    /**
     * 宠物侦测灵敏度
     */
    @SerializedName("PetsDetectSensitivity")
    public int petSensitive;
    /**
     * 宠物侦测区域
     */
    @SerializedName("PetsDetAreaMask")
    private int petArea;
    /**
     * 哭声侦测开关
     */
    @SerializedName("CryDetection")
    public String cryDetect;
    /**
     * 哭声侦测灵敏度
     */
    @SerializedName("CrySensitivity")
    public int crySensitive;
    /**
     * 声音侦测灵敏度
     */
    public int audiosensitive;
    /**
     * 智能联动
     */
    private int intelligent_linkage;
    /**
     * 车辆侦测
     */
    private int vehicle_detect;
    /**
     * 车辆侦测区域
     */
    private int vehicle_area;
    /**
     * 火焰侦测灵敏度
     */
    public int firesensitivity;
    /**
     * 车辆侦测灵敏度
     */
    public int vdsensitivity;
    /**
     * 人形侦测灵敏度
     */
    public int pdsensitivity;
    /**
     * 人形侦测区域
     */
    public int pdarea;
    /**
     * 闪光灯
     */
    public int floodlight;
    /**
     * MAC地址
     */
    public String mac_address;
    /**
     * A public int with no annotation, so Gson's default naming reads it from the "record_type"
     * key. A missing key leaves 0, which looks the same as a device that really sent 0.
     */
    public int record_type;
    /**
     * Public int filled from the "yellowlight" key. It can be read directly or through
     * getYellowlight, and both see the same value.
     */
    public int yellowlight;
    /**
     * 推送消息
     */
    public int msgpush_enable;
    /**
     * 推送消息计划时间
     */
    public CommonScheduleBean msgpush_schedule;
    /**
     * 蜂鸣器
     */
    public int buzzer;
    /**
     * 电源频率
     */
    public int powerfrequency;
    /**
     * 设备ID
     */
    public String device_id;
    /**
     * 局域网IP
     */
    public String ip_address;
    /**
     * 局域网SSID
     */
    public String ssid;
    /**
     * 是否存在未领取的套餐
     */
    public String is_exist_unclaimed_pkg;
    /**
     * 剩余套餐流量
     */
    public String left_usage;
    /**
     * 5G or 4G
     */
    public int network_type;
    /**
     * 电信运营商
     */
    public String network_carrier;
    /**
     * Filled from the "autotrack" key as a plain int. Nothing in this class limits its range, so
     * any integer the JSON carries is stored as is.
     */
    public int autotrack;
    /**
     * Filled from the "alarmsoundselect" key. It is kept apart from alarm_volume and
     * ringtone_type, which have their own keys and types.
     */
    public int alarmsoundselect;
    /**
     * obsId
     */
    public String obs_id;
    /**
     * cloud
     */
    public String cloud;
    /**
     * 当前连接的SSID
     */
    public String current_ssid;
    /**
     * 照明计划
     */
    public CommonScheduleBean light_schedule;

    /**
     * 录像计划时间
     */
    public CommonScheduleBean record_schedule;
    /**
     * charge
     */
    public Object chargingStatus;
    /**
     * pir_on
     */
    public Object pir_on;
    /**
     * 人体传感器检测级别
     */
    public Object pir_strength;
    /**
     * 设备密码
     */
    public String device_pwd;
    /**
     * 求助按钮推送开关
     */
    public String help_bution_push_switch;
    /**
     * PTZ 机身遮盖
     */
    public int ptz_covre_status;
    /**
     * 是否支持选择声音提醒
     */
    private String sound_alarm_type;
    /**
     * 防篡改
     */
    private String tamper_alarm_switch;
    /**
     * 定时重启
     */
    private FixedTimeRebootBean fixed_time_reboot_setting;
    /**
     * 布防计划
     */
    private ScheduleBean sound_alarm_schedule;
    /**
     * 铃声类型
     */
    private String ringtone_type;
    /**
     * 告警音量
     */
    private int alarm_volume;
    /**
     * 告警灯开关
     */
    private long alarm_light_switch;
    /**
     * alarm_light_mode
     */
    private long alarm_light_mode;
    /**
     * alarm_light_schedule
     */
    private ScheduleBean alarm_light_schedule;
    /**
     * push_alarm_type
     */
    private int push_alarm_type;
    /**
     * 铃声音量
     */
    private String ringtone_volume;
    /**
     * 分辨率
     */
    public String resolution;
    /**
     * 继电器1开关
     */
    public String relay1_switch;
    /**
     * 继电器2开关
     */
    public String relay2_switch;
    /**
     * 云存储暂停状态
     */
    public int cloud_storage_pause_state;
    /**
     * 电池电量
     */
    private String capacity;
    /**
     * PTZ隐藏模式
     */
    public int ptz_hide_mode;
    /**
     * PTZ隐藏计划任务
     */
    public ScheduleBean ptz_hide_schedule;
    /**
     * 录像计划
     */
    public ScheduleBean newrecord_schedule;
    /**
     * A ScheduleBean held separately from light_schedule, which is a CommonScheduleBean under
     * another key. Setting one of them never changes the other.
     */
    public ScheduleBean newflood_light_schedule;
    /**
     * Kept apart from msgpush_schedule, which has a different key and the type CommonScheduleBean.
     * Writing through setNewmsg_push_schedule leaves that older field as it was.
     */
    public ScheduleBean newmsg_push_schedule;
    /**
     * Private, so it is read and written only through getDl_opendoor_switch and
     * setDl_opendoor_switch. It defaults to 0 when the key is absent.
     */
    private int dl_opendoor_switch;
    /**
     * 屏幕自动锁定
     */
    private int lcd_auto_lock;
    /**
     * TUTK中继状态
     */
    private int dev_tutk_relay_status;
    /**
     * 子女锁开关
     */
    private String child_lock_status;
    /**
     * 儿童关怀
     */
    private String dl_child_det_switch;
    /**
     * 包裹检测开关
     */
    private String dl_package_det_switch;
    /**
     * 离家提醒
     */
    private int dl_reminder_for_goout;
    /**
     * 门锁自动亮屏开关及亮屏程度
     */
    private String dl_lcd_auto_screen_bright;
    /**
     * 门锁自动亮屏时间段
     */
    private String dl_lcd_auto_screen_bright_duration;
    /**
     * 人形侦测灵敏度
     */
    private int detect_sensitivity;
    /**
     * 人形侦测延时
     */
    private int detect_duration;
    /**
     * 门锁录像时长
     */
    private int dl_record_duration;
    /**
     * 门锁录像类型
     */
    private int dl_record_type;
    /**
     * 提醒门锁开关
     */
    private int dl_remind_switch;
    /**
     * Like the other dl_ fields, this is a private int with no annotation, so the JSON key is
     * exactly "dl_intercom_switch".
     */
    private int dl_intercom_switch;
    /**
     * Filled from "dl_alarm_switch". It is separate from alarm_light_switch, which is a long with
     * its own key.
     */
    private int dl_alarm_switch;
    /**
     * The int default of 0 stands both for a reported zero and for a missing key.
     */
    private int dl_lock_user_num;
    /**
     * Held as a String, so any text the JSON carries, including leading zeros, is kept as written.
     * It is null when the key is absent.
     */
    private String dl_pair_code;
    /**
     * Private int filled from "door_lock_status". This class never links it to device_status,
     * which has its own key.
     */
    private int door_lock_status;
    /**
     * Filled from "device_signal" and left at 0 when the device does not report it.
     */
    private int device_signal;
    /**
     * Read through getDevice_status and written through setDevice_status. No other method in this
     * class reads it.
     */
    private int device_status;
    /**
     * CruiseSettingBean is not imported, so it resolves from this package. This snake_case field
     * reads the "cruise_setting" key, while secondCruiseSetting below reads the camelCase key
     * "secondCruiseSetting".
     */
    private CruiseSettingBean cruise_setting;
    /**
     * One of the lcd_ ints. Each is filled from its own key and stays 0 when the key is missing.
     */
    private int lcd_display_type;
    /**
     * Filled from "lcd_rotation". This class stores the number without checking that it is a valid
     * rotation.
     */
    private int lcd_rotation;
    /**
     * Unlike lcd_wallpaper_type, this wallpaper identifier is a String, so it is null rather than
     * 0 when absent.
     */
    private String lcd_wallpaper_id;
    /**
     * Int partner of lcd_wallpaper_id. The two are set independently, so the class does not keep
     * them consistent with each other.
     */
    private int lcd_wallpaper_type;
    /**
     * Filled from "person_track_enable". It is separate from autotrack, which has its own public
     * int field and key.
     */
    private int person_track_enable;
    /**
     * Held as text, so any comparison with mode values has to use strings. It is null when the key
     * is absent.
     */
    private String power_saving_mode;
    /**
     * A nested bean. It is null when "super_save_param" is missing, so callers must check for null
     * before reading its members.
     */
    private SuperSaveParamBean super_save_param;
    /**
     * AovParamBean resolves from this package. Like every nested bean here, it is null rather than
     * empty when the key is absent.
     */
    private AovParamBean aov_param;
    /**
     * This field and the next two are three separate ints, one for each of their own keys. No
     * setter here derives one from another.
     */
    private int video_on_off_enable;
    /**
     * Written only through setVideo_on_off_switch or by Gson. Its value does not change
     * video_on_off_enable.
     */
    private int video_on_off_switch;
    /**
     * Filled from "video_on_off_sta". It stays 0 until the device reports it.
     */
    private int video_on_off_sta;
    /**
     * A ScheduleBean that goes with the video_on_off ints. It is null when no
     * "video_on_off_schedule" key is present.
     */
    private ScheduleBean video_on_off_schedule;
    /**
     * An int toggle. It is set separately from security_password, which the class does not check
     * against it.
     */
    private int security_enhanced_switch;
    /**
     * A plain String, null when the JSON has no "security_password" key. It is read only through
     * its getter.
     */
    private String security_password;
    /**
     * Held as a String, while firesensitivity is an int. The two arrive under separate keys and
     * are set independently.
     */
    private String fire_detect;

    /**
     * 指示灯类型
     */
    private int indicator_type = 0;

    /**
     * 二次巡航参数
     */
    private CruiseSettingBean secondCruiseSetting;

    /**
     * 开机类型
     */
    private Integer powerOnType;

    /**
     * The getter is the only way to read this, because the field is private. It returns 0 if the
     * JSON had no "intelligent_linkage" key.
     */
    public int getIntelligent_linkage() {
        return intelligent_linkage;
    }

    public void setIntelligent_linkage(int intelligent_linkage) {
        this.intelligent_linkage = intelligent_linkage;
    }

    public int getVehicle_area() {
        return vehicle_area;
    }

    public void setVehicle_area(int vehicle_area) {
        this.vehicle_area = vehicle_area;
    }

    public int getPetArea() {
        return petArea;
    }

    public void setPetArea(int petArea) {
        this.petArea = petArea;
    }

    public void setFiresensitivity(int firesensitivity) {
        this.firesensitivity = firesensitivity;
    }

    public int getFiresensitivity() {
        return firesensitivity;
    }

    public int getVdsensitivity() {
        return vdsensitivity;
    }

    public void setVdsensitivity(int vdsensitivity) {
        this.vdsensitivity = vdsensitivity;
    }

    public int getPdsensitivity() {
        return pdsensitivity;
    }

    public void setPdsensitivity(int pdsensitivity) {
        this.pdsensitivity = pdsensitivity;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getSound_alarm_type() {
        return sound_alarm_type;
    }

    public void setSound_alarm_type(String sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public String getTamper_alarm_switch() {
        return tamper_alarm_switch;
    }

    public void setTamper_alarm_switch(String tamper_alarm_switch) {
        this.tamper_alarm_switch = tamper_alarm_switch;
    }

    public String getPower_saving_mode() {
        return power_saving_mode;
    }

    public void setPower_saving_mode(String power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }

    public ScheduleBean getSound_alarm_schedule() {
        return sound_alarm_schedule;
    }

    public String getRingtone_type() {
        return ringtone_type;
    }

    public void setRingtone_type(String ringtone_type) {
        this.ringtone_type = ringtone_type;
    }

    public void setSound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
        this.sound_alarm_schedule = sound_alarm_schedule;
    }

    public String getRingtone_volume() {
        return ringtone_volume;
    }

    public void setRingtone_volume(String ringtone_volume) {
        this.ringtone_volume = ringtone_volume;
    }

    /**
     * Turns a missing version into 0 and writes the 0 back into the field, so the getter changes
     * state. For example, JSON without "device_version" leaves the field null, and the first call
     * returns 0 and stores it. A later Gson serialization then writes "device_version": 0, where
     * the key would otherwise be left out, because Gson skips null fields by default. Reading the
     * public field directly before this call still gives null.
     */
    public Integer getDevice_version() {
        if (device_version == null) {
            device_version = 0;
        }
        return device_version;
    }

    /**
     * Accepts null. The next getDevice_version call will replace that null with 0 in the field.
     */
    public void setDevice_version(Integer device_version) {
        this.device_version = device_version;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public void setSdcard_free(int sdcard_free) {
        this.sdcard_free = sdcard_free;
    }

    /**
     * Returns the "device_model" value, which is stored apart from model. The two can differ,
     * because each is filled from its own key.
     */
    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getSdcard_total() {
        return sdcard_total;
    }

    public void setSdcard_total(int sdcard_total) {
        this.sdcard_total = sdcard_total;
    }

    public int getFloodlight() {
        return floodlight;
    }

    public void setFloodlight(int floodlight) {
        this.floodlight = floodlight;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    /**
     * Returns the stored list reference itself, not a copy. Anything a caller adds or removes is
     * seen by every later reader of this bean, and the result is null when the key was absent.
     */
    public List<Integer> getFeature_list() {
        return feature_list;
    }

    public void setFeature_list(List<Integer> feature_list) {
        this.feature_list = feature_list;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public int getMdarea() {
        return mdarea;
    }

    public void setMdarea(int mdarea) {
        this.mdarea = mdarea;
    }

    public int getPerson_detect() {
        return person_detect;
    }

    public void setPerson_detect(int person_detect) {
        this.person_detect = person_detect;
    }

    /**
     * The backing field reads the JSON key "PetsDetect" and holds it as a String. The related
     * petSensitive is an int, so the two are parsed differently.
     */
    public String getPetDetect() {
        return petDetect;
    }

    public void setPetDetect(String petDetect) {
        this.petDetect = petDetect;
    }

    /**
     * The field is filled from the "CryDetection" key. Since it is a String, checks against on and
     * off values must compare text.
     */
    public String getCryDetect() {
        return cryDetect;
    }

    public void setCryDetect(String cryDetect) {
        this.cryDetect = cryDetect;
    }

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public void setCurrent_ssid(String current_ssid) {
        this.current_ssid = current_ssid;
    }

    public int getVehicle_detect() {
        return vehicle_detect;
    }

    public void setVehicle_detect(int vehicle_detect) {
        this.vehicle_detect = vehicle_detect;
    }

    public int getQualitymode() {
        return qualitymode;
    }

    public void setQualitymode(int qualitymode) {
        this.qualitymode = qualitymode;
    }

    public void setFire_detect(String fire_detect) {
        this.fire_detect = fire_detect;
    }

    public String getFire_detect() {
        return fire_detect;
    }

    public int getAutotrack() {
        return autotrack;
    }

    public void setAutotrack(int autotrack) {
        this.autotrack = autotrack;
    }

    public int getYellowlight() {
        return yellowlight;
    }

    public void setYellowlight(int yellowlight) {
        this.yellowlight = yellowlight;
    }

    /**
     * Returns the "mac_address" value, which is kept apart from device_mac under its own key.
     * Either one can be null while the other is set.
     */
    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public int getFlipmirror() {
        return flipmirror;
    }

    public void setFlipmirror(int flipmirror) {
        this.flipmirror = flipmirror;
    }

    public int getHdrModeMirror() {
        return hdrModeMirror;
    }

    public void setHdrModeMirror(int hdrModeMirror) {
        this.hdrModeMirror = hdrModeMirror;
    }

    public int getPowerfrequency() {
        return powerfrequency;
    }

    public void setPowerfrequency(int powerfrequency) {
        this.powerfrequency = powerfrequency;
    }

    public CommonScheduleBean getLight_schedule() {
        return light_schedule;
    }

    public void setLight_schedule(CommonScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * The device's IP can come from three keys, "ip_address", "ip_addr" and "device_ip", each
     * stored in its own field. This getter returns only the first of them.
     */
    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public int getRecordechannel() {
        return recordechannel;
    }

    public void setRecordechannel(int recordechannel) {
        this.recordechannel = recordechannel;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    /**
     * Returns "device_ip" only. It never falls back to ip_address or ip_addr when this one is
     * null.
     */
    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public int getAudiosensitive() {
        return audiosensitive;
    }

    public void setAudiosensitive(int audiosensitive) {
        this.audiosensitive = audiosensitive;
    }

    /**
     * The backing field reads "PetsDetectSensitivity". It defaults to 0 when that key is absent.
     */
    public int getPetSensitive() {
        return petSensitive;
    }

    public void setPetSensitive(int petSensitive) {
        this.petSensitive = petSensitive;
    }

    public int getCrySensitive() {
        return crySensitive;
    }

    public void setCrySensitive(int crySensitive) {
        this.crySensitive = crySensitive;
    }

    /**
     * Returns the CommonScheduleBean from the "msgpush_schedule" key. It is unrelated to the
     * ScheduleBean in newmsg_push_schedule.
     */
    public CommonScheduleBean getMsgpush_schedule() {
        return msgpush_schedule;
    }

    public void setMsgpush_schedule(CommonScheduleBean msgpush_schedule) {
        this.msgpush_schedule = msgpush_schedule;
    }

    public int getMd_enable() {
        return md_enable;
    }

    public void setMd_enable(int md_enable) {
        this.md_enable = md_enable;
    }

    public int getMdsensitivity() {
        return mdsensitivity;
    }

    public void setMdsensitivity(int mdsensitivity) {
        this.mdsensitivity = mdsensitivity;
    }

    public int getAlarmsoundselect() {
        return alarmsoundselect;
    }

    public void setAlarmsoundselect(int alarmsoundselect) {
        this.alarmsoundselect = alarmsoundselect;
    }

    public CommonScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public void setRecord_schedule(CommonScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }

    public String getObs_id() {
        return obs_id;
    }

    public void setObs_id(String obs_id) {
        this.obs_id = obs_id;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Returns only the "model" value. The class never copies it into device_model, or the other
     * way round.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Declared as Object, so it accepts whatever JSON type arrives. With Gson's default settings,
     * a JSON number read into an Object field comes back as a Double, so callers must check the
     * type before casting.
     */
    public Object getPir_on() {
        return pir_on;
    }

    public void setPir_on(Object pir_on) {
        this.pir_on = pir_on;
    }

    /**
     * The field is named chargingStatus with no annotation, so the JSON key is "chargingStatus",
     * in camelCase. It is an Object, so its runtime type depends on what the device sent.
     */
    public Object getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(Object chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    /**
     * An untyped Object like pir_on. By Gson default, a numeric strength arrives as a Double, a
     * string as a String, and a JSON object as a map.
     */
    public Object getPir_strength() {
        return pir_strength;
    }

    public void setPir_strength(Object pir_strength) {
        this.pir_strength = pir_strength;
    }

    public int getCloud_storage_pause_state() {
        return cloud_storage_pause_state;
    }

    public void setCloud_storage_pause_state(int cloud_storage_pause_state) {
        this.cloud_storage_pause_state = cloud_storage_pause_state;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public void setPtz_hide_mode(int ptz_hide_mode) {
        this.ptz_hide_mode = ptz_hide_mode;
    }

    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }

    public void setPtz_hide_schedule(ScheduleBean ptz_hide_schedule) {
        this.ptz_hide_schedule = ptz_hide_schedule;
    }

    /**
     * The backing field is capitalised, so the JSON key is "VariableZoom" with a capital V. The
     * value is kept as text.
     */
    public String getVariableZoom() {
        return VariableZoom;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment targets the field without needing "this".
     */
    public void setVariableZoom(String variableZoom) {
        VariableZoom = variableZoom;
    }

    public ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
    }

    public void setNewrecord_schedule(ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }

    public ScheduleBean getNewflood_light_schedule() {
        return newflood_light_schedule;
    }

    public void setNewflood_light_schedule(ScheduleBean newflood_light_schedule) {
        this.newflood_light_schedule = newflood_light_schedule;
    }

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }

    public int getPtz_covre_status() {
        return ptz_covre_status;
    }

    public void setPtz_covre_status(int ptz_covre_status) {
        this.ptz_covre_status = ptz_covre_status;
    }

    /**
     * The yes or no answer is stored as a String, not a boolean, so callers must compare text. It
     * is null when the key is missing.
     */
    public String getIs_exist_unclaimed_pkg() {
        return is_exist_unclaimed_pkg;
    }

    public void setIs_exist_unclaimed_pkg(String is_exist_unclaimed_pkg) {
        this.is_exist_unclaimed_pkg = is_exist_unclaimed_pkg;
    }

    public String getLeft_usage() {
        return left_usage;
    }

    public void setLeft_usage(String left_usage) {
        this.left_usage = left_usage;
    }

    /**
     * An int, so a missing key gives 0. That 0 is the same value whether or not the device
     * reported anything.
     */
    public int getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public String getNetwork_carrier() {
        return network_carrier;
    }

    public void setNetwork_carrier(String network_carrier) {
        this.network_carrier = network_carrier;
    }

    /**
     * Backed by the capitalised field DetectType, which reads the JSON key "DetectType".
     */
    public String getDetectType() {
        return DetectType;
    }

    public void setDetectType(String detectType) {
        DetectType = detectType;
    }

    public int getPdarea() {
        return pdarea;
    }

    public void setPdarea(int pdarea) {
        this.pdarea = pdarea;
    }

    public String getRelay1_switch() {
        return relay1_switch;
    }

    public void setRelay1_switch(String relay1_switch) {
        this.relay1_switch = relay1_switch;
    }

    public String getRelay2_switch() {
        return relay2_switch;
    }

    public void setRelay2_switch(String relay2_switch) {
        this.relay2_switch = relay2_switch;
    }

    public String getHelp_bution_push_switch() {
        return help_bution_push_switch;
    }

    public void setHelp_bution_push_switch(String help_bution_push_switch) {
        this.help_bution_push_switch = help_bution_push_switch;
    }

    public int getVideo_standard_red() {
        return video_standard_red;
    }

    public void setVideo_standard_red(int video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    public String getSdcard_feature() {
        return sdcard_feature;
    }

    public void setSdcard_feature(String sdcard_feature) {
        this.sdcard_feature = sdcard_feature;
    }

    public int getPerson_track_enable() {
        return person_track_enable;
    }

    public void setPerson_track_enable(int person_track_enable) {
        this.person_track_enable = person_track_enable;
    }

    /**
     * Returns the bean from the "cruise_setting" key. It is null when the device sent none.
     */
    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public void setCruise_setting(CruiseSettingBean cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    /**
     * Its JSON key is the field name, "secondCruiseSetting", because there is no annotation. The
     * key is in camelCase, unlike the snake_case cruise_setting.
     */
    public CruiseSettingBean getSecondCruiseSetting() {
        return secondCruiseSetting;
    }

    public void setSecondCruiseSetting(CruiseSettingBean secondCruiseSetting) {
        this.secondCruiseSetting = secondCruiseSetting;
    }

    /**
     * Stored as a long, not an int. A JSON value beyond the int range still fits here.
     */
    public long getAlarm_light_switch() {
        return alarm_light_switch;
    }

    /**
     * An int argument widens to long automatically, so callers can pass int values unchanged.
     */
    public void setAlarm_light_switch(long alarm_light_switch) {
        this.alarm_light_switch = alarm_light_switch;
    }

    public long getAlarm_light_mode() {
        return alarm_light_mode;
    }

    public void setAlarm_light_mode(long alarm_light_mode) {
        this.alarm_light_mode = alarm_light_mode;
    }

    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    /**
     * Returns the "ip_addr" value, which is separate from ip_address and device_ip.
     */
    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getPush_rate() {
        return push_rate;
    }

    public void setPush_rate(String push_rate) {
        this.push_rate = push_rate;
    }

    public int getSecurity_enhanced_switch() {
        return security_enhanced_switch;
    }

    public void setSecurity_enhanced_switch(int security_enhanced_switch) {
        this.security_enhanced_switch = security_enhanced_switch;
    }

    public String getSecurity_password() {
        return security_password;
    }

    public void setSecurity_password(String security_password) {
        this.security_password = security_password;
    }

    /**
     * Returns the nested function bean from "function_list". It is separate from feature_list,
     * which is a plain list of integers.
     */
    public FunctionListBean getFunction_list() {
        return function_list;
    }

    public void setFunction_list(FunctionListBean function_list) {
        this.function_list = function_list;
    }

    public String getSoftware_framework() {
        return software_framework;
    }

    public void setSoftware_framework(String software_framework) {
        this.software_framework = software_framework;
    }

    public int getPush_alarm_type() {
        return push_alarm_type;
    }

    public void setPush_alarm_type(int push_alarm_type) {
        this.push_alarm_type = push_alarm_type;
    }

    public int getAlarm_volume() {
        return alarm_volume;
    }

    public void setAlarm_volume(int alarm_volume) {
        this.alarm_volume = alarm_volume;
    }

    /**
     * Returns null when "lighting_brightness_param" was absent. Callers must check for null before
     * reading its members.
     */
    public LightingBrightnessParamBean getLighting_brightness_param() {
        return lighting_brightness_param;
    }

    public void setLighting_brightness_param(LightingBrightnessParamBean lighting_brightness_param) {
        this.lighting_brightness_param = lighting_brightness_param;
    }

    /**
     * Returns the same ScreenBean instance that is stored. Changes made through it show up in this
     * bean.
     */
    public ScreenBean getScreen() {
        return screen;
    }

    public void setScreen(ScreenBean screen) {
        this.screen = screen;
    }

    public int getLcd_display_type() {
        return lcd_display_type;
    }

    public void setLcd_display_type(int lcd_display_type) {
        this.lcd_display_type = lcd_display_type;
    }

    public int getLcd_auto_lock() {
        return lcd_auto_lock;
    }

    public void setLcd_auto_lock(int lcd_auto_lock) {
        this.lcd_auto_lock = lcd_auto_lock;
    }

    public String getLcd_wallpaper_id() {
        return lcd_wallpaper_id;
    }

    public void setLcd_wallpaper_id(String lcd_wallpaper_id) {
        this.lcd_wallpaper_id = lcd_wallpaper_id;
    }

    public int getLcd_wallpaper_type() {
        return lcd_wallpaper_type;
    }

    public void setLcd_wallpaper_type(int lcd_wallpaper_type) {
        this.lcd_wallpaper_type = lcd_wallpaper_type;
    }

    public int getLcd_rotation() {
        return lcd_rotation;
    }

    public void setLcd_rotation(int lcd_rotation) {
        this.lcd_rotation = lcd_rotation;
    }

    public String getAnti_flicker_mode() {
        return anti_flicker_mode;
    }

    public void setAnti_flicker_mode(String anti_flicker_mode) {
        this.anti_flicker_mode = anti_flicker_mode;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public int getVideo_on_off_sta() {
        return video_on_off_sta;
    }

    public void setVideo_on_off_sta(int video_on_off_sta) {
        this.video_on_off_sta = video_on_off_sta;
    }

    /**
     * The child lock state is a String. The value is passed through without any parsing or
     * checking here.
     */
    public String getChild_lock_status() {
        return child_lock_status;
    }

    public void setChild_lock_status(String child_lock_status) {
        this.child_lock_status = child_lock_status;
    }

    public String getDl_child_det_switch() {
        return dl_child_det_switch;
    }

    public void setDl_child_det_switch(String dl_child_det_switch) {
        this.dl_child_det_switch = dl_child_det_switch;
    }

    public String getDl_package_det_switch() {
        return dl_package_det_switch;
    }

    public void setDl_package_det_switch(String dl_package_det_switch) {
        this.dl_package_det_switch = dl_package_det_switch;
    }

    public int getDl_reminder_for_goout() {
        return dl_reminder_for_goout;
    }

    public void setDl_reminder_for_goout(int dl_reminder_for_goout) {
        this.dl_reminder_for_goout = dl_reminder_for_goout;
    }

    /**
     * The brightness setting is stored as one String. Its duration is held apart in
     * dl_lcd_auto_screen_bright_duration.
     */
    public String getDl_lcd_auto_screen_bright() {
        return dl_lcd_auto_screen_bright;
    }

    public void setDl_lcd_auto_screen_bright(String dl_lcd_auto_screen_bright) {
        this.dl_lcd_auto_screen_bright = dl_lcd_auto_screen_bright;
    }

    public String getDl_lcd_auto_screen_bright_duration() {
        return dl_lcd_auto_screen_bright_duration;
    }

    public void setDl_lcd_auto_screen_bright_duration(String dl_lcd_auto_screen_bright_duration) {
        this.dl_lcd_auto_screen_bright_duration = dl_lcd_auto_screen_bright_duration;
    }

    /**
     * Reads "detect_sensitivity". That is a separate key from pdsensitivity, so each keeps its own
     * value.
     */
    public int getDetect_sensitivity() {
        return detect_sensitivity;
    }

    public void setDetect_sensitivity(int detect_sensitivity) {
        this.detect_sensitivity = detect_sensitivity;
    }

    public int getDetect_duration() {
        return detect_duration;
    }

    public void setDetect_duration(int detect_duration) {
        this.detect_duration = detect_duration;
    }

    public int getDl_record_type() {
        return dl_record_type;
    }

    public void setDl_record_type(int dl_record_type) {
        this.dl_record_type = dl_record_type;
    }

    public int getDl_record_duration() {
        return dl_record_duration;
    }

    public void setDl_record_duration(int dl_record_duration) {
        this.dl_record_duration = dl_record_duration;
    }

    public int getDl_remind_switch() {
        return dl_remind_switch;
    }

    public void setDl_remind_switch(int dl_remind_switch) {
        this.dl_remind_switch = dl_remind_switch;
    }

    public int getDl_alarm_switch() {
        return dl_alarm_switch;
    }

    public void setDl_alarm_switch(int dl_alarm_switch) {
        this.dl_alarm_switch = dl_alarm_switch;
    }

    /**
     * Returns the value that Gson or the setter stored last. It is 0 until one of them writes it.
     */
    public int getDl_opendoor_switch() {
        return dl_opendoor_switch;
    }

    public void setDl_opendoor_switch(int dl_opendoor_switch) {
        this.dl_opendoor_switch = dl_opendoor_switch;
    }

    /**
     * Night vision mode and strategy are two separate ints. Setting one leaves the other
     * unchanged.
     */
    public int getNight_vision_mode() {
        return night_vision_mode;
    }

    public void setNight_vision_mode(int night_vision_mode) {
        this.night_vision_mode = night_vision_mode;
    }

    public int getNight_vision_strategy() {
        return night_vision_strategy;
    }

    public void setNight_vision_strategy(int night_vision_strategy) {
        this.night_vision_strategy = night_vision_strategy;
    }

    public int getDl_intercom_switch() {
        return dl_intercom_switch;
    }

    public void setDl_intercom_switch(int dl_intercom_switch) {
        this.dl_intercom_switch = dl_intercom_switch;
    }

    public String getDl_pair_code() {
        return dl_pair_code;
    }

    public void setDl_pair_code(String dl_pair_code) {
        this.dl_pair_code = dl_pair_code;
    }

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

    public int getDoor_lock_status() {
        return door_lock_status;
    }

    public void setDoor_lock_status(int door_lock_status) {
        this.door_lock_status = door_lock_status;
    }

    public int getDevice_signal() {
        return device_signal;
    }

    public void setDevice_signal(int device_signal) {
        this.device_signal = device_signal;
    }

    public int getDl_lock_user_num() {
        return dl_lock_user_num;
    }

    public void setDl_lock_user_num(int dl_lock_user_num) {
        this.dl_lock_user_num = dl_lock_user_num;
    }

    /**
     * Returns the int from "dev_tutk_relay_status", which is 0 when the key is absent.
     */
    public int getDev_tutk_relay_status() {
        return dev_tutk_relay_status;
    }

    public void setDev_tutk_relay_status(int dev_tutk_relay_status) {
        this.dev_tutk_relay_status = dev_tutk_relay_status;
    }


    /**
     * Returns null when the "aov_param" key was missing.
     */
    public AovParamBean getAov_param() {
        return aov_param;
    }

    public void setAov_param(AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    /**
     * Gives the stored reference directly. A caller that edits it changes this bean's state too.
     */
    public SuperSaveParamBean getSuper_save_param() {
        return super_save_param;
    }

    public void setSuper_save_param(SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
    }

    /**
     * The field has an explicit initializer of 0. Gson builds the bean through its no-argument
     * constructor, so the 0 holds whenever "indicator_type" is absent.
     */
    public int getIndicator_type() {
        return indicator_type;
    }

    public void setIndicator_type(int indicator_type) {
        this.indicator_type = indicator_type;
    }

    /**
     * Boxed Integer, so this returns null, not 0, when the key is absent. Unboxing the result into
     * an int would then throw a NullPointerException.
     */
    public Integer getPowerOnType() {
        return powerOnType;
    }

    /**
     * Accepts null. Unlike setDevice_version, no getter later replaces that null with a default.
     */
    public void setPowerOnType(Integer powerOnType) {
        this.powerOnType = powerOnType;
    }
}
