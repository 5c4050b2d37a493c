/*
 * Holds constants shared by the main device-list screens: a status string and message keys,
 * activity request codes, device-type codes, Handler message ids and a list of host names. Some
 * values repeat across groups: 4 is HANDLE_GET_DEVICE_LIST_FAIL,
 * MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE and RESULT_QR_DUPLICATED, and 0x301 is both
 * REQUESTCODE_ADD_DEVICE and MAIN_TO_LOCAL_SERACH_ADD_DEVICE_REQUEST_CODE. A switch should
 * therefore compare codes from one group only.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

public class MainDeviceListConstant {
    public static final String DEVICE_ONLINE = "online";
    public static final String MESSAGE_NO_DEVICE = "NO_DEVICE";
    public static final String MESSAGE_SERVER_FAILED = "SERVER_FAILED";

    public final static int REQUESTCODE_LOGIN = 5;
    public final static int MAIN_TO_SETTING_REQUEST_CODE = 2;
    public final static int MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE = 4;
    public final static int MAIN_TO_DETAIL_REQUEST_CODE = 3;

    /**
     * Device-type codes run from 0 to 2. NewMainBaseActivity passes the literal 0 to
     * addToCameraList, the same value as DEVICE_TYEP_IPCAM.
     */
    public final static int DEVICE_TYEP_IPCAM = 0;
    public final static int DEVICE_TYEP_DOORPHONE = 1;
    public final static int DEVICE_TYEP_DVR = 2;


    public final static int STS_CHANGE_DEBUGINFO = 95;
    public final static int HIDE_ITEM_POPUPS = 52;
    public final static int HIDE_ITEM_POPUP = 51;

    public final static int MSG_REFRESH_DEVICE_LIST = 0x66;
    public final static int MSG_CLOSE_DIALOG = 0x67;
    public final static int MSG_SHOW_LOADING_DIALOG = 0x6A;
    public final static int HANDLE_NO_DEVICE = 1;
    public final static int HANDLE_GET_DEVICE_LIST_FAIL = 4;
    public final static int HANDLER_DELETE_DEVICE = 2;
    public final static int HANDLER_HAS_UPDATE_APP = 10;
    public final static int HANDLER_FORCE_UPGRADE_APP = 3;
    public final static int MAIN_TO_LOCAL_SERACH_ADD_DEVICE_REQUEST_CODE = 0x301;

    public final static int MSG_WAKE_UP_DEVICE = 0x64;
    public final static int MSG_WAKE_UP_STATE_FAIL = 0x6C;
    public final static int MSG_WAKE_UP_DEVICE_OFFLINE = 0x6D;
    public final static int RESULT_QR_DUPLICATED = 4;
    public static final int MAIN_TO_AP_REQUEST_CODE = 0x300;
    public static final int REQUESTCODE_ADD_DEVICE = 0x301;
    public static final int MAIN_TO_GET_PERMISSION = 0x302;
    public static final int MAIN_TO_MODIFY_DEVICE_NAME = 0x303;
    public static final int MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS = 0x304;
    public static final int MAIN_TO_MORE_GROUPS = 0x305;
    public static final int New_MAIN_TO_SETTING_REQUEST_CODE = 33;
    public static final int ADD_DEVICE_TO_BLE_CONNECT = 0x306;
    public static final int MAIN_TO_LOCK_DETAIL = 0x307;

    /**
     * Bare host names with no scheme, port or path.
     */
    public static final String[] URLS = {"s3.amazonaws.com", "poc-vsaas.s3.amazonaws.com",
            "stg-vsaas-playback.kalayservice.com", "api5.tuisong.baidu.com", "api4.tuisong.baidu.com"
    };
    /**
     * The hex message ids in this class, 0x64 through 0x70, are all distinct from one another.
     */
    public static final int MSG_ON_REFRESH = 0x69;
    public final static int REQUESTCODE_ADD = 6;
    public static final int REQUESTCODE_PERSONINFO = 7;
    public static final int MSG_OPEN_LOW_POWER_DEVICE_DELAY = 0x70;
}
