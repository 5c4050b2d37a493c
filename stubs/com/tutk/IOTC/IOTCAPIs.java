/*
 * Stand-in for the TUTK IOTC module (com.tutk.IOTC.IOTCAPIs), which is not served. Only the calls the app
 * makes. The online check asks the stand-in server for the device's state.
 */
package com.tutk.IOTC;

import java.util.Map;

import standin.server.StandInServer;

public class IOTCAPIs {

    public static final int IOTC_ER_NoERROR = 0;
    static final int IOTC_ER_UNLICENSE = -10;
    static final int IOTC_ER_DEVICE_OFFLINE = -90;
    static final int IOTC_ER_AUTH_FAILED = -40;

    private static volatile int sessionAliveTimeoutSec = 60;
    private static volatile int autoWakeUp;

    public static int IOTC_Setup_Session_Alive_Timeout(int timeoutSec) {
        sessionAliveTimeoutSec = timeoutSec;
        return IOTC_ER_NoERROR;
    }

    public static int IOTC_WakeUp_Setup_Auto_WakeUp(int enable) {
        autoWakeUp = enable;
        return IOTC_ER_NoERROR;
    }

    /** Re-creates the sockets after a network change; the stand-in has none to re-create. */
    public static int IOTC_ReInitSocket(int type) {
        return IOTC_ER_NoERROR;
    }

    /**
     * 0 with output Status 0 (awake) or 1 (asleep: the device's "sleeping" flag) when the device is online
     * and the auth key (first 8 characters of its password) matches; -90 offline, -10 unknown uid, -40
     * wrong key.
     */
    public static int IOTC_Check_Device_OnlineEx(String uid, St_IOTCCheckDeviceInput input,
                                                 St_IOTCCheckDeviceOutput output, int timeoutMs, int[] abort) {
        Map<String, Object> dev = StandInServer.device(uid);
        if (dev == null) {
            return IOTC_ER_UNLICENSE;
        }
        if (!Camera.isOnline(dev)) {
            return IOTC_ER_DEVICE_OFFLINE;
        }
        String pwd = String.valueOf(dev.get("password"));
        if (input != null && input.authKey != null && !input.authKey.isEmpty() && !pwd.startsWith(input.authKey)) {
            return IOTC_ER_AUTH_FAILED;
        }
        if (output != null) {
            Object sleeping = dev.get("sleeping");
            output.Status = Boolean.TRUE.equals(sleeping) || "1".equals(String.valueOf(sleeping)) ? 1 : 0;
        }
        return IOTC_ER_NoERROR;
    }
}
