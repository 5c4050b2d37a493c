/*
 * Reads and controls the phone's Wi-Fi and reads the mobile-data switch. Instance methods share
 * the application context and one WifiManager fetched in the constructor. Static helpers take a
 * Context per call. The current network name flows from getSSID to getCurrentSSID, then to
 * isBelvirexDeviceAP and disconnectWifi, so quotes are stripped in one place.
 */
package com.belvirex.common.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belvirex.common.util.CommonUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The phone's Wi-Fi: current network, scan, the camera hotspot test, mobile data state.
 */
public class WifiUtil {

    /**
     * The system reports this text instead of a name when it withholds the name. It contains no
     * quotes, so it compares directly with the output of getCurrentSSID.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private final Context mContext;
    private final WifiManager mWifiManager;

    public WifiUtil(Context context) {
        // Holding the application context keeps an Activity passed in from being kept alive by
        // this object.
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    private WifiInfo info() {
        // A missing manager gives null, and the getters turn that into "".
        return mWifiManager == null ? null : mWifiManager.getConnectionInfo();
    }

    /**
     * The current network's name as the system gives it (quoted), or "" without one.
     */
    public String getSSID() {
        WifiInfo info = info();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    /**
     * The current network's name without quotes; "<unknown ssid>" when the system hides it.
     */
    public String getCurrentSSID() {
        // Removes every double quote, so "Cam01" becomes Cam01; with no network the result stays
        // "".
        return getSSID().replace("\"", "");
    }

    public static String getConnectedWifiSSID(Context context) {
        return new WifiUtil(context).getCurrentSSID();
    }

    public String getWifiMacAddress() {
        WifiInfo info = info();
        // Without connection info the result is ""; otherwise the system's value is passed through
        // unchanged.
        return info == null ? "" : info.getMacAddress();
    }

    public boolean is5GWifi(ScanResult result) {
        // Both bounds are exclusive, so 5180 MHz counts as 5 GHz and 2437 MHz does not.
        return result.frequency > 4900 && result.frequency < 5900;
    }

    /**
     * Whether the phone is on a camera's own hotspot.
     */
    public boolean isBelvirexDeviceAP() {
        String ssid = getCurrentSSID();
        // The hidden-name check runs first, so the placeholder text never reaches
        // CommonUtil.isBelvirexAp.
        return !UNKNOWN_SSID.equals(ssid) && CommonUtil.isBelvirexAp(ssid);
    }

    /**
     * Starts a scan and returns the latest results (possibly those of an earlier scan).
     */
    public List<ScanResult> scanToGetWifiList() {
        // startScan only requests a scan and returns at once. getScanResults gives what the system
        // holds right now, so fresh results need a later call.
        mWifiManager.startScan();
        return mWifiManager.getScanResults();
    }

    /**
     * Leaves the network ssid when the phone is on it.
     */
    public void disconnectWifi(String ssid) {
        // Compares against the quote-free current name; a null name or a different network leaves
        // the connection alone.
        if (ssid != null && ssid.equals(getCurrentSSID()) && mWifiManager != null) {
            mWifiManager.disconnect();
        }
    }

    /**
     * Whether mobile data is switched on.
     */
    public static boolean isMobileEnabled(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // isDataEnabled exists from Android 8. If it throws SecurityException for lack of
        // permission, the code falls through to the reflective read.
        if (telephony != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return telephony.isDataEnabled();
            } catch (SecurityException ignored) {
            }
        }
        // Older versions and a missing TelephonyManager use the same fallback.
        return getMobileDataState(context, null);
    }

    /**
     * Mobile data switch read through ConnectivityManager.getMobileDataEnabled(args); false when it
     * can't be read.
     */
    public static boolean getMobileDataState(Context context, Object[] args) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The method is looked up by name with no parameter types.
            Method method = manager.getClass().getMethod("getMobileDataEnabled");
            return (Boolean) method.invoke(manager, args);
        } catch (Exception e) {
            // Any failure reads as false, including a missing method or a null result that fails
            // to unbox.
            return false;
        }
    }
}
