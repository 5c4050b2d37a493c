/*
 * Builds a new map on each call from security keys to the capability strings of scanned networks.
 * Callers can change the returned map without affecting later calls.
 */
package com.belvirex.common.wifi;

import java.util.HashMap;

/**
 * Security types of scanned networks: each key starts with the cipher number sent to the device
 * (1 open, 2 WEP, 3 WPA/WPA2), its value is the first bracket of ScanResult.capabilities.
 */
public class WPAUtil {

    /**
     * Every key is unique and its number is the part before the first underscore, for example
     * 3_WPA2_CCMP gives 3. Several keys share 3, so the number alone does not tell them apart.
     */
    public static HashMap<String, String> getEncryptTypes() {
        HashMap<String, String> types = new HashMap<>();
        types.put("1_OPEN", "ESS");
        types.put("2_WEP", "WEP");
        types.put("3_WPA_CCMP", "WPA-PSK-CCMP");
        types.put("3_WPA_TKIP", "WPA-PSK-TKIP");
        types.put("3_WPA_CCMP_TKIP", "WPA-PSK-CCMP+TKIP");
        types.put("3_WPA2_CCMP", "WPA2-PSK-CCMP");
        types.put("3_WPA2_TKIP", "WPA2-PSK-TKIP");
        types.put("3_WPA2_CCMP_TKIP", "WPA2-PSK-CCMP+TKIP");
        types.put("3_RSN_CCMP", "RSN-PSK-CCMP");
        return types;
    }
}
