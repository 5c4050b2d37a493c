/*
 * Connects to the network in a WifiBean and reports the outcome through WiFiNetworkCallback.
 * Before Android 10 it adds and enables the network through WifiManager, and the callback fires
 * synchronously before findAndConnect returns. From Android 10 on it hands off to the WifiUtils
 * singleton, and the callback fires later from the system's network callback.
 */
package com.belvirex.common.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Moves the phone onto a given Wi-Fi (a camera hotspot).
 */
public class WifiSwitchUtil {

    public interface WiFiNetworkCallback {
        void onConnSuccess();

        void onConnFail();
    }

    private final Context mContext;

    public WifiSwitchUtil(Context context) {
        mContext = context;
    }

    /**
     * Joins wifi (open when it has no password). From Android 10 on the system asks the user
     * (WifiUtils.connectWifiAfterQ) and the callback tells the outcome; before, the network is
     * added and enabled at once. Returns whether the request went out.
     */
    @SuppressWarnings("deprecation")
    public boolean findAndConnect(WifiBean wifi, WiFiNetworkCallback callback) {
        // A missing bean or empty name calls onConnFail before returning false, so callers get the
        // same signal as for a failed join.
        if (wifi == null || TextUtils.isEmpty(wifi.getSsid())) {
            if (callback != null) {
                callback.onConnFail();
            }
            return false;
        }
        // Normalising null to "" lets both paths use a single emptiness test to pick an open
        // network.
        String pwd = wifi.getPwd() == null ? "" : wifi.getPwd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiUtils.getInstance().connectWifiAfterQ(wifi.getSsid(), pwd, mContext, callback);
            // Here true only means the request was handed over, not that the phone is connected.
            return true;
        }
        WifiManager manager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the name in double quotes, so Cam01 is stored as "Cam01".
        config.SSID = "\"" + wifi.getSsid() + "\"";
        if (pwd.isEmpty()) {
            // KeyMgmt.NONE marks the network as open; a non-empty password goes in as a quoted
            // passphrase instead.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        int id = manager.addNetwork(config);
        // addNetwork returns -1 on failure, and the && then skips enableNetwork. ok means the
        // system accepted both steps, not that the link is up.
        boolean ok = id != -1 && manager.enableNetwork(id, true);
        if (callback != null) {
            if (ok) {
                callback.onConnSuccess();
            } else {
                callback.onConnFail();
            }
        }
        return ok;
    }
}
