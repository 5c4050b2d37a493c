/*
 * Holds one device's feature flags and settings as a plain serializable data object with no
 * behaviour of its own. Nearly every entry is a String and five are int. Each entry has a get/set
 * pair that only reads or writes its field, with no checks or conversion. Nothing is computed,
 * cached or shared between instances, so an instance carries only what callers last stored in it.
 * Unset fields keep the Java defaults: null for String entries and 0 for int entries, and readers
 * must allow for both.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Implements Serializable, so Java object serialization writes the whole object as one unit,
 * private fields included. Every field is a String or an int, and both are serializable, so no
 * field blocks it. No serialVersionUID is declared, so the runtime derives one from the class
 * structure. Adding, removing, renaming or retyping any field changes that value, and previously
 * serialized copies then fail to load with InvalidClassException.
 */
public class FunctionListBean implements Serializable {
    /**
     * One of four public fields. It can be assigned directly as well as through its accessors, and
     * both routes use the same storage, so a direct write is visible to the getter at once. As an
     * int it reads 0 until set, and 0 cannot be told apart from an explicit 0.
     */
    public int hide_memory_card_capacity; //是否隐藏内存卡容量
    /**
     * Public and typed String, so it starts as null. Comparisons on it should put a non-null
     * operand first, such as CONSTANT.equals(value), so an unset field does not throw
     * NullPointerException.
     */
    public String video_standard_red; //是否启用视频更加清晰红点提醒
    public String support_sdcard_formatting_prog; //是否启用显示sd卡格式化进度
    /**
     * Reachable both directly and through getSupport_isDls/setSupport_isDls, the first accessors
     * in the class. The mixed case of the name carries into the accessor names unchanged.
     */
    public String support_isDls;
    /**
     * Private int whose default of 0 stands for an unset value. Its accessors sit near the end of
     * the class.
     */
    private int default_features_id;
    private String zoom;

    /**
     * Separate from yuntai_control, which is declared further down. Each has its own getter and
     * setter, and writing one never changes the other.
     */
    private String false_yuntai_control;

    private String pager_433_switch;

    private String decoding_type;

    private String ptz_reset;

    private String human_detection_two;
    private String buzzer_alarm;
    private String humanoid_detection_switch;
    private String motion_detection_switch;
    private String the_user_records_alarm_information;
    /**
     * The two relay entries are independent fields with separate accessor pairs. Nothing in the
     * class ties their values together.
     */
    private String relay_slip_switch_two;
    private String relay_slip_switch_one;
    private String optional_voice_alarm;

    /**
     * Independent of motion_detection_switch above; each has its own field and accessor pair.
     */
    private String motion_detection_push_switch; //移动侦测推送开关
    private String support_security_enhance; //网络安全加强
    private String support_volume_setting; //支持音量设置
    private String support_speaker_volume_setting; //支持扬声器音量设置
    private String automatic_tracking; //自动追踪

    private String predistribution_switch; //预分配开关


    private String soft_light_lamp_lighting_control; //显示软光灯的设置页面

    /**
     * Holds a single int value, not a collection. It reads 0 until setRecord_algorithm_list stores
     * something else.
     */
    private int record_algorithm_list;

    private String indicator_light_switch; //指示灯开关

    private String support_low_voltage_reminder; //支持低压提醒功能
    private String support_playback_cursor; //支持播放进度条进度控制指针
    private String cruise_setting; //巡航设置
    private String event_video_full_day_video_options; //事件录像/全天录像选项

    private String support_screenshot_3_million_pixels; //支持300万像素截图选项
    private String playback_suspended; //播放暂停

    private String image_rollovers; //上下左右镜像翻转
    private String area_detection_and_alarm; //区域侦测报警
    private String physical_privacy_cover; //物理隐私盖
    private String white_light_lamp_light_mode; //白光灯灯光模式

