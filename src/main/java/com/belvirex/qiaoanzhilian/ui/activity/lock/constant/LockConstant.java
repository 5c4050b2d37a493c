/*
 * Groups string keys for passing values between lock screens and tagging dialog operations, plus
 * integer codes for hand and finger positions and for door-open and alarm events. It also holds
 * one lock-user list that is shared through the class. Every member is a static field and there
 * are no methods, so all callers read and write the same values.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.constant;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;

import java.util.List;

public class LockConstant {

    public static String SHOW_LOCK_PLAYER_GUIDE = "showLockPlayerGuide";

    //跳转添加用户的操作
    public static String ADD_NEW_USER = "add_new_user";

    //有效时间的操作
    public static String EFFECTIVE_TIME = "effective_time";
    //无效时间的操作
    public static String INVALID_TIME = "invalid_time";

    /**
     * Each INTENT_ key string below must stay distinct from the others, since two values stored
     * under one key would replace each other.
     */
    public static String INTENT_LOCK_DEVICE_TYPE = "lockDeviceType";

    public static String INTENT_USER_NAME = "userName";

    public static String INTENT_USER_TYPE = "userType";

    public static String INTENT_LOCK_PWD_TYPE = "lockPwdType";

    public static String INTENT_PWD_EXPIRED_TIME = "expiredTime";

    public static String INTENT_PWD_START_TIME = "startTime";

    public static String INTENT_PWD_END_TIME = "endTime";

    public static String INTENT_PWD_EFFECTIVE_TIME = "effectiveTime";

    public static String INTENT_PWD_WEEK = "week";

    public static String INTENT_LOCK_ADD_RESULT_TYPE = "lockAddResultType";

    public static String INTENT_PWD_INFO = "intent_pwd_info";

    public static String INTENT_LOCK_PWD_ID = "lockPwdId";

    public static String INTENT_ADD_USER_SUCCESS_TYPE = "AddUserSuccessType";

    public static String INTENT_CONTENT = "intent_content";

    public static String INTENT_TITLE = "intent_title";

    public static String INTENT_PWD_TYPE = "intent_pwd_type";

    /**
     * ChooseEffectivePeriodDialog passes this tag back through both its cancel and confirm
     * callbacks.
     */
    public static String EFFECTIVE_PERIOD = "effective_period";

    /**
     * Static, so one list is shared by every reader for the life of the process; it stays null
     * until some code assigns it.
     */
    public static List<LockUserListResponse.LockUserInfo> userInfoList;

    public static String INTENT_WHICH_HAND = "intent_which_hand";

    public static String INTENT_FORCE_FINGER = "intent_force_finger";

    public static String INTENT_WHICH_FINGER = "intent_which_finger";

    /**
     * Plain int codes 9, 8 and 10, none of which overlap the hand and finger codes 11 to 25 below.
     */
    public static int  REFRESH_DEVICE_INFO_TYPE = 9;

    public static int  WAKE_UP_TYPE = 8;

    public static int BLE_STATUS = 10;

    /**
     * The tens digit marks the side (1 for left, 2 for right) and the units digit the position 1
     * to 5, so LOCK_RIGHT_3 is 23.
     */
    public static int  LOCK_LEFT_1  = 11;
    public static int  LOCK_LEFT_2  = 12;
    public static int  LOCK_LEFT_3   = 13;
    public static int  LOCK_LEFT_4  = 14;
    public static int  LOCK_LEFT_5  = 15;

    public static int  LOCK_RIGHT_1 = 21;
    public static int  LOCK_RIGHT_2 = 22;
    public static int  LOCK_RIGHT_3 = 23;
    public static int  LOCK_RIGHT_4  = 24;
    public static int  LOCK_RIGHT_5  = 25;




    /**
     * Door-open codes run from 1002 to 1007; forced-fingerprint opening uses 1015, which sits
     * among the alarm codes that follow.
     */
    public static int  LOCK_OPEN_DOOR_BY_PWD = 1002;//密码开门
    public static int  LOCK_OPEN_DOOR_BY_FINGER = 1003;//指纹开门
    public static int  LOCK_OPEN_DOOR_BY_FACE  = 1004;//人脸开门
    public static int  LOCK_OPEN_DOOR_BY_CARD  = 1005;//卡片开门
    public static int  LOCK_OPEN_DOOR_PALM  = 1006; //掌静脉开门
    public static int  LOCK_OPEN_DOOR_TEMP_PWD  = 1007; //临时密码开门
    public static int  LOCK_OPEN_DOOR_BY_FORCE_FINGER  = 1015; //强制指纹开门

    /**
     * Alarm and notice event codes in the 1014 to 1018 range, plus the internal door-open code 1008.
     */
    public static int  LOCK_FORCE_DEMOLITION_DOOR_ALARM  = 1016; //锁体拆卸告警
    public static int  LOCK_SYSTEM_FREEZES  = 1014; //锁体系统卡死
    public static int  LOCK_CHILD_GO_OUT  = 1018; //儿童离家提醒
    public static int  LOCK_OPEN_DOOR_INTERNAL  = 1008; //内部开门
    public static int  LOCK_PACKAGE_IN_FRONT_DOOR  = 1017; //门口有包裹
}
