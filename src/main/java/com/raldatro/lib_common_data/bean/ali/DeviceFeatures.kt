/*
 * Gathers the feature keys for Ali devices as string constants. Each constant's value equals its
 * own identifier name, so callers can name a feature string instead of writing a literal. The
 * object holds no state or logic and only names the strings. Several keys share the same Chinese
 * label yet are spelled differently. Kotlin string comparison is exact and case-sensitive, so each
 * spelling is a separate key.
 */
package com.raldatro.lib_common_data.bean.ali

/**
 * 阿里设备特征字集合
 */
object DeviceFeatures {
    /**
     * Each key is a const val, so Kotlin inlines the string into every caller at compile time.
     * Changing a value means recompiling every module that uses it.
     */
    const val support_wheel_control_ptz = "support_wheel_control_ptz"//焦距  调焦控制
    const val motion_detection_switch = "motion_detection_switch"//移动侦测
    /**
     * third_order and preset_positions carry the same preset-position label but are different
     * strings, so a match on one never matches the other.
     */
    const val third_order = "third_order"//云台预设位
    const val automatic_tracking = "automatic_tracking"//自动跟踪
    /**
     * relay_slip_switch, relay_slip_switch_two and relay_slip_switch_one are three separate keys.
     * The first two share the same function-control label.
     */
    const val relay_slip_switch = "relay_slip_switch"//功能控制
    /**
     * support_record_clarity and clarity both carry the storage-configuration label but remain
     * distinct keys.
     */
    const val support_record_clarity = "support_record_clarity"//存储配置
    const val relay_slip_switch_two = "relay_slip_switch_two"//功能控制
    /**
     * payment_cloud_storage_version, payment_cloud_storage__version (with a doubled underscore)
     * and payment_cloud_storage are three different strings. Exact equality tells them apart, so
     * the spelling must stay character for character.
     */
    const val payment_cloud_storage_version = "payment_cloud_storage_version"//云存储套餐
    const val support_playback_cursor = "support_playback_cursor"
    const val support_time_cursor = "support_time_cursor"
    const val support_hdr_mode = "support_hdr_mode"
    const val preset_positions = "preset_positions"//云台预设位
    const val support_cs_wakeup_device = "support_cs_wakeup_device"
    const val video_standard_red = "video_standard_red"//视频标清
    /**
     * support_play_stop and playback_suspended carry the same playback pause/resume meaning in
     * their labels but are two independent keys.
     */
    const val support_play_stop = "support_play_stop"//回放遥控继续暂停
    const val support_fast_recv_channel_switch = "support_fast_recv_channel_switch"//快速唤醒
    /**
     * yuntai_control and false_yuntai_control are independent strings. Nothing in this object
     * makes one exclude the other.
     */
    const val yuntai_control = "yuntai_control"//云台控制
    const val false_yuntai_control = "false_yuntai_control"//无云台控制
    const val zoom = "zoom"//数字变焦
    /**
     * Anti_Flicker and whether_4G_device keep upper-case letters, so a case-sensitive comparison
     * only matches this exact casing.
     */
    const val Anti_Flicker = "Anti_Flicker"//抗闪烁
    const val multi_time_period_setting_for_recording = "multi_time_period_setting_for_recording"//多时段录像
    const val setting_the_time_period_for_pushing_alarm_messages = "setting_the_time_period_for_pushing_alarm_messages"//多时段推送报警消息
    const val cruise_setting = "cruise_setting"//巡航
    const val record_algorithm_list = "record_algorithm_list"//人脸侦测
    const val sound_alarm_type = "sound_alarm_type"
    const val payment_cloud_storage__version = "payment_cloud_storage__version"
    const val intercom_model = "intercom_model"//对讲模式
    /**
     * screen_flipping and image_rollovers are both about flipping the picture, going by the
     * image_rollovers label, yet they are separate keys.
     */
    const val screen_flipping = "screen_flipping"
    const val whether_4G_device = "whether_4G_device"
    const val wifi_network_support = "wifi_network_support"
    const val buzzer_alarm = "buzzer_alarm"//设备内置本地报警功能支持
    const val degree360_panoramic = "degree360_panoramic"//360全景
    /**
     * human_detection_two and humanoid_detection_switch are distinct keys despite their similar
     * subject.
     */
    const val human_detection_two = "human_detection_two"//人形识别
    const val battery_management = "battery_management"//电池电量管理
    const val playback_suspended = "playback_suspended"//或者回放遥控继续暂停
    const val human_tracking = "human_tracking"//人形跟踪
    const val event_video_full_day_video_options = "event_video_full_day_video_options"
    const val binocular_lens_type = "binocular_lens_type"//双目镜头
    const val remote_wakening = "remote_wakening"//远程唤醒
    const val pager_433_switch = "pager_433_switch"//无线寻呼(433报警)
    const val predistribution_switch = "predistribution_switch"//预分配
    const val relay_slip_switch_one = "relay_slip_switch_one"
    const val sliding_multiple_switch = "sliding_multiple_switch"//滑动多开关
    const val support_multi_motor = "support_multi_motor"//云台双马达
    const val decoding_type = "decoding_type"
    const val sound_alarm_period_set = "sound_alarm_period_set"
    const val support_low_power_detection_sensitivity = "support_low_power_detection_sensitivity"
    const val support_low_power_night_mode = "support_low_power_night_mode"
    const val support_intelligent_linkage = "support_intelligent_linkage"
    const val support_isDls = "support_isDls"
    const val support_new_white_light_time_setting = "support_new_white_light_time_setting"
    const val support_low_power_power_saving_mode = "support_low_power_power_saving_mode"
    const val support_new_play_back = "support_new_play_back"

