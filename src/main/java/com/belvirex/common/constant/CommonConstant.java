package com.belvirex.common.constant;

/**
 * Process-wide flags.
 */
public class CommonConstant {

    /**
     * Set once a LAN scan of the home page found devices.
     */
    public static boolean lan_scan_success;
}
