/*
 * Turns the string feature map that a NewDeviceInfo returns from getDeviceFeature() into yes/no
 * answers, numeric codes and playback-speed lists, which callers use to decide which device
 * functions to offer. Most methods follow one pattern: guard against a null device or null map,
 * fetch one key, and compare it case-insensitively against a fixed token such as "Y", with a
 * missing key counting as unsupported. A few methods add other sources. isTalkSimplex first
 * consults the static habit map held by OldDeviceConfig, and is4GDevice falls back to
 * getDeviceInfo(). Several playback checks fall back to getFeatureList() and
 * DeviceConfig.panoDevice when their feature key is empty. The fast-forward helpers share the
 * "playback_fast_forward" value, which may be "Y", "N" or a "|"-separated list of speeds, and
 * getSupportFastPlaybackMultipleList builds its list by calling isSupportFastPlaybackMultiple once
 * per speed. No method writes any state, so calls can come in any order.
 */
package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields and holds no cached results, so each call recomputes its answer from the
 * device passed in. A change to that device's feature map shows up on the next call.
 */
public class NewDeviceConfig {
    /**
     * 设备是否是360全景设备
     */
    public static boolean panoDevice(NewDeviceInfo deviceInfo) {
        // The constant-first comparison below returns false rather than throwing when the key is
        // missing, because equalsIgnoreCase returns false for a null argument. The same
        // guard-then-compare shape repeats through this class, and "y" counts the same as "Y".
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String degree360_panoramic = deviceInfo.getDeviceFeature().get("degree360_panoramic");
            if ("Y".equalsIgnoreCase(degree360_panoramic)) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportClarity3(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Reads the same "clarity" key as supportClarityAuto but matches only "third_order". A
            // device reporting "Auto_third_order" is therefore false here and true there, and the
            // two can never both be true for one device.
            String clarity = deviceInfo.getDeviceFeature().get("clarity");
            if ("third_order".equalsIgnoreCase(clarity)) {
                return true;
            }
        }
        return false;
    }

