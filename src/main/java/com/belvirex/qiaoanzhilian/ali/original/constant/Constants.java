/*
 * Holds the string keys of device properties, with Javadoc on most giving the value type and
 * allowed values. It also holds int and Boolean settings for paging, camera search modes, request
 * codes, alarm codes, motor types, logging and timeouts, and runs no logic. The String and int
 * fields are compile-time constants, so callers copy their values when compiled and must be
 * recompiled after a change; the Boolean fields are read at run time. Several keys look alike but
 * differ: VOICE_DETECTION_SENSITIVITY and VOICE_DETECT_SENSITIVITY_MODEL_NAME hold the same
 * string, while the pet and cry sensitivity keys come in two different spellings.
 */
package com.belvirex.qiaoanzhilian.ali.original.constant;

/**
 * Only static members. Each key string must match the property name exactly as spelled, including
 * case and separator style.
 */
public class Constants {
    /**
     * 设置Wifi
     */
    public static final String SET_WIFI = "WifiSet";

    /**
     * 定时重启功能
     * 类型：Object
     */
    public static final String FIXED_TIME_REBOOT = "FixedTimeReboot";

    /**
     * 获取Wifi列表信息指返回AP列表信息
     * 类型：Array
     */
    public static final String GET_WIFI_LIST_INFO = "GetWifiListInfo";

    /**
     * 设备型号
     * 类型：String
     */
    public static final String DEVICE_MODEL = "DeviceModel";
    /**
     * 时区(中国：28800)
     * 类型：Int
     */
    public static final String TIME_ZONE = "TimeZone";

    /**
     * 时区(北京时间（中国、香港、台湾等）:+08:00)
     * 类型：String
     * 格式：+08:00
     */
    public static final String TIME_ZONE_INFO = "TimeZoneInfo";
    /**
     * 夏令时
     * 类型：Int
     * 0：关闭
     * 1：开启
     */
    public static final String IS_DLS = "IsDls";
    /**
     * 声音警报计划
     * 类型：Object
     */
    public static final String SOUND_ALARM_PLAN = "SoundAlarmPlan";
    /**
     * 动侦侦测计划
     * 类型：Object
     */
    public static final String PTZ_COVRE_PLAN = "PtzCovrePlan";
    /**
     * 内置扬声器音量
     * 类型：Int
     */
    public static final String CAMERA_ALARM_VOLUME = "CameraAlarmVolume";
    /**
     * 报警频率等级
     * 类型：Int
     */
    public static final String ALARM_FREQUENCY_LEVEL_MODEL_NAME = "AlarmFrequencyLevel";

    /**
     * 报警开关
     * 类型：Boolean
     */
    public static final String ALARM_SWITCH_MODEL_NAME = "AlarmSwitch";

    /**
     * 报警灯颜色
     * 类型：Int
     */
    public static final String ALARM_LABEL_RED = "AlarmLabelRed";
    /**
     * 白光开关，用来判断手机推送消息效果
     * 类型: Int
     * 1：开
     * 0：关
     */
    public static final String WHITE_LIGHT_ON = "LightAttr";

    /**
     * Paired keys for the light mode on/off state and its schedule; unlike most keys here, no
     * value type is given.
     */
    public static final String LIGHT_MODE_SWITCH = "LightModeSwitch";
    public static final String LIGHT_MODE_PLAN = "LightModePlan";

    /**
     * 推送信息开关
     * 类型：Object
     */
    public static final String MSG_PUSH_SWITCH = "MsgPushSwitch";

    /**
     * 推送计划
     * 类型：Object
     */
    public static final String MSG_PUSH_PLAN = "MsgPushPlan";

