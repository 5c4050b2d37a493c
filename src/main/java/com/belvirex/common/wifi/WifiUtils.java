/*
 * Keeps one system network request at a time for joining Wi-Fi on Android 10 and later.
 * connectWifiAfterQ first drops the previous request, then asks for the SSID, and once the network
 * is available binds the whole process to it so new sockets use it. The manager and callback
 * fields link a request to its later disconnectWife call. Both methods are synchronized on the
 * singleton, so a connect and a disconnect never interleave.
 */
package com.belvirex.common.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

/**
 * Joins a Wi-Fi from Android 10 on: a network request for that SSID, bound to this process until
 * disconnectWife.
 */
public class WifiUtils {

    /**
     * Created eagerly; the fields below always belong to the most recent request.
     */
    private static final WifiUtils sInstance = new WifiUtils();

    /**
     * Kept so disconnectWife can unbind and unregister on the same manager the request used.
     */
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public static WifiUtils getInstance() {
        return sInstance;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public synchronized void connectWifiAfterQ(String ssid, String pwd, Context context, final WifiSwitchUtil.WiFiNetworkCallback callback) {
        // Dropping the previous request first keeps at most one callback registered and unbinds
        // the process before it is rebound.
        disconnectWife();
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(pwd)) {
            // Only a WPA2 passphrase is set; an empty or null password leaves the specifier open.
            specifier.setWpa2Passphrase(pwd);
        }
        // Removing NET_CAPABILITY_INTERNET lets a hotspot without internet access satisfy the
        // request.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        final ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        mConnectivityManager = manager;
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Binding sends this process's new connections over the joined network even though
                // it lacks internet access.
                manager.bindProcessToNetwork(network);
                if (callback != null) {
                    callback.onConnSuccess();
                }
            }

            @Override
            public void onUnavailable() {
                // Reports a declined or unmet request as a failure; a network lost after success
                // is not reported.
                if (callback != null) {
                    callback.onConnFail();
                }
            }
        };
        manager.requestNetwork(request, mNetworkCallback);
    }

    /**
     * Drops the network joined by connectWifiAfterQ.
     */
    public synchronized void disconnectWife() {
        if (mConnectivityManager != null && mNetworkCallback != null) {
            // The process is unbound before the callback is unregistered. An already-removed
            // callback makes unregister throw IllegalArgumentException, which is ignored.
            mConnectivityManager.bindProcessToNetwork(null);
            try {
                mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Clearing the callback makes a repeated call a no-op, because the guard needs both
        // fields.
        mNetworkCallback = null;
    }
}