    //远程唤醒
    public static boolean supportWakeup(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Reads "remote_wakening". supportWakeUp further down differs only in letter case but
            // reads "support_cs_wakeup_device", so the two can disagree for the same device.
            String remote_wakening = deviceInfo.getDeviceFeature().get("remote_wakening");
            if ("Y".equalsIgnoreCase(remote_wakening)) {
                return true;
            }
        }
        return false;
    }
    
    //指示灯开关
    public static boolean supportIndicatorLightSwitch(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // The local is named remote_wakening but holds the "indicator_light_switch" value, and
            // only that key decides this result.
            String remote_wakening = deviceInfo.getDeviceFeature().get("indicator_light_switch");
            if ("Y".equalsIgnoreCase(remote_wakening)) {
                return true;
            }
        }
        return false;
    }

    //自动跟踪
    public static boolean isSupportAutoTracking(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String automatic_tracking = deviceInfo.getDeviceFeature().get("automatic_tracking");
            if ("Y".equalsIgnoreCase(automatic_tracking)) {
                return true;
            }
        }
        return false;
    }

    //人形侦测
    public static boolean supportFaceRecognition(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Reads "humanoid_detection_switch", the same key that supportHumanDetect reads, so
            // the two methods return the same value for any given device.
            String humanoid_detection_switch = deviceInfo.getDeviceFeature().get("humanoid_detection_switch");
            if ("Y".equalsIgnoreCase(humanoid_detection_switch)) {
                return true;
            }
        }
        return false;
    }

    //是否支持云存储
    public static boolean SupportCloudStorage(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String payment_cloud_storage = deviceInfo.getDeviceFeature().get("payment_cloud_storage");
            if ("Y".equalsIgnoreCase(payment_cloud_storage)) {
                return true;
            }
        }
        return false;
    }
    
    //是否支持云台
    public static boolean supportCloudPlatform(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Only "yuntai_control" decides this. supportFakePtzControl reads the separate
            // "false_yuntai_control" key, so a device may report either, both or neither.
            String yuntai_control = deviceInfo.getDeviceFeature().get("yuntai_control");
            if ("Y".equalsIgnoreCase(yuntai_control)) {
                return true;
            }
        }
        return false;
    }

    //区域侦测报警
    public static final boolean supportAreaDetectAlarm(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String area_detection_and_alarm = deviceInfo.getDeviceFeature().get("area_detection_and_alarm");
            if ("Y".equalsIgnoreCase(area_detection_and_alarm)) {
                return true;
            }
        }
        return false;
    }

    //白光灯设置——灯光模式
    public static final boolean supportWhiteLightModel(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String white_light_lamp_light_mode = deviceInfo.getDeviceFeature().get("white_light_lamp_light_mode");
            if ("Y".equalsIgnoreCase(white_light_lamp_light_mode)) {
                return true;
            }
        }
        return false;
    }

    //黄光灯设置——灯光控制
    public static final boolean supportYellowLightControl(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String soft_light_lamp_lighting_control = deviceInfo.getDeviceFeature().get("soft_light_lamp_lighting_control");
            if ("Y".equalsIgnoreCase(soft_light_lamp_lighting_control)) {
                return true;
            }
        }
        return false;
    }

    //人形检测
    public static final boolean supportHumanDetect(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Same key and same test as supportFaceRecognition.
            String humanoid_detection_switch = deviceInfo.getDeviceFeature().get("humanoid_detection_switch");
            if ("Y".equalsIgnoreCase(humanoid_detection_switch)) {
                return true;
            }
        }
        return false;
    }

    //可选择语音报警
    public static boolean supportOptionVoiceAlarm(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String optional_voice_alarm = deviceInfo.getDeviceFeature().get("optional_voice_alarm");
            if ("Y".equalsIgnoreCase(optional_voice_alarm)) {
                return true;
            }
        }
        return false;
    }

    //无语音报警、无蜂鸣器报警的设备
    public static boolean noVoiceDevice(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Both keys must be present and equal to "N". A missing key yields null, which never
            // equals "N", so a device that omits "buzzer_alarm" is not treated as silent. Example:
            // "n" and "N" give true, while "N" with no "buzzer_alarm" gives false.
            String optional_voice_alarm = deviceInfo.getDeviceFeature().get("optional_voice_alarm");
            String buzzerAlarm = deviceInfo.getDeviceFeature().get("buzzer_alarm");
            if ("N".equalsIgnoreCase(optional_voice_alarm) && "N".equalsIgnoreCase(buzzerAlarm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持扫码绑定设备
     */
    public static boolean supportQrCodeBind(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String forward_sweep_code = deviceInfo.getDeviceFeature().get("forward_sweep_code");
            String echo_scan_code_binding_device = deviceInfo.getDeviceFeature().get("echo_scan_code_binding_device");
            // Either key alone is enough. "forward_sweep_code" = "Y" with
            // "echo_scan_code_binding_device" missing still returns true, and only both being
            // absent or non-"Y" gives false.
            if ("Y".equalsIgnoreCase(forward_sweep_code) || "Y".equalsIgnoreCase(echo_scan_code_binding_device)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持4G详情
     */
    public static boolean support4GDetail(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Only the exact token "Y" enables the detail view; a device that reports 4G through
            // is4GDevice can still return false here.
            String network_signal_quality_iccid_imei_display = deviceInfo.getDeviceFeature().get("network_signal_quality_iccid_imei_display");
            if ("Y".equalsIgnoreCase(network_signal_quality_iccid_imei_display)) {
                return true;
            }
        }
        return false;
    }

    //画面翻转
    public static boolean supportImageFlip(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // The local reuses the name forward_sweep_code but holds "image_rollovers".
            // GetScreenFlipping further down reads a different key, "screen_flipping", so the two
            // flip checks are independent.
            String forward_sweep_code = deviceInfo.getDeviceFeature().get("image_rollovers");
            if ("Y".equalsIgnoreCase(forward_sweep_code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when "intercom_model" is missing or empty, and also when it is "double" or
     * "single" in any case. Any other non-empty value, a null device or a null map gives false.
     * Example: an absent key returns true, while "full" returns false.
     */
    public static boolean intercomMode(NewDeviceInfo deviceInfo){
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String intercomModel = deviceInfo.getDeviceFeature().get("intercom_model");
            // This check comes before the value match, so a device that never reports the key
            // still counts as having an intercom mode.
            if(TextUtils.isEmpty(intercomModel)){
                return true;
            }
            if("double".equalsIgnoreCase(intercomModel) || "single".equalsIgnoreCase(intercomModel)){
                return true;
            }
        }
        return false;
    }

    /**
     * Decides between one-way and two-way talk. A saved user habit for this device wins outright.
     * Only when none is stored do the device's "intercom_model" value, or a match on one fixed
     * model name, decide.
     */
    public static boolean isTalkSimplex(NewDeviceInfo deviceInfo){
        // 用户习惯设置优先于设备属性
        if (deviceInfo != null && OldDeviceConfig.mHabitInfoBeanList != null) {
            // Habits are keyed by the text "intercom_mode" joined directly to the device's UId,
            // with no separator. A device with UId "abc" is looked up under "intercom_modeabc".
            UserHabitInfoBean habitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("intercom_mode" + deviceInfo.getUId());
            if (habitInfoBean != null) {
                // A stored value of "1" means simplex. Any other value, null included, returns
                // false at once without reading the device features.
                if ("1".equals(habitInfoBean.getHabit_value())) {
                    return true;
                }else{
                    return false;
                }
            }
        }
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String intercomModel = deviceInfo.getDeviceFeature().get("intercom_model");
            // Reached only when no habit is stored for this device; "single" in any letter case
            // selects simplex.
            if ("single".equalsIgnoreCase(intercomModel)) {
                return true;
            }else if (deviceInfo.getDeviceModel().equals("JA-A10")){
                return true;
            }
        }
        return false;
    }

    /**
     * Checks two sources in order. A "whether_4G_device" value of "Y" returns true immediately;
     * otherwise getDeviceInfo().isIs4GDevice() gives the answer, and false comes back only when
     * neither source says yes.
     */
    public static boolean is4GDevice(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String whether_4G_device = deviceInfo.getDeviceFeature().get("whether_4G_device");
            if ("Y".equalsIgnoreCase(whether_4G_device)) {
                return true;
            }
        }
        // This check does not need the feature map, so a device whose getDeviceFeature() is null
        // still gets its answer from the device info. A feature value of "N" does not override a
        // true flag there.
        if (deviceInfo != null && deviceInfo.getDeviceInfo() != null) {
            return deviceInfo.getDeviceInfo().isIs4GDevice();
        }
        return false;
    }

    /**
     * 视频上标识为红色
     */
    public static boolean supportVideoMarkRed(NewDeviceInfo deviceInfo) {
        // The same Y-flag rule written as one expression. The && operator stops before get is
        // called on a null map.
        return deviceInfo != null && deviceInfo.getDeviceFeature() != null
                && "Y".equalsIgnoreCase(deviceInfo.getDeviceFeature().get("video_standard_red"));
    }

    //人形侦测选项
    public static boolean supportDetectionOption(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // "human_detection_two" is a separate key from "humanoid_detection_switch", so this
            // option can be present without plain human detection being reported, and vice versa.
            String human_detection_two = deviceInfo.getDeviceFeature().get("human_detection_two");
            if ("Y".equalsIgnoreCase(human_detection_two)) {
                return true;
            }
        }
        return false;
    }

    //物理隐私罩
    public static boolean  privacyMaskMode(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Reads "physical_privacy_cover", the same key and test as supportPrivacyMaskMode, so
            // both return the same value for any device.
            String physical_privacy_cover = deviceInfo.getDeviceFeature().get("physical_privacy_cover");
            if ("Y".equalsIgnoreCase(physical_privacy_cover)) {
                return true;
            }
        }
        return false;
    }

    //用户录制报警语音
    public static final boolean supportCustomizedVoice(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String the_user_records_alarm_information = deviceInfo.getDeviceFeature().get("the_user_records_alarm_information");
            if ("Y".equalsIgnoreCase(the_user_records_alarm_information)) {
                return true;
            }
        }
        return false;
    }

    //可变焦
    public static final boolean supportZoom(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String zoom = deviceInfo.getDeviceFeature().get("zoom");
            if ("Y".equalsIgnoreCase(zoom)) {
                return true;
            }
        }
        return false;
    }

    //多时间段录像设置
    public static final boolean supportRecordMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String multi_time_period_setting_for_recording = deviceInfo.getDeviceFeature().get("multi_time_period_setting_for_recording");
            if ("Y".equalsIgnoreCase(multi_time_period_setting_for_recording)) {
                return true;
            }
        }
        return false;
    }


    //多时间段灯光设置
    public static final boolean supportLightMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String lighting_settings_for_multiple_time_periods = deviceInfo.getDeviceFeature().get("lighting_settings_for_multiple_time_periods");
            if ("Y".equalsIgnoreCase(lighting_settings_for_multiple_time_periods)) {
                return true;
            }
        }
        return false;
    }

    //报警消息推送多时间段设置
    public static final boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String setting_the_time_period_for_pushing_alarm_messages = deviceInfo.getDeviceFeature().get("setting_the_time_period_for_pushing_alarm_messages");
            if ("Y".equalsIgnoreCase(setting_the_time_period_for_pushing_alarm_messages)) {
                return true;
            }
        }
        return false;
    }

    //电梯呼叫报警开关
    public static final boolean supportElevatorCallAlarmSwitch(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String elevator_call_alarm_switch = deviceInfo.getDeviceFeature().get("elevator_call_alarm_switch");
            if ("Y".equalsIgnoreCase(elevator_call_alarm_switch)) {
                return true;
            }
        }
        return false;
    }

    //物理隐私罩
    public static final boolean supportPrivacyMaskMode(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String physical_privacy_cover = deviceInfo.getDeviceFeature().get("physical_privacy_cover");
            if ("Y".equalsIgnoreCase(physical_privacy_cover)) {
                return true;
            }
        }
        return false;
    }

    //智能联动
    public static boolean supportIntelligentLinkage(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // The local is named paymentCloudStorage but holds "support_intelligent_linkage". It
            // is unrelated to the "payment_cloud_storage" key that SupportCloudStorage reads.
            String paymentCloudStorage = deviceInfo.getDeviceFeature().get("support_intelligent_linkage");
            if ("Y".equalsIgnoreCase(paymentCloudStorage)) {
                return true;
            }
        }
        return false;
    }

    //事件视频全天视频选项
    public static final boolean supportEventVideoFullDayVideoSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String event_video_full_day_video_options = deviceInfo.getDeviceFeature().get("event_video_full_day_video_options");
            if ("Y".equalsIgnoreCase(event_video_full_day_video_options)) {
                return true;
            }
        }
        return false;
    }

    //人体跟踪
    public static final boolean supportPersonTrack(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String human_tracking = deviceInfo.getDeviceFeature().get("human_tracking");
            if ("Y".equalsIgnoreCase(human_tracking)) {
                return true;
            }
        }
        return false;
    }

    //继电器开关1
    public static final boolean supportRelaySwitchOne(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Relay one and relay two read separate keys, so a device may offer one switch without
            // the other.
            String relay_slip_switch_one = deviceInfo.getDeviceFeature().get("relay_slip_switch_one");
            if ("Y".equalsIgnoreCase(relay_slip_switch_one)) {
                return true;
            }
        }
        return false;
    }

    //继电器开关2
    public static final boolean supportRelaySwitchTwo(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String relay_slip_switch_two = deviceInfo.getDeviceFeature().get("relay_slip_switch_two");
            if ("Y".equalsIgnoreCase(relay_slip_switch_two)) {
                return true;
            }
        }
        return false;
    }

    //虚拟云台控制
    public static final boolean supportFakePtzControl(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String false_yuntai_control = deviceInfo.getDeviceFeature().get("false_yuntai_control");
            if ("Y".equalsIgnoreCase(false_yuntai_control)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备是否支持快进快放
     */
    public static boolean supportFastPlayback(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String playback_fast_forward = deviceInfo.getDeviceFeature().get("playback_fast_forward");
            // An empty or missing value switches to the numeric feature list instead of the
            // feature map.
            if (TextUtils.isEmpty(playback_fast_forward)) {
                // Calls DeviceConfig.panoDevice, not the panoDevice defined in this class. If that
                // returns true, or the device has no feature list, the answer is false without
                // looking at the list.
                if (DeviceConfig.panoDevice(deviceInfo) || deviceInfo.getFeatureList() == null) {
                    return false;
                }
                // Membership of 2041 in getFeatureList() decides the result in the fallback case.
                return deviceInfo.getFeatureList().contains(2041);
            }
            // Any non-empty value other than "N" counts as support, so "Y", "2x" and "2x|4x" all
            // return true. The specific speeds are read separately by the helpers below.
            return !"N".equalsIgnoreCase(playback_fast_forward);
        }
        return false;
    }

    /**
     * 是否只支持2倍快进
     */
    public static boolean onlySupport2XFastPlayBack(NewDeviceInfo deviceInfo){
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String playback_fast_forward = deviceInfo.getDeviceFeature().get("playback_fast_forward");
            // Uses the same fallback as supportFastPlayback, so with an empty value it returns
            // exactly what supportFastPlayback would, not a 2x-specific answer.
            if (TextUtils.isEmpty(playback_fast_forward)) {
                if (DeviceConfig.panoDevice(deviceInfo) || deviceInfo.getFeatureList() == null) {
                    return false;
                }
                return deviceInfo.getFeatureList().contains(2041);
            } else if (!TextUtils.isEmpty(playback_fast_forward) && "2x".equalsIgnoreCase(playback_fast_forward)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取支持的快进倍数集合
     */
    public static String[] supportFastPlaybackMultiple(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String playback_fast_forward = deviceInfo.getDeviceFeature().get("playback_fast_forward");
            // Missing, empty and "N" all yield an empty array, never null, so callers can loop
            // over the result without a null check.
            if (TextUtils.isEmpty(playback_fast_forward) || "N".equalsIgnoreCase(playback_fast_forward)) {
                return new String[0];
            } else {
                // The pipe is escaped because split takes a regular expression. "2x|4x" becomes
                // {"2x", "4x"}, and "Y" becomes the one-element array {"Y"}, which names no speed.
                return playback_fast_forward.split("\\|");
            }
        }
        return new String[0];
    }

    /**
     * Returns a display list that always ends with "1X" and is never empty. "Y" yields the default
     * list ["16X", "4X", "1X"]; a value naming speeds ("2x|4x") yields those of 16X, 4X and 2X it
     * names. "N" or a missing value yields ["1X"].
     */
    public static List<String> getSupportFastPlaybackMultipleList(NewDeviceInfo deviceInfo){
        List<String> str_camera_speed_array = new ArrayList<>();
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String playback_fast_forward = deviceInfo.getDeviceFeature().get("playback_fast_forward");
            // "Y" skips the per-speed lookups and adds the two default speeds, so 2X never appears
            // for a plain "Y" device.
            if ("Y".equalsIgnoreCase(playback_fast_forward)) {
                str_camera_speed_array.add("16X");
                str_camera_speed_array.add("4X");
            } else if (!TextUtils.isEmpty(playback_fast_forward)) {
                if (isSupportFastPlaybackMultiple(deviceInfo, "16")) {
                    str_camera_speed_array.add("16X");
                }
                if (isSupportFastPlaybackMultiple(deviceInfo, "4")) {
                    str_camera_speed_array.add("4X");
                }
                if (isSupportFastPlaybackMultiple(deviceInfo, "2")) {
                    str_camera_speed_array.add("2X");
                }
            }
        }
        str_camera_speed_array.add("1X");
        return str_camera_speed_array;
    }

    /**
     * Splits "playback_fast_forward" on "|" and reports whether any segment contains the requested
     * number followed by "X" or "x". The test is a substring match, so the segment "16x" matches a
     * multiple of "16" and also of "6". Example: for "2x|4x" with multiple "4", it tests "2x" (no
     * match), then "4x" (match), and returns true. "Y", "N" and a missing value match no speed.
     */
    public static boolean isSupportFastPlaybackMultiple(NewDeviceInfo deviceInfo, String multiple) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String playback_fast_forward = deviceInfo.getDeviceFeature().get("playback_fast_forward");
            if (playback_fast_forward != null) {
                // Null and empty values both skip the loop and end at the false return.
                if (!TextUtils.isEmpty(playback_fast_forward)) {
                    String[] playback_fast_forward_split = playback_fast_forward.split("\\|");
                    for (int i = 0; i < playback_fast_forward_split.length; i++) {
                        if (playback_fast_forward_split[i].contains(multiple + "X") || playback_fast_forward_split[i].contains(multiple + "x")) {
                            return true;
                        }
                    }


                }
            }
        }
        return false;
    }


    /**
     * 设备是否支持回放暂停
     */
    public static boolean supportPlaybackPause(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String playback_suspended = deviceInfo.getDeviceFeature().get("playback_suspended");
            // An empty or missing value takes the same fallback path as supportFastPlayback,
            // including the DeviceConfig.panoDevice and null-list checks, but looks for 2025 in
            // the feature list instead.
            if (TextUtils.isEmpty(playback_suspended)) {
                if (DeviceConfig.panoDevice(deviceInfo) || deviceInfo.getFeatureList() == null) {
                    return false;
                }
                return deviceInfo.getFeatureList().contains(2025);
            }

            // Unlike supportFastPlayback, only "Y" enables pause here; any other non-empty value,
            // such as "2x", gives false.
            return "Y".equalsIgnoreCase(playback_suspended);
        }
        return false;
    }

    public static boolean supportPredistribution(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // The same Y-flag rule, written with a direct return instead of an if; the methods
            // from here down to supportSoundFlashLightAlarm all take this form, each on its own
            // key.
            String predistributionSwitch = deviceInfo.getDeviceFeature().get("predistribution_switch");
            return "Y".equalsIgnoreCase(predistributionSwitch);
        }
        return false;
    }

    public static boolean supportPresetPosition(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // The local is named present_positions but holds the "preset_positions" value, which
            // is the only key consulted.
            String present_positions = deviceInfo.getDeviceFeature().get("preset_positions");
            return "Y".equalsIgnoreCase(present_positions);
        }
        return false;
    }

    public static boolean supportCruiseSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String cruise_setting = deviceInfo.getDeviceFeature().get("cruise_setting");
            return "Y".equalsIgnoreCase(cruise_setting);
        }
        return false;
    }

    public static boolean supportPtzReset(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String ptzReset = deviceInfo.getDeviceFeature().get("ptz_reset");
            return "Y".equalsIgnoreCase(ptzReset);
        }
        return false;
    }

    /**
     * Ignores its argument and returns false for every device, null included; no feature key is
     * read.
     */
    public static boolean supportPtzRotation(NewDeviceInfo deviceInfo) {
        return false;
    }

    public static boolean supportSlidingMultipleSwitch(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String sliding_multiple_switch = deviceInfo.getDeviceFeature().get("sliding_multiple_switch");
            return "Y".equalsIgnoreCase(sliding_multiple_switch);
        }
        return false;
    }

    public static boolean supportPager433(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String pager433Switch = deviceInfo.getDeviceFeature().get("pager_433_switch");
            return "Y".equalsIgnoreCase(pager433Switch);
        }
        return false;
    }

    public static boolean supportLivePlaybackSameChannel(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Decided by the "support_new_play_back" key, whatever the method name suggests.
            String newPlayBack = deviceInfo.getDeviceFeature().get("support_new_play_back");
            return "Y".equalsIgnoreCase(newPlayBack);
        }
        return false;
    }

    public static boolean supportSoundAlarmPeriodSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String sound_alarm_period_set = deviceInfo.getDeviceFeature().get("sound_alarm_period_set");
            return "Y".equalsIgnoreCase(sound_alarm_period_set);
        }
        return false;
    }

    /**
     * 是否支持声光报警
     */
    public static boolean supportSoundFlashLightAlarm(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_flash_light_alarm = deviceInfo.getDeviceFeature().get("support_flash_light_alarm");
            return "Y".equalsIgnoreCase(support_flash_light_alarm);
        }
        return false;
    }


    /**
     * Ignores its argument and returns true for every device, null included. The separate
     * "newalarm_message_push_time_setting" key is read only by supportNewAlarmPushTimePeriodSet.
     */
    public static boolean supportAlarmPushTimePeriodSet(NewDeviceInfo deviceInfo) {
        return true;
    }

    /**
     *  ## 新报警消息推送时间设置
     */
    public static boolean supportNewAlarmPushTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String newalarm_message_push_time_setting = deviceInfo.getDeviceFeature().get("newalarm_message_push_time_setting");
            return "Y".equalsIgnoreCase(newalarm_message_push_time_setting);
        }
        return false;
    }


    /**
     * 新版事件视频时间设置
     */
    public static boolean supportNewVideoTimePeriodSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String newvideo_time_setting = deviceInfo.getDeviceFeature().get("newvideo_time_setting");
            return "Y".equalsIgnoreCase(newvideo_time_setting);
        }
        return false;
    }

    /**
     * 是否支持定时重启
     */
    public static boolean supportTimingReboot(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String isSupport = deviceInfo.getDeviceFeature().get("support_timing_reboot");
            return "Y".equalsIgnoreCase(isSupport);
        }
        return false;
    }

    /**
     * 是否支持3M拍照
     */
    public static boolean supportScreenshot3MillionPixels(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String is3MPPhotograph = deviceInfo.getDeviceFeature().get("support_screenshot_3_million_pixels");
            return "Y".equalsIgnoreCase(is3MPPhotograph);
        }
        return false;
    }

    /**
     * 是否支持电话提醒
     */
    public static boolean supportPhoneReminder(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String isSupport = deviceInfo.getDeviceFeature().get("support_phone_reminder");
            return "Y".equalsIgnoreCase(isSupport);
        }
        return false;
    }

    /**
     * 是否支持强制结束直播
     */
    public static boolean supportPlayStop(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_play_stop");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }


    /**
     * 是否支持设备唤醒
     */
    public static boolean supportWakeUp(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Reads "support_cs_wakeup_device". It is independent of supportWakeup, which reads
            // "remote_wakening", so the two methods can disagree for the same device.
            String support = deviceInfo.getDeviceFeature().get("support_cs_wakeup_device");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }


    /**
     * 是否支持低功耗夜晚模式
     */
    public static boolean supportLowPowerNightMode(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_low_power_night_mode");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }

    /**
     * 是否支持低电量提醒
     */
    public static boolean supportLowVoltageReminder(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_low_voltage_reminder");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }

    /**
     * 是否支持电池供电
     */
    public static boolean supportBatteryPower(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_battery_power");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }


    /**
     * 是否支持回放光标
     */
    public static boolean supportPlaybackCursor(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_playback_cursor");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }


    /**
     * 是否支持安全性增强
     */
    public static boolean SupportSecurityEnhance(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_security_enhance");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }

    /**
     * 是否支持5M拍照
     */
    public static boolean supportScreenshot5MillionPixels(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_screenshot_5_million_pixels");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }

    /**
     * 是否支持低功耗省电模式
     */
    public static boolean supportLowPowerPowerSavingMode(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_low_power_power_saving_mode");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }

    /**
     * 是否支持动检灵敏度
     */
    public static boolean supportLowPowerPowerDetectionSensitivity(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // The key read is "support_low_power_detection_sensitivity".
            String support = deviceInfo.getDeviceFeature().get("support_low_power_detection_sensitivity");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }

    /**
     * 是否是低功耗新固件
     */
    public static boolean supportNewFirmwareWithLowPowerConsumption(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support = deviceInfo.getDeviceFeature().get("support_new_firmware_with_low_power_consumption");
            return "Y".equalsIgnoreCase(support);
        }
        return false;
    }

    /**
     * ## 双目镜头类型
     */
    public static boolean BinocularLensType(NewDeviceInfo deviceInfo) {

        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String binocular_lens_type = deviceInfo.getDeviceFeature().get("binocular_lens_type");
            // A missing or empty value returns false before any parsing; TextUtils.isEmpty already
            // covers the null case.
            if (binocular_lens_type == null || TextUtils.isEmpty(binocular_lens_type)) return false;

            // A non-numeric value makes Integer.parseInt throw NumberFormatException, which this
            // method does not catch, unlike getSupportMultiMotorType further down.
            int i = Integer.parseInt(binocular_lens_type);
            // The accepted codes match the set in BinocularLensType2; change both together so the
            // string and int forms agree. Example: "10" parses to 10 and returns true, while "2"
            // returns false.
            if (i == 1 || i == 5 || i == 6 || i == 9 || i == 11 || i == 10 || i == 18 || i == 20 || i == 22) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * ## 算法类型
     */
    public static int SupportAlgorithm(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String record_algorithm_list = deviceInfo.getDeviceFeature().get("record_algorithm_list");
            // -1 marks a missing or empty value, so callers can tell absence apart from a parsed
            // 0. A non-numeric value throws NumberFormatException because there is no catch here.
            if (record_algorithm_list == null || TextUtils.isEmpty(record_algorithm_list))
                return -1;
            return Integer.parseInt(record_algorithm_list);
        }
        return -1;
    }

    /**
     * ## 多时间段白光灯设置.
     * - 条件: 打开该功能时, support_new_white_light_time_setting = Y
     */
    public static final boolean supportNewWhiteLightTimeSet(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String white_light_time_setting = deviceInfo.getDeviceFeature().get("support_new_white_light_time_setting");
            if ("Y".equalsIgnoreCase(white_light_time_setting)) return true;
        }
        return false;
    }

    /**
     * 推送类型
     */
    public static int SupportPushMessageType(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_set_push_message_type = deviceInfo.getDeviceFeature().get("support_set_push_message_type");
            // Same contract as SupportAlgorithm: -1 for missing or empty, the parsed int
            // otherwise, and an exception for non-numeric text.
            if (support_set_push_message_type == null || TextUtils.isEmpty(support_set_push_message_type))
                return -1;

            return Integer.parseInt(support_set_push_message_type);
        }
        return -1;
    }


    /**
     * 声音报警类型
     */
    public static int SupportSoundAlarmType(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String sound_alarm_type = deviceInfo.getDeviceFeature().get("sound_alarm_type");
            // Same -1 and parse contract as SupportAlgorithm, applied to "sound_alarm_type".
            if (sound_alarm_type == null || TextUtils.isEmpty(sound_alarm_type)) return -1;

            return Integer.parseInt(sound_alarm_type);
        }
        return -1;
    }

    /**
     * ## WiFi检测。
     */
    public static boolean GetWifiDetect(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String wifi_detect = deviceInfo.getDeviceFeature().get("wifi_detect");
            if ("Y".equalsIgnoreCase(wifi_detect)) return true;
        }
        return false;
    }

    /**
     * ## 支持声音调节
     */
    public static boolean GetSupportVolume(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_volume_setting = deviceInfo.getDeviceFeature().get("support_volume_setting");
            if ("Y".equalsIgnoreCase(support_volume_setting)) return true;
        }
        return false;
    }

    /**
     * 是否支持HDR模式
     */
    public static final boolean getSupportHdrMode(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_hdr_mode = deviceInfo.getDeviceFeature().get("support_hdr_mode");
            if ("Y".equalsIgnoreCase(support_hdr_mode)) return true;
        }
        return false;
    }

    /**
     * 多马达设备
     */
    public static int getSupportMultiMotorType(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_multi_motor = deviceInfo.getDeviceFeature().get("support_multi_motor");
            // In contrast with the -1 readers above, 0 stands for missing, empty and non-numeric
            // alike. Callers therefore cannot tell a reported "0" from absence. Example: "2"
            // returns 2, and "two" returns 0.
            if (support_multi_motor == null || TextUtils.isEmpty(support_multi_motor)) {
                return 0;
            }else{
                try{
                    return Integer.parseInt(support_multi_motor);
                }catch (NumberFormatException e){
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * 设备是否支持灯光亮度调节
     */
    public static int supportLightingBrightnessSetting(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_lighting_brightness_setting = deviceInfo.getDeviceFeature().get("support_lighting_brightness_setting");
            // Same 0-for-anything-unparseable contract as getSupportMultiMotorType, so "0", an
            // empty value and "abc" all return 0.
            if (support_lighting_brightness_setting == null || TextUtils.isEmpty(support_lighting_brightness_setting)) {
                return 0;
            }else{
                try{
                    return Integer.parseInt(support_lighting_brightness_setting);
                }catch (NumberFormatException e){
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Clarity 自动清析度检测
     *
     * 自动清析度设置返回"Auto_third_order"
     */
    public static boolean supportClarityAuto(NewDeviceInfo deviceInfo){
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String clarity = deviceInfo.getDeviceFeature().get("clarity");
            // The comparison ignores case, so "auto_third_order" also matches. It cannot overlap
            // with supportClarity3, which reads the same key but needs "third_order".
            if("Auto_third_order".equalsIgnoreCase(clarity)){
                return true;
            }
        }
        return false;
    }


    /**
     * 判断设备是否是新框架
     * software_framework:"IRONMAN" ——新框架
     */
    public static final boolean getSoftwareFramework(NewDeviceInfo deviceInfo){
        if(deviceInfo != null && deviceInfo.getDeviceFeature() != null){
            String isSupport = deviceInfo.getDeviceFeature().get("software_framework");
            // The ternary passes the comparison result straight through. "ironman" in any case
            // counts, and a missing key returns false.
            return "IRONMAN".equalsIgnoreCase(isSupport) ? true : false;
        }
        return false;
    }

    /**
     * 时间游标设置
     */
    public static boolean supportTimeCursor(NewDeviceInfo deviceInfo){
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String supportTimeCursor = deviceInfo.getDeviceFeature().get("support_time_cursor");
            if("Y".equalsIgnoreCase(supportTimeCursor)){
                return true;
            }
        } return false;
    }

    /**
     * 事件结束时间
     */
    public static boolean supportEventEndTime(NewDeviceInfo deviceInfo){
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String supportEventEndTime = deviceInfo.getDeviceFeature().get("support_event_end_time");
            if("Y".equalsIgnoreCase(supportEventEndTime)){
                return true;
            }
        } return false;
    }

    /**
     * 画面翻转镜像
     */
    public static final boolean GetScreenFlipping(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String screen_flipping = deviceInfo.getDeviceFeature().get("screen_flipping");
            // Independent of supportImageFlip, which reads "image_rollovers" rather than
            // "screen_flipping".
            if ("Y".equalsIgnoreCase(screen_flipping)) return true;
        } return false;
    }

    /**
     * 双卡流量开关
     */
    public static boolean supportDoubleFlowCardSoftSwitch(NewDeviceInfo deviceInfo){
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String Support_Double_Flow_Card_Soft_Switch = deviceInfo.getDeviceFeature().get("support_double_flow_card_soft_switch");
            if("Y".equalsIgnoreCase(Support_Double_Flow_Card_Soft_Switch)){
                return true;
            }
        }
        return false;
    }

    /**
     * 抗频闪 , 字段: Anti_Flicker 值: Y
     */
    public static boolean supportAntiFlicker(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Only the value comparison ignores case. The key is passed exactly as "Anti_Flicker",
            // with capitals, unlike the lower-case keys used elsewhere in this class.
            String anti_flicker = deviceInfo.getDeviceFeature().get("Anti_Flicker");
            if("Y".equalsIgnoreCase(anti_flicker)){
                return true;
            }
        }
        return false ;
    }

    /**
     * 电机校准
     */
    public static boolean supportPtzCalibrate(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // The local reuses the name anti_flicker but holds the "support_ptz_calibrate" value.
            String anti_flicker = deviceInfo.getDeviceFeature().get("support_ptz_calibrate");
            if("Y".equalsIgnoreCase(anti_flicker)){
                return true;
            }
        }
        return false ;
    }


    /**
     * 视频开关
     */
    public static boolean supportVideoOnOff(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            // Again the local is named anti_flicker, but the key that decides the result is
            // "video_on_off".
            String anti_flicker = deviceInfo.getDeviceFeature().get("video_on_off");
            if("Y".equalsIgnoreCase(anti_flicker)){
                return true;
            }
        }
        return false ;
    }


    public static boolean supportDiagnosisMode(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_diag_mode = deviceInfo.getDeviceFeature().get("support_diag_mode");
            // Matches the exact text "1.0" and never parses it as a number, so "1" and "1.00" both
            // return false.
            if("1.0".equalsIgnoreCase(support_diag_mode)){
                return true;
            }
        }
        return false ;
    }

    /**
     * 是否是高精度录像设备
     */
    public static boolean supportRecordClarity(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_record_clarity = deviceInfo.getDeviceFeature().get("support_record_clarity");
            // "support_record_clarity" is a separate key from the "clarity" key read by
            // supportClarity3, although both match the token "third_order".
            if("third_order".equalsIgnoreCase(support_record_clarity)){
                return true;
            }
        }
        return false ;
    }

    /**
     * 支持快速双路切换
     */
    public static int supportFastRecvChannelSwitch(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.getDeviceFeature() != null) {
            String support_fast_recv_channel_switch = deviceInfo.getDeviceFeature().get("support_fast_recv_channel_switch");
            // Unlike the other numeric readers, this one has no empty check. A missing key passes
            // null to Integer.parseInt, which throws NumberFormatException, so the catch turns
            // missing, empty and non-numeric values all into 0. Example: "1" returns 1, and an
            // absent key returns 0.
            try {
                return Integer.parseInt(support_fast_recv_channel_switch);
            } catch(NumberFormatException e) {
                return 0;
            }
        }
        return 0 ;
    }

    /**
     * Uses the same code set as BinocularLensType, for callers that already hold the parsed int.
     * Example: 22 gives true, and 0 gives false.
     */
    public static boolean BinocularLensType2(int type){
        if (type == 1 || type == 5 || type == 6 || type == 9 || type== 11 || type==10 || type ==18 ||type ==20 || type ==22){
            return true;
        }
        return false;
    }
}
