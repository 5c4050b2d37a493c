package com.belvirex.biz_dm.constant;

/**
 * Timing of the add-device flows.
 */
public class AddDeviceConstant {
    /** Seconds the device gets to join the Wi-Fi and come online before the flow gives up. */
    public static final int MAX_CONFIG_NETWORK_TIME = 120;
    /**
     * "Online" replies to wait for before trusting them when the device was already in the list
     * (its old online state could still be reported).
     */
    public static int mApConnectMaxOnlineCheckTime = 3;
}
