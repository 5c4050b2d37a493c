/*
 * A process-wide singleton holding one token and the SSID it was made for. getToken reuses or
 * regenerates that pair, and it is synchronized so concurrent callers never see a half-updated
 * pair.
 */
package com.belvirex.biz_dm.add_device;

import com.belvirex.common.wifi.WifiBean;

import java.security.SecureRandom;

/**
 * Aliyun provisioning of a camera over its hotspot: the bind token the phone hands the camera
 * with the Wi-Fi settings. The camera reports the token to the platform once it is online, and
 * the app binds the camera to the account with it.
 */
public class AliHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile AliHelper instance;

    private final SecureRandom random = new SecureRandom();
    private String tokenSsid;
    private String token;

    public static AliHelper getInstance() {
        if (instance == null) {
            synchronized (AliHelper.class) {
                if (instance == null) {
                    instance = new AliHelper();
                }
            }
        }
        return instance;
    }

    private AliHelper() {
    }

    /**
     * A random 32-hex-digit token for provisioning onto this Wi-Fi; asking again for the same
     * network (a retry) gives the same token, another network a new one.
     */
    public synchronized String getToken(WifiBean wifiBean) {
        String ssid = wifiBean == null ? null : wifiBean.getSsid();
        // A null Wi-Fi or SSID always yields a fresh token, since it can match no stored network.
        if (token == null || ssid == null || !ssid.equals(tokenSsid)) {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // %02x keeps leading zeros and prints a negative byte unsigned (10 gives "0a", -1
                // gives "ff"), so 16 bytes always make 32 characters.
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
            tokenSsid = ssid;
        }
        return token;
    }
}
