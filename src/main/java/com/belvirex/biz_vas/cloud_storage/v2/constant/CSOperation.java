/*
 * Holds the text of the buy-guide state and a check against it.
 */
package com.belvirex.biz_vas.cloud_storage.v2.constant;

/**
 * Cloud-storage purchase state of a device.
 */
public class CSOperation {
    /**
     * Buy guide of a device that has never had cloud storage (the purchase page offers to open
     * it rather than renew it).
     */
    public static final String GUIDE_OPEN = "OPEN";

    /**
     * Case-insensitive, with the constant as receiver, so "open" and "OPEN" give true and null
     * gives false.
     */
    public static boolean firstOpened(String csBuyGuide) {
        return GUIDE_OPEN.equalsIgnoreCase(csBuyGuide);
    }
}