    /**
     * An int rather than a String, so code that treats all entries as strings must convert this
     * one. It reads 0 until set.
     */
    private int support_multi_cloud; //支持多种云

    private String playback_fast_forward; //多倍快进快退
    private String payment_cloud_storage; //是否支持付费云存储功能

    private String wifi_detect; //wifi类型检测

    private String support_phone_reminder; //支持电话提醒
    private String support_get_wifilist; //wifi列表开关

    /**
     * Another int entry, so an unset value reads as 0 rather than null.
     */
    private int binocular_lens_type; // 双镜头类型
    private String human_tracking; //人形跟踪

    private String sound_alarm_period_set; //声音报警时间段设置

    private String support_new_play_back; //新版回放
    private String elevator_call_alarm_switch; //梯控报警消息推送开关
    private String support_algo_store; //算法商城
    private String clarity; //设置中清晰度查询
    private String degree360_panoramic; //是否支持360度全景
    /**
     * A String with its own getTask_id/setTask_id pair. Nothing in this class links it to any
     * other field.
     */
    private String task_id;
    private String support_play_stop; //支持播放停止

    private String support_new_firmware_with_low_power_consumption;

    //是否是全球版
    private String support_global;
    private String support_low_power_detection_sensitivity;

    private String play_the_proportion; //支持播放画面比例切换
    private String multi_time_period_setting_for_recording; //多时间段录像设置
    private String lighting_settings_for_multiple_time_periods; //多时间段灯光设置
    private String lenovo_private_cloud; //联想私有云
    private String support_wheel_control_ptz; //滚轮控制云台

    private String newvideo_time_setting;
    private String newalarm_message_push_time_setting;
    private String support_timing_reboot;
    private String support_cs_download_transcoding;
    private String support_cs_wakeup_device;

    private String support_low_power_night_mode;
    private String support_battery_power;
    private String support_screenshot_5_million_pixels;
    private String support_low_power_power_saving_mode;
    private String support_flash_light_alarm;
    /**
     * Every accessor in the class follows this shape. The getter returns the stored reference as
     * is, and the setter stores its argument as is, with no null check, trimming or validation, so
     * null or an empty string passes straight through. Under the JavaBeans naming rule,
     * getSupport_isDls maps to the property support_isDls, because the first letter after get is
     * lowercased when the second letter is not uppercase. The same rule keeps every property name
     * equal to its field name across the class.
     */
    public String getSupport_isDls() {
        return support_isDls;
    }

    /**
     * Assigns the same public field that callers can also set directly, so the last write by
     * either route wins.
     */
    public void setSupport_isDls(String support_isDls) {
        this.support_isDls = support_isDls;
    }

    public String getSupport_sdcard_formatting_prog() {
        return support_sdcard_formatting_prog;
    }

    /**
     * Stores the argument even when it is null, which clears any earlier value. No setter in the
     * class refuses or ignores input.
     */
    public void setSupport_sdcard_formatting_prog(String support_sdcard_formatting_prog) {
        this.support_sdcard_formatting_prog = support_sdcard_formatting_prog;
    }

    public String getVideo_standard_red() {
        return video_standard_red;
    }

