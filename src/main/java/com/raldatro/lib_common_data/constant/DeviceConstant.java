/*
 * Collects shared constants for talking to a device: HTTP paths for its local web interface, keys
 * and string flags for device state, model-name strings, and the device server's base address.
 * Most values are final, but DEVICE_SERVER_DOMAIN, DEVICE_SERVER_DOMAIN_OLD and rtspAuth are
 * mutable statics. setDEVICE_SERVER_DOMAIN ties two of them together: it records the
 * authentication flag and rebuilds the base address from it, and getRtspAuth reads the flag back.
 */
package com.raldatro.lib_common_data.constant;

public class DeviceConstant {

    /**
     * Paths in this class start with "/", so concatenating one onto a domain value that has no
     * trailing slash gives a full URL.
     */
    public static final String CHECK_AP_SUPPORT = "/goform/getAPLanP2PSupport";//查询是否支持P2P
    public static final String SET_AP_PASSWORD = "/goform/setAPLanP2PAuthkey";//设置鉴权密码给AP模组
    public static final String DEVICE_STATUS_PLAY= "device_status";
    public static final String DEVICE_STATUS_BIND_OR_SHARE ="device_owner";//用户设备关系、是公有还是共享的
    public static final String DEVICE_STATUS_MDSENSITY = "mdsensitivity";//用户设备关系、开启移动侦测的灵敏度
    public static final String DEVICE_STATUS_CLOUD_STORAGE = "storage_status";//用户设备关系、是否开启了云存储
    public static final String DEVICE_ADMIN="admin";
    public static final String DEVICE_USER="user";
    /**
     * Binding states are the strings "true" and "false", not booleans, so checks must compare text
     * with equals.
     */
    public static final String DEVICE_BIND="true";
    public static final String DEVICE_DEFAULT_PASSWD="admin123";
    public static final String DEVICE_UNBIND="false";
    public static final String GET_NETWORKSTATE="/goform/getNetWorkState";
    public static final String SET_DEVICE_NETWORK="/goform/setupWifiInfo";
    public static final String GET_OTHER_SETTING= "/get";
    public static final String DEVICE_PERSON_DETECT="person_detect";
    public static final String DEVICE_ONLINE="online";
    public static final String DEVICE_OFFLINE ="offline";
    public static final String GET_DEVICE_INFO ="/goform/getPlatformID";
    /**
     * Holds only the host, without scheme, that the domain constants below embed.
     */
    public static final String GET_DEVICE_IP = "10.68.68.22";
    /**
     * Initialised once at class load from a system property, falling back to the plain-http
     * default when the property is not set; setDEVICE_SERVER_DOMAIN later overwrites it.
     */
    public static String DEVICE_SERVER_DOMAIN = System.getProperty("belvirex.camera", "http://10.68.68.22");
    public static String DEVICE_SERVER_DOMAIN_OLD= "http://10.68.68.22";//80
    /**
     * Same host as the domain constants but with port 9898 explicit; the domains above carry no
     * port, leaving the scheme's default port in force.
     */
    public static final String DEVICE_SERVER_DOMAIN_9898= "http://10.68.68.22:9898";//9898
    public static final String SET_RECORD_SETTINGS ="/goform/setRecordSettings";//设置录像参数
    public static final String DEVICE_SET_OTHER_SETTTINGS="/goform/setOtherSetttings";
    public static final String DEVICE_SET_GET_SETTTINGS="/goform/getOtherSetttings";
    public static final String NOTIFICATION_CLOSE_ACTION = "notification_close_action";//关闭消息通知的广播
    public static final int NOTIFICATION_MOVE_SENSE_ID= 130;
    public static final String DEVICE_TYPE_C9Q="C9Q";
    public static final String DEVICE_TYPE_C9T="C9T";
    public static final String DEVICE_TYPE_C9C="C9C";
    public static final String DEVICE_TYPE_C9="C9";
    public static final String DEVICE_TYPE_C9E="C9E";
    public static final String DEVICE_TYPE_Q1E="Q1E";
    public static final String DEVICE_TYPE_Q1R_T="Q1R-T";
    public static final String DEVICE_TYPE_Q5="Q5";
    public static final String DEVICE_TYPE_Q8="Q8";
    public static final String DEVICE_TYPE_F8E="F8E";
    public static final String DEVICE_TYPE_F8Q="F8Q";
    public static final String DEVICE_TYPE_F2E_T="F2E-T";
    public static final String DEVICE_TYPE_Q3H_T="Q3H-T";
    public static final String DEVICE_TYPE_Q3R_T="Q3R-T";
    public static final String DEVICE_TYPE_C6K ="JA-C6K";
    public static final String DEVICE_TYPE_A5="A5";
    public static final String DEVICE_TYPE_A6="A6";
    public static final String DEVICE_TYPE_G4="G4";
    public static final String DEVICE_TYPE_A1C="A1C";
    public static final String DEVICE_TYPE_S1="S1";
    public static final String C9C_OLD_VERSION="-1";
    public static final String DEVICE_TYPE_JA_C9C = "JA-C9C";
    public static final String DEVICE_TYPE_JA_C9 = "JA-C9";
    public static final String DEVICE_TYPE_JA_C9E_M= "JA-C9E-M";
    public static final String DEVICE_TYPE_JA_C9E = "JA-C9E";
    public static final String DEVICE_TYPE_JA_C9T = "JA-C9T";
    public static final String DEVICE_TYPE_JA_C9Q= "JA-C9Q";
    public static final String DEVICE_TYPE_JA_C9R= "JA-C9R";
    public static final String DEVICE_TYPE_JA_C10T= "JA-C10T";
    public static final String DEVICE_TYPE_JA_C10C= "JA-C10C";
    public static final String DEVICE_TYPE_JA_C10E= "JA-C10E";
    public static final String DEVICE_TYPE_JA_C10Q= "JA-C10Q";
    public static final String DEVICE_TYPE_JA_C10R= "JA-C10R";
    public static final String DEVICE_TYPE_JA_C1K = "JA-C1K";
    public static final String DEVICE_TYPE_JA_C7M= "JA-C7M";
    public static final String DEVICE_TYPE_JA_F10T= "JA-F10T";
    public static final String DEVICE_TYPE_JA_F10C= "JA-F10C";
    public static final String DEVICE_TYPE_JA_F10R= "JA-F10R";
    public static final String DEVICE_TYPE_JA_F8Q="JA-F8Q";
    public static final String DEVICE_TYPE_JA_F8E="JA-F8E";
    public static final String DEVICE_TYPE_JA_F2T="JA-F2T";
    public static final String DEVICE_TYPE_JA_F2T_N="JA-F2T-N";
    public static final String DEVICE_TYPE_JA_F2Q_Z="JA-F2Q-Z";
    public static final String DEVICE_TYPE_JA_F2C="JA-F2C";
    public static final String DEVICE_TYPE_JA_F2R="JA-F2R";
    public static final String DEVICE_TYPE_JA_F2T_Z="JA-F2T-Z";
    public static final String DEVICE_TYPE_JA_F2K="JA-F2K";
    public static final String DEVICE_TYPE_JA_F2E_T="JA-F2E-T";
    public static final String DEVICE_TYPE_JA_Q3R_T="JA-Q3R-T";
    public static final String DEVICE_TYPE_JA_Q3H_T="JA-Q3H-T";
    public static final String DEVICE_TYPE_JA_A5C="JA-A5C";
    public static final String DEVICE_TYPE_JA_A6C="JA-A6C";
    public static final String DEVICE_TYPE_JA_W2XG="JA-W2XG";
    /**
     * Written with a lowercase g, unlike the JA-G4C and JA-G4R values; String.equals is
     * case-sensitive, so it matches only this exact spelling.
     */
    public static final String DEVICE_TYPE_JA_G4= "JA-g4";
    public static final String DEVICE_TYPE_JA_G4C= "JA-G4C";
    public static final String DEVICE_TYPE_JA_G4R= "JA-G4R";
    public static final String DEVICE_TYPE_JA_770QR= "JA-770QR";
    public static final String DEVICE_TYPE_JA_S1= "JA-S1";
    public static final String DEVICE_TYPE_JA_A1C= "JA-A1C";
    public static final String DEVICE_TYPE_JA_A1M= "JA-A1M";
    public static final String DEVICE_TYPE_JA_A6E= "JA-A6E";
    public static final String DEVICE_TYPE_JA_Q5C = "JA-Q5C";
    public static final String DEVICE_TYPE_JA_Q13C = "JA-Q13C";
    public static final String DEVICE_TYPE_JA_Q8C = "JA-Q8C";
    public static final String DEVICE_TYPE_JA_Q7C = "JA-Q7C";
    public static final String DEVICE_TYPE_JA_Q7K = "JA-Q7K";
    public static final String DEVICE_TYPE_JA_Q7R = "JA-Q7R";
    public static final String DEVICE_TYPE_JA_Q7M = "JA-Q7M";
    public static final String DEVICE_TYPE_JA_Q10Q = "JA-Q10Q";
    public static final String DEVICE_TYPE_JA_Q10E = "JA-Q10E";
    public static final String DEVICE_TYPE_770= "770";
    // 是否支持rtsp鉴权
    public static String rtspAuth = "N";
    /**
     * The parameter is the authentication flag, not a domain; it is stored first so getRtspAuth
     * reflects it even though the address is then recomputed.
     */
    public static void setDEVICE_SERVER_DOMAIN(String rtspAuth) {
        DeviceConstant.rtspAuth = rtspAuth;
        // Only the exact string "Y" selects https; "y", "N" or null all fall through to plain
        // http, because "Y".equals is case-sensitive and returns false for null.
        if ("Y".equals(rtspAuth)) {
            DEVICE_SERVER_DOMAIN = "https://10.68.68.22";
        } else {
            DEVICE_SERVER_DOMAIN = "http://10.68.68.22";
        }
        // Runs last, so a set system property overrides the scheme chosen above: with the property
        // set, setDEVICE_SERVER_DOMAIN("Y") still leaves the property's value in place, and
        // without it the https address remains.
        DEVICE_SERVER_DOMAIN = System.getProperty("belvirex.camera", DEVICE_SERVER_DOMAIN);
    }

    public static String getRtspAuth() {
        return rtspAuth;
    }

}
