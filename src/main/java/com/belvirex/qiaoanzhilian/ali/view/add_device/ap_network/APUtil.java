/*
 * One static check the hotspot flow uses to choose between switching Wi-Fi in code and asking the
 * user to do it.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.os.Build;

import com.belvirex.basic.app.BasicApplication;

/**
 * Hotspot-flow helpers.
 */
public class APUtil {

    /**
     * True when the app may not switch the phone's Wi-Fi itself (Android 11+ with target 30+):
     * the user then joins the camera hotspot by hand.
     */
    public static boolean targetSdkVersion30() {
        // Both the phone's Android version and the app's targetSdkVersion must be at least R (API
        // 30); e.g. an API 31 phone running an app that targets 29 gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && BasicApplication.getAppContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
    }
}