    public void setVideo_standard_red(String video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    /**
     * Returns a primitive, so an unset field yields 0, not null. Through this getter, a caller
     * cannot tell "never set" from "set to 0".
     */
    public int getHide_memory_card_capacity() {
        return hide_memory_card_capacity;
    }

    public void setHide_memory_card_capacity(int hide_memory_card_capacity) {
        this.hide_memory_card_capacity = hide_memory_card_capacity;
    }

    public String getSupport_algo_store() {
        return support_algo_store;
    }

    public void setSupport_algo_store(String support_algo_store) {
        this.support_algo_store = support_algo_store;
    }

    /**
     * Reads only motion_detection_push_switch. Changing the plain motion detection entry does not
     * affect what this returns.
     */
    public String getMotion_detection_push_switch() {
        return motion_detection_push_switch;
    }

    public void setMotion_detection_push_switch(String motion_detection_push_switch) {
        this.motion_detection_push_switch = motion_detection_push_switch;
    }

    public String getElevator_call_alarm_switch() {
        return elevator_call_alarm_switch;
    }

    public void setElevator_call_alarm_switch(String elevator_call_alarm_switch) {
        this.elevator_call_alarm_switch = elevator_call_alarm_switch;
    }

    public String getAutomatic_tracking() {
        return automatic_tracking;
    }

    public void setAutomatic_tracking(String automatic_tracking) {
        this.automatic_tracking = automatic_tracking;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getPlay_the_proportion() {
        return play_the_proportion;
    }

    public void setPlay_the_proportion(String play_the_proportion) {
        this.play_the_proportion = play_the_proportion;
    }

    public String getDecoding_type() {
        return decoding_type;
    }

    public void setDecoding_type(String decoding_type) {
        this.decoding_type = decoding_type;
    }

    /**
     * Reads intercom_model, which is declared below this method. Java resolves field names across
     * the whole class body, and no field here has an initializer, so the order of fields and
     * methods has no effect on behaviour.
     */
    public String getIntercom_model() {
        return intercom_model;
    }

    public void setIntercom_model(String intercom_model) {
        this.intercom_model = intercom_model;
    }

    private String intercom_model; //对讲模式

    public String getPlayback_suspended() {
        return playback_suspended;
    }

    public void setPlayback_suspended(String playback_suspended) {
        this.playback_suspended = playback_suspended;
    }

    /**
     * By the JavaBeans rule the property name is degree360_panoramic: the second letter is
     * lowercase, so only the first is lowercased and the digits stay as written.
     */
    public String getDegree360_panoramic() {
        return degree360_panoramic;
    }

    public void setDegree360_panoramic(String degree360_panoramic) {
        this.degree360_panoramic = degree360_panoramic;
    }

    public String getIndicator_light_switch() {
        return indicator_light_switch;
    }

    public void setIndicator_light_switch(String indicator_light_switch) {
        this.indicator_light_switch = indicator_light_switch;
    }

    public String getImage_rollovers() {
        return image_rollovers;
    }

    public void setImage_rollovers(String image_rollovers) {
        this.image_rollovers = image_rollovers;
    }

    public String getPhysical_privacy_cover() {
        return physical_privacy_cover;
    }

    public void setPhysical_privacy_cover(String physical_privacy_cover) {
        this.physical_privacy_cover = physical_privacy_cover;
    }

    public String getPayment_cloud_storage() {
        return payment_cloud_storage;
    }

    public void setPayment_cloud_storage(String payment_cloud_storage) {
        this.payment_cloud_storage = payment_cloud_storage;
    }

    /**
     * Returns yuntai_control only. false_yuntai_control has its own pair, getFalse_yuntai_control
     * and setFalse_yuntai_control, and the two never share a value.
     */
    public String getYuntai_control() {
        return yuntai_control;
    }

    public void setYuntai_control(String yuntai_control) {
        this.yuntai_control = yuntai_control;
    }

    /**
     * Declared between accessor pairs, like several other fields here. Placement does not matter,
     * and it starts as null like every String entry.
     */
    private String yuntai_control;

    public String getArea_detection_and_alarm() {
        return area_detection_and_alarm;
    }

    public void setArea_detection_and_alarm(String area_detection_and_alarm) {
        this.area_detection_and_alarm = area_detection_and_alarm;
    }

    public String getWhite_light_lamp_light_mode() {
        return white_light_lamp_light_mode;
    }

    public void setWhite_light_lamp_light_mode(String white_light_lamp_light_mode) {
        this.white_light_lamp_light_mode = white_light_lamp_light_mode;
    }

    public String getSoft_light_lamp_lighting_control() {
        return soft_light_lamp_lighting_control;
    }

    public void setSoft_light_lamp_lighting_control(String soft_light_lamp_lighting_control) {
        this.soft_light_lamp_lighting_control = soft_light_lamp_lighting_control;
    }

    public String getMotion_detection_switch() {
        return motion_detection_switch;
    }

    public void setMotion_detection_switch(String motion_detection_switch) {
        this.motion_detection_switch = motion_detection_switch;
    }

    public String getHumanoid_detection_switch() {
        return humanoid_detection_switch;
    }

    public void setHumanoid_detection_switch(String humanoid_detection_switch) {
        this.humanoid_detection_switch = humanoid_detection_switch;
    }

    /**
     * Reads only human_detection_two. humanoid_detection_switch and human_tracking each have their
     * own field, so setting one leaves the others unchanged.
     */
    public String getHuman_detection_two() {
        return human_detection_two;
    }

    public void setHuman_detection_two(String human_detection_two) {
        this.human_detection_two = human_detection_two;
    }

    public String getOptional_voice_alarm() {
        return optional_voice_alarm;
    }

    public void setOptional_voice_alarm(String optional_voice_alarm) {
        this.optional_voice_alarm = optional_voice_alarm;
    }

    public String getThe_user_records_alarm_information() {
        return the_user_records_alarm_information;
    }

    public void setThe_user_records_alarm_information(String the_user_records_alarm_information) {
        this.the_user_records_alarm_information = the_user_records_alarm_information;
    }

    public String getBuzzer_alarm() {
        return buzzer_alarm;
    }

    public void setBuzzer_alarm(String buzzer_alarm) {
        this.buzzer_alarm = buzzer_alarm;
    }

    /**
     * Uses battery_management, which is declared just after the next accessor pair. Like the other
     * String entries it is null until set.
     */
    public String getBattery_management() {
        return battery_management;
    }

    public void setBattery_management(String battery_management) {
        this.battery_management = battery_management;
    }

    public String getNetwork_signal_quality_iccid_imei_display() {
        return network_signal_quality_iccid_imei_display;
    }

    public void setNetwork_signal_quality_iccid_imei_display(String network_signal_quality_iccid_imei_display) {
        this.network_signal_quality_iccid_imei_display = network_signal_quality_iccid_imei_display;
    }

    /**
     * These two fields are declared after the methods that use them. They have no initializers, so
     * both start as null wherever they sit in the class body.
     */
    private String battery_management;
    private String network_signal_quality_iccid_imei_display;
    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getRelay_slip_switch_one() {
        return relay_slip_switch_one;
    }

    public void setRelay_slip_switch_one(String relay_slip_switch_one) {
        this.relay_slip_switch_one = relay_slip_switch_one;
    }

    public String getEvent_video_full_day_video_options() {
        return event_video_full_day_video_options;
    }

    public void setEvent_video_full_day_video_options(String event_video_full_day_video_options) {
        this.event_video_full_day_video_options = event_video_full_day_video_options;
    }

    public String getRelay_slip_switch_two() {
        return relay_slip_switch_two;
    }

    public void setRelay_slip_switch_two(String relay_slip_switch_two) {
        this.relay_slip_switch_two = relay_slip_switch_two;
    }

    /**
     * Under the JavaBeans rule the property name is whether_4G_device. In Whether_4G_device the
     * second letter is lowercase, so only the first letter is lowercased, and the digit and
     * capital G are kept.
     */
    public String getWhether_4G_device() {
        return whether_4G_device;
    }

    public void setWhether_4G_device(String whether_4G_device) {
        this.whether_4G_device = whether_4G_device;
    }


    /**
     * Declared after its accessors; it starts as null and holds whatever setWhether_4G_device last
     * stored.
     */
    private String whether_4G_device; //是否为4G设备
    public String getHuman_tracking() {
        return human_tracking;
    }

    public void setHuman_tracking(String human_tracking) {
        this.human_tracking = human_tracking;
    }
    public String getMulti_time_period_setting_for_recording() {
        return multi_time_period_setting_for_recording;
    }

    public void setMulti_time_period_setting_for_recording(String multi_time_period_setting_for_recording) {
        this.multi_time_period_setting_for_recording = multi_time_period_setting_for_recording;
    }

    public String getLighting_settings_for_multiple_time_periods() {
        return lighting_settings_for_multiple_time_periods;
    }

    public void setLighting_settings_for_multiple_time_periods(String lighting_settings_for_multiple_time_periods) {
        this.lighting_settings_for_multiple_time_periods = lighting_settings_for_multiple_time_periods;
    }


    public String getSupport_wheel_control_ptz() {
        return support_wheel_control_ptz;
    }

    public void setSupport_wheel_control_ptz(String support_wheel_control_ptz) {
        this.support_wheel_control_ptz = support_wheel_control_ptz;
    }

    public String getPlayback_fast_forward() {
        return playback_fast_forward;
    }

    public void setPlayback_fast_forward(String playback_fast_forward) {
        this.playback_fast_forward = playback_fast_forward;
    }

    /**
     * Accessor pair for phone_utctime_sync, which is declared after its setter. The getter returns
     * null until the setter is called.
     */
    public String getPhone_utctime_sync() {
        return phone_utctime_sync;
    }

    public void setPhone_utctime_sync(String phone_utctime_sync) {
        this.phone_utctime_sync = phone_utctime_sync;
    }

    private String phone_utctime_sync; //手机UTC时间同步

    /**
     * Counterpart of getYuntai_control. It reads only the false_ field, so both entries must be
     * set separately when both are needed.
     */
    public String getFalse_yuntai_control() {
        return false_yuntai_control;
    }

    public void setFalse_yuntai_control(String false_yuntai_control) {
        this.false_yuntai_control = false_yuntai_control;
    }

    public String getPredistribution_switch() {
        return predistribution_switch;
    }

    public void setPredistribution_switch(String predistribution_switch) {
        this.predistribution_switch = predistribution_switch;
    }

    public String getCruise_setting() {
        return cruise_setting;
    }

    public void setCruise_setting(String cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    /**
     * Accessor pair for preset_positions, a single String declared below the setter. Nothing
     * parses or splits it here.
     */
    public String getPreset_positions() {
        return preset_positions;
    }

    public void setPreset_positions(String preset_positions) {
        this.preset_positions = preset_positions;
    }

    private String preset_positions;
    public String getSupport_new_play_back() {
        return support_new_play_back;
    }

    public void setSupport_new_play_back(String support_new_play_back) {
        this.support_new_play_back = support_new_play_back;
    }

    public String getPager_433_switch() {
        return pager_433_switch;
    }

    public void setPager_433_switch(String pager_433_switch) {
        this.pager_433_switch = pager_433_switch;
    }

    public String getPtz_reset() {
        return ptz_reset;
    }

    public void setPtz_reset(String ptz_reset) {
        this.ptz_reset = ptz_reset;
    }

    /**
     * Accessor pair for sliding_multiple_switch, declared below. Like the rest of the class, it
     * applies no validation in either direction.
     */
    public String getSliding_multiple_switch() {
        return sliding_multiple_switch;
    }

    public void setSliding_multiple_switch(String sliding_multiple_switch) {
        this.sliding_multiple_switch = sliding_multiple_switch;
    }

    private String sliding_multiple_switch;


    public String getSupport_get_wifilist() {
        return support_get_wifilist;
    }

    public void setSupport_get_wifilist(String support_get_wifilist) {
        this.support_get_wifilist = support_get_wifilist;
    }

    public String getSound_alarm_period_set() {
        return sound_alarm_period_set;
    }

    public void setSound_alarm_period_set(String sound_alarm_period_set) {
        this.sound_alarm_period_set = sound_alarm_period_set;
    }

    public String getLenovo_private_cloud() {
        return lenovo_private_cloud;
    }

    public void setLenovo_private_cloud(String lenovo_private_cloud) {
        this.lenovo_private_cloud = lenovo_private_cloud;
    }

    public String getNewalarm_message_push_time_setting() {
        return newalarm_message_push_time_setting;
    }

    public void setNewalarm_message_push_time_setting(String newalarm_message_push_time_setting) {
        this.newalarm_message_push_time_setting = newalarm_message_push_time_setting;
    }

    public String getNewvideo_time_setting() {
        return newvideo_time_setting;
    }

    public void setNewvideo_time_setting(String newvideo_time_setting) {
        this.newvideo_time_setting = newvideo_time_setting;
    }

    public String getSupport_timing_reboot() {
        return support_timing_reboot;
    }

    public void setSupport_timing_reboot(String support_timing_reboot) {
        this.support_timing_reboot = support_timing_reboot;
    }

    public String getSupport_cs_download_transcoding() {
        return support_cs_download_transcoding;
    }

    public void setSupport_cs_download_transcoding(String support_cs_download_transcoding) {
        this.support_cs_download_transcoding = support_cs_download_transcoding;
    }

    public String getSupport_cs_wakeup_device() {
        return support_cs_wakeup_device;
    }

    public void setSupport_cs_wakeup_device(String support_cs_wakeup_device) {
        this.support_cs_wakeup_device = support_cs_wakeup_device;
    }

    public String getSupport_low_power_night_mode() {
        return support_low_power_night_mode;
    }

    public void setSupport_low_power_night_mode(String support_low_power_night_mode) {
        this.support_low_power_night_mode = support_low_power_night_mode;
    }

    public String getSupport_phone_reminder() {
        return support_phone_reminder;
    }

    public void setSupport_phone_reminder(String support_phone_reminder) {
        this.support_phone_reminder = support_phone_reminder;
    }

    /**
     * Separate from support_screenshot_5_million_pixels further down. The two are independent
     * fields, and setting one does not change the other.
     */
    public String getSupport_screenshot_3_million_pixels() {
        return support_screenshot_3_million_pixels;
    }

    public void setSupport_screenshot_3_million_pixels(String support_screenshot_3_million_pixels) {
        this.support_screenshot_3_million_pixels = support_screenshot_3_million_pixels;
    }

    public String getSupport_battery_power() {
        return support_battery_power;
    }

    public void setSupport_battery_power(String support_battery_power) {
        this.support_battery_power = support_battery_power;
    }

    public String getSupport_low_voltage_reminder() {
        return support_low_voltage_reminder;
    }

    public void setSupport_low_voltage_reminder(String support_low_voltage_reminder) {
        this.support_low_voltage_reminder = support_low_voltage_reminder;
    }

    public String getSupport_play_stop() {
        return support_play_stop;
    }

    public void setSupport_play_stop(String support_play_stop) {
        this.support_play_stop = support_play_stop;
    }

    public String getSupport_playback_cursor() {
        return support_playback_cursor;
    }

    public void setSupport_playback_cursor(String support_playback_cursor) {
        this.support_playback_cursor = support_playback_cursor;
    }

    public String getSupport_flash_light_alarm() {
        return support_flash_light_alarm;
    }

    public void setSupport_flash_light_alarm(String support_flash_light_alarm) {
        this.support_flash_light_alarm = support_flash_light_alarm;
    }

    public String getSupport_security_enhance() {
        return support_security_enhance;
    }

    public void setSupport_security_enhance(String support_security_enhance) {
        this.support_security_enhance = support_security_enhance;
    }

    /**
     * The second screenshot entry. Its value is stored and returned as given, regardless of the
     * other screenshot field.
     */
    public String getSupport_screenshot_5_million_pixels() {
        return support_screenshot_5_million_pixels;
    }

    public void setSupport_screenshot_5_million_pixels(String support_screenshot_5_million_pixels) {
        this.support_screenshot_5_million_pixels = support_screenshot_5_million_pixels;
    }

    public String getSupport_low_power_power_saving_mode() {
        return support_low_power_power_saving_mode;
    }

    public void setSupport_low_power_power_saving_mode(String support_low_power_power_saving_mode) {
        this.support_low_power_power_saving_mode = support_low_power_power_saving_mode;
    }

    public String getSupport_low_power_detection_sensitivity() {
        return support_low_power_detection_sensitivity;
    }

    public void setSupport_low_power_detection_sensitivity(String support_low_power_detection_sensitivity) {
        this.support_low_power_detection_sensitivity = support_low_power_detection_sensitivity;
    }

    public String getSupport_new_firmware_with_low_power_consumption() {
        return support_new_firmware_with_low_power_consumption;
    }

    public void setSupport_new_firmware_with_low_power_consumption(String support_new_firmware_with_low_power_consumption) {
        this.support_new_firmware_with_low_power_consumption = support_new_firmware_with_low_power_consumption;
    }

    public String getSupport_global() {
        return support_global;
    }

    public void setSupport_global(String support_global) {
        this.support_global = support_global;
    }

    public String getWifi_detect() {
        return wifi_detect;
    }

    public void setWifi_detect(String wifi_detect) {
        this.wifi_detect = wifi_detect;
    }

    public String getSupport_volume_setting() {
        return support_volume_setting;
    }

    public void setSupport_volume_setting(String support_volume_setting) {
        this.support_volume_setting = support_volume_setting;
    }

    public String getSupport_speaker_volume_setting() {
        return support_speaker_volume_setting;
    }

    public void setSupport_speaker_volume_setting(String support_speaker_volume_setting) {
        this.support_speaker_volume_setting = support_speaker_volume_setting;
    }

    /**
     * Returns the stored int unchanged, or 0 when nothing was set. No range is enforced anywhere
     * in the class.
     */
    public int getDefault_features_id() {
        return default_features_id;
    }

    /**
     * Accepts any int, including 0 and negative values, and stores it without checks.
     */
    public void setDefault_features_id(int default_features_id) {
        this.default_features_id = default_features_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    /**
     * Returns exactly what setBinocular_lens_type last stored, or 0 when it was never called. Any
     * mapping from number to lens layout is left to callers.
     */
    public int getBinocular_lens_type() {
        return binocular_lens_type;
    }

    public void setBinocular_lens_type(int binocular_lens_type) {
        this.binocular_lens_type = binocular_lens_type;
    }

    public int getRecord_algorithm_list() {
        return record_algorithm_list;
    }

    /**
     * Stores any int without checks. A later read through getRecord_algorithm_list returns that
     * same number.
     */
    public void setRecord_algorithm_list(int record_algorithm_list) {
        this.record_algorithm_list = record_algorithm_list;
    }

    /**
     * Reads support_new_white_light_time_setting, the last field declared in the class, below all
     * accessors. It is null until setSupport_new_white_light_time_setting runs.
     */
    public String getSupport_new_white_light_time_setting() {
        return support_new_white_light_time_setting;
    }

    public void setSupport_new_white_light_time_setting(String support_new_white_light_time_setting) {
        this.support_new_white_light_time_setting = support_new_white_light_time_setting;
    }

    /**
     * Like the other int getters, this returns 0 when nothing was set, not null. Callers that need
     * to detect "unset" cannot do so through this value.
     */
    public int getSupport_multi_cloud() {
        return support_multi_cloud;
    }

    public void setSupport_multi_cloud(int support_multi_cloud) {
        this.support_multi_cloud = support_multi_cloud;
    }

    /**
     * Declared after every method that uses it. It has no initializer, so it starts as null
     * regardless of where the declaration sits.
     */
    private String support_new_white_light_time_setting;
}