    /**
     * 定时录像状态
     * 类型：Object
     */
    public final static String STORAGE_RECORD_SELECT = "StorageRecordSelect";
    /**
     * 云存储录制计划
     * 类型：Object
     */
    public final static String STORAGE_RECORD_PLAN = "StorageRecordPlan";
    /**
     * 报警灯状态
     * 类型：String
     */
    public final static String ALARM_LIGHT_SWITCH = "alarm_light_switch";
    /**
     * 报警灯模式
     * 类型：String
     */
    public final static String ALARM_LIGHT_MODE = "alarm_light_mode";
    /**
     * 灯光报警计划
     * 类型：Object
     */
    public final static String ALARM_LIGHT_SCHEDULE = "alarm_light_schedule";
    /**
     * 隐私模式开关
     * 类型：String
     * 0：正常模式
     * 1：隐私模式
     */
    public final static String VIDEO_ON_OFF_SWITCH = "video_on_off_switch";
    /**
     * 开启关闭计划
     * 类型：Object
     */
    public final static String VIDEO_ON_OFF_SCHEDULE = "video_on_off_schedule";
    /**
     * 开启关闭使能
     * 类型：String
     * 0：关闭
     * 1：开启
     */
    public final static String VIDEO_ON_OFF_ENABLE = "video_on_off_enable";
    /**
     * WIFI检测
     */
    public final static String WIFI_DETECT = "WIFIDetect";
    /**
     * 声音侦测灵敏度
     */
    public final static String VOICE_DETECTION_SENSITIVITY = "VoiceDetectionSensitivity";
    /**
     * 开启关闭使能
     * 类型：String
     * 0：关闭
     * 1：开启
     */
    public final static String AUDIBLE_ALARM_SWITCH = "AudibleAlarmSwitch";
    /**
     * MIC开关状态
     * 类型：Boolean
     */
    public final static String MIC_SWITCH_MODEL_NAME = "MicSwitch";
    /**
     * 扬声器开关状态
     * 类型：Boolean
     */
    public final static String SPEAKER_SWITCH_MODEL_NAME = "SpeakerSwitch";
    /**
     * 扬声器音量
     * 类型：Int 0-10
     */
    public final static String CAMERA_SPEAKER_PICKUP_VOLUME = "CameraSpeakerPickupVolume";
    /**
     * 存储总容量
     * 类型：Int (单位：KB)
     */
    public final static String STORAGE_TOTAL_CAPACITY_MODEL_NAME = "StorageTotalCapacity";
    /**
     * SubStream Video质量
     * 类型：String
     */
    public final static String SUBSTREAM_VIDEO_QUALITY_MODEL_NAME = "SubStreamVideoQuality";
    /**
     * 存储状态
     */
    public final static String STORAGE_STATUS_MODEL_NAME = "StorageStatus";
    /**
     * 存储剩余容量
     * 类型：Int (单位：KB)
     */
    public final static String STORAGE_REMAIN_CAPACITY_MODEL_NAME = "StorageRemainCapacity";
    /**
     * 存储记录模式
     * 类型：Int  0：循环存储 1：事件类型存储 2：计划时间内事件类型存储
     */
    public final static String STORAGE_RECORD_MODE_MODEL_NAME = "StorageRecordMode";
    /**
     * 状态灯开关状态
     * 类型：Boolean
     */
    public final static String STATUS_LIGHT_SWITCH_MODEL_NAME = "StatusLightSwitch";
    /**
     * 镜头翻转
     * 类型：Int
     */
    public final static String IMAGE_FLIP_STATE_MODEL_NAME = "ImageFlipState";
    /**
     * 声音侦测灵敏度
     * 类型：Int
     */
    public final static String VOICE_DETECT_SENSITIVITY_MODEL_NAME = "VoiceDetectionSensitivity";
    /**
     * 移动侦测灵敏度
     * 类型：Int
     */
    public final static String MOTION_DETECT_SENSITIVITY_MODEL_NAME = "MotionDetectSensitivity";
    /**
     * Stream视频质量
     * 类型：String
     */
    public final static String STREAM_VIDEO_QUALITY_MODEL_NAME = "StreamVideoQuality";
    /**
     * 夜视模式
     * 类型：Int
     */
    public final static String DAY_NIGHT_MODE_MODEL_NAME = "DayNightMode";
    /**
     * 加密开关
     * 类型：Boolean
     */
    public final static String ENCRYPT_SWITCH_MODEL_NAME = "EncryptSwitch";

    /**
     * These two use snake_case, like the alarm light and video on/off keys, while most others use
     * CamelCase; each must be sent exactly as written.
     */
    public static final String SECURITY_ENHANCED_SWITCH = "security_enhanced_switch";
    public static final String SECURITY_PASSWORD = "security_password";