    //image_rollovers  屏幕翻转
    const val image_rollovers = "image_rollovers"
    const val white_light_lamp_light_mode = "white_light_lamp_light_mode"//白光灯亮灯模式设置
    const val clarity = "clarity"//存储配置
    const val support_security_enhance = "support_security_enhance"//人脸授权安全增强
    const val support_twecall = "support_twecall"//双呼
    const val payment_cloud_storage = "payment_cloud_storage"//云存储套餐
    const val lighting_settings_for_multiple_time_periods = "lighting_settings_for_multiple_time_periods"//红外夜视设置
    const val elevator_call_alarm_switch = "elevator_call_alarm_switch"
    const val video_on_off = "video_on_off"//视频开关
    const val area_detection_and_alarm = "area_detection_and_alarm"//区域侦测
    const val support_low_voltage_reminder = "support_low_voltage_reminder"
    const val support_phone_reminder = "support_phone_reminder"
    const val indicator_light_switch = "indicator_light_switch"
    const val echo_scan_code_binding_device = "echo_scan_code_binding_device"
    const val playback_fast_forward = "playback_fast_forward"
    const val the_user_records_alarm_information = "the_user_records_alarm_information"
    const val hide_memory_card_capacity = "hide_memory_card_capacity"
    const val play_the_proportion = "play_the_proportion"
    const val support_lighting_brightness_setting = "support_lighting_brightness_setting"
    const val support_battery_power = "support_battery_power"//电池电量
    const val presence_of_frontend_ports = "presence_of_frontend_ports"//前端端口
    const val newvideo_time_setting = "newvideo_time_setting"
    const val support_sdcard_formatting_prog = "support_sdcard_formatting_prog"
    const val support_ptz_calibrate = "support_ptz_calibrate"
    const val optional_voice_alarm = "optional_voice_alarm"
    const val newalarm_message_push_time_setting = "newalarm_message_push_time_setting"

    const val support_diag_mode = "support_diag_mode"

    const val software_framework = "software_framework"

    const val support_algo_store = "support_algo_store"
    const val support_set_push_message_type = "support_set_push_message_type"
    const val support_volume_setting = "support_volume_setting"
    const val support_flash_light_alarm = "support_flash_light_alarm"
    const val soft_light_lamp_lighting_control = "soft_light_lamp_lighting_control"//柔光灯
    const val support_timing_reboot = "support_timing_reboot"
    const val support_event_end_time = "support_event_end_time"
    const val support_double_flow_card_soft_switch = "support_double_flow_card_soft_switch"
    const val support_new_firmware_with_low_power_consumption = "support_new_firmware_with_low_power_consumption"
    /**
     * The 5M and 3M screenshot keys are independent, and this object sets no precedence between
     * them.
     */
    const val support_screenshot_5_million_pixels = "support_screenshot_5_million_pixels"//5M截图
    const val support_screenshot_3_million_pixels = "support_screenshot_3_million_pixels"//3M截图
    /**
     * ptz_rotation_360 and degree360_panoramic both mention 360 but are different strings.
     */
    const val ptz_rotation_360 = "ptz_rotation_360"//360PTZs
    const val forward_sweep_code = "forward_sweep_code"
    const val humanoid_detection_switch = "humanoid_detection_switch"
    const val network_signal_quality_iccid_imei_display = "network_signal_quality_iccid_imei_display"
    const val physical_privacy_cover = "physical_privacy_cover"
    const val ptz_reset = "ptz_reset"
    const val wifi_detect = "wifi_detect"
}