    /* start for PT camera --------------------------------------------------------------------- */
    /**
     * 移动侦测区域数组
     * 类型: Array
     */
    public final static String MOTION_DETECT_AREA = "MotionDetectArea";

    /**
     * 自动追踪总开关
     * 类型：in
     * 0：关
     * 1：开
     */
    public final static String PERSON_TRACKER_SWITCH = "PersonTrackerSwitch";
    /**
     * 云台水平/垂直巡航计划，支持
     * 3：跟踪
     * 5：人
     * 6：车辆
     * 7：宠物
     * 16：声音
     * 17：哭声
     */
    public final static String CRUISE_SCHEDULE = "CruiseSchedule";
    /**
     * 自动追踪开关状态
     * 类型: In
     * 0：关闭
     * 1：人
     * 2: 车辆
     * 3: 人和车
     */
    public final static String AUTO_TRACK_SWITCH = "AutoTrackSwitch";
    /**
     * 黄色警示灯
     * 类型: Int
     * 0：关闭
     * 1：开启
     */
    public final static String YELLOW_LIGHT_CTRL = "YellowLightCtrl";
    /**
     * 自动调焦
     * 类型: Int
     * 0：关闭
     * 1：开启
     */
    public final static String AUTO_FOCUS_CTRL = "AutoFocusCtrl";

    /**
     * Person detection has switch, sensitivity and area keys, and pets add a mask and a tracking
     * key. Cry detection below has no area key, which fits supportArea in GetEventType leaving cry
     * detection out.
     */
    public final static String PERSON_DETECT_SWITCH = "PersonDetectSwitch";
    /**
     * The constant name is spelled SENSITYVITY but its value is PersonDetectSensitivity;
     * references must use the name as it stands.
     */
    public final static String PERSON_DETECT_SENSITYVITY = "PersonDetectSensitivity";
    public final static String PERSON_DETECT_AREA = "PersonDetectArea";

    public final static String PETS_DETECT = "PetsDetect";
    public final static String PETS_DETECT_SENSITIVITY = "PetsDetectSensitivity";
    public final static String PETS_DET_AREA_MASK = "PetsDetAreaMask";
    public final static String PETS_TRACK = "PetsTrack";

    public final static String CRY_DETECTION = "CryDetection";
    public final static String CRY_DETECTION_SENSITIVITY = "CryDetectionSensitivity";

    /* end for PT camera ----------------------------------------------------------------------- */

    public final static int PAGE_SIZE = 10;

    /**
     * Camera search modes numbered 2 to 7 with no gaps; the hex literals equal decimal 2 to 7, and
     * 0 and 1 are not used.
     */
    public final static int SEARCH_SINGLE_CAMERA = 0x00000002;
    public final static int SEARCH_DOUBLE_CAMERA = 0x00000003;
    public final static int SEARCH_REALITY_THREE_CAMERA = 0x00000004;
    public final static int SEARCH_THREE_CAMERA = 0x00000005;
    public final static int SEARCH_FOUR_CAMERA = 0x00000006;
    public final static int SEARCH_BOUNDED_CAMERA = 0x00000007;


    public static final String VIDEO_PATH = "videoPath";

    /**
     * HOME_PLAYER, DECLINE_LEVEL and BELVIREX_IPC_QUALITY are kebab-case keys, while DETECT_TYPE
     * and VIDEO_PATH use camel-style text; each is matched only by its exact string.
     */
    public static final String HOME_PLAYER = "home-player";
    public static final String DECLINE_LEVEL = "decline-level";
    public static final String DETECT_TYPE = "DetectType";
    public static final String BELVIREX_IPC_QUALITY = "belvirex-ipc-quality";
    /**
     * The two request codes differ by one. Keeping them distinct from each other and from any
     * other request code lets a result be matched to the screen that returned it.
     */
    public static final int REQUEST_CODE_ALGORITHM_SETTING_ACTIVITY = 1100;
    public static final int REQUEST_CODE_INTELLIGENT_DETAILS_H5_ACTIVITY = 1101;
    /**
     * 定制播报
     * 类型：In
     */
    public static final String CUSTOMIZED_VOICE = "CustomizedVoice";

    /**
     * Alarm codes 105 and 106 for pet and cry detection, each declared beside its own setting
     * keys.
     */
    public static final int PET_DETECTION_ALARM_CODE = 105;
    public static final String PET_AREA_SETTING = "pet-area-setting";

    public static final int CRY_DETECTION_ALARM_CODE = 106;
    /**
     * CrySensitivity differs from CRY_DETECTION_SENSITIVITY's CryDetectionSensitivity, and
     * PetDetectionSensitivity differs from PETS_DETECT_SENSITIVITY's PetsDetectSensitivity, so the
     * two spellings are not interchangeable.
     */
    public static final String CRY_SENSITIVITY = "CrySensitivity";
    public static final String PET_DETECTION_SENSITIVITY = "PetDetectionSensitivity";

    /**
     * Click identifiers 5 and 6 for the pet and cry switches; they share no values with the alarm
     * codes above.
     */
    public static final int PET_SWITCH_CLICK = 5;
    public static final int CRY_SWITCH_CLICK = 6;

    /**
     * 人脸进出计划
     * 类型：Object
     */
    public final static String FACE_AREA_RECOGNITION = "face_area_recognition";
    /**
     * 人脸记录计划
     * 含义：人脸记录计划,分天设置
     */
    public final static String FACE_AREA_DETECTION = "face_area_detection";
    /**
     * 火焰检测
     * PTZ 火焰 fire_area_detection
     */
    public final static String FIRE_AREA_DETECTION = "fire_area_detection";
    /**
     * Motor type values run from 0 to 3, and each of 1, 2 and 3 has a second name below.
     */
    public static final int MULTIPLE_MOTORS_TYPE_DEFAULT = 0;
    public static final int MULTIPLE_MOTORS_TYPE_WIPERS = 1;
    /**
     * Each *_BALL name is an alias of another constant: DOUBLE_FIRST_BALL equals WIPERS (1),
     * DOUBLE_SECOND_BALL equals DOUBLE (2), and DOUBLE_THREE_BALL equals THREE (3). One switch
     * statement therefore cannot list both names of a pair as case labels, since that repeats a
     * case value.
     */
    public static final int MULTIPLE_MOTORS_TYPE_DOUBLE_FIRST_BALL = MULTIPLE_MOTORS_TYPE_WIPERS;
    public static final int MULTIPLE_MOTORS_TYPE_DOUBLE = 2;
    public static final int MULTIPLE_MOTORS_TYPE_DOUBLE_SECOND_BALL = MULTIPLE_MOTORS_TYPE_DOUBLE;
    public static final int MULTIPLE_MOTORS_TYPE_THREE = 3;
    public static final int MULTIPLE_MOTORS_TYPE_DOUBLE_THREE_BALL = MULTIPLE_MOTORS_TYPE_THREE;
    /**
     * 事件视频
     */
    public static final int EVENT_VIDEO = 1001;
    /**
     * 卡片视频
     */
    public static final int CARD_VIDEO = 1002;

    /**
     * 消息中心功能是否开启(测试)
     */
    public final static Boolean EVENT_LIST_SWITCH = false;

    /**
     * Tags for log output; filtering the log by these exact strings shows the matching messages.
     */
    public static final String LOG_TAG = "helloTAG";
    public static final String LOG_CODEC = "helloCodec";

    /**
     * 双向对讲开启录音计时器超时时间
     */
    public static final int OPEN_LISTENING_OVERTIME = 5000;

    // 支持切换屏幕
    public static final Boolean SUPPORT_SCREEN_CHANGE = true;


    /**
     * Refers to SUPPORT_SCREEN_CHANGE, so it is true now and follows that flag if it changes. Both
     * are boxed Boolean values, so they are set at class initialisation rather than inlined into
     * callers.
     */
    public static final Boolean SUPPORT_CUSTOMER_SERVICE = SUPPORT_SCREEN_CHANGE;

    /**
     * 人形智能安全帽最大轮询时间;
     */
    public static final int INTELLIGENT_UPDATE_TOTAL_TIME = 120;
    /**
     * 人形智能安全帽安装的最大轮询时间;
     */
    public static final int INTELLIGENT_INSTALL_TOTAL_TIME = 180;
    /**
     * 当安装完人形智能安全帽后，获取升级任务的间隔时间，单位为秒
     */
    public static final int INTELLIGENT_UPDATE_CHECK_TIME = 30;
}
