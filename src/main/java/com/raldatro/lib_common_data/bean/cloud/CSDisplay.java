/*
 * Turns a device's csDisplay string into yes/no answers about its cloud storage. The checks build
 * on each other: showThumbnail defers to vasOpenedIncludeExpired, which widens vasOpened by adding
 * EXPIRED.
 */
package com.raldatro.lib_common_data.bean.cloud;

/**
 * A device's cloud storage state as the device list gives it (csDisplay): NOT_SUPPORT, UN_OPEN,
 * OPEN, EXPIRE_SOON (open, ending soon) or EXPIRED.
 */
public class CSDisplay {

    public static final String NOT_SUPPORT = "NOT_SUPPORT";
    public static final String UN_OPEN = "UN_OPEN";
    public static final String OPEN = "OPEN";
    public static final String EXPIRE_SOON = "EXPIRE_SOON";
    public static final String EXPIRED = "EXPIRED";

    /**
     * Cloud storage is running (OPEN or EXPIRE_SOON).
     */
    public static boolean vasOpened(String csDisplay) {
        // Matching ignores case, so "open" counts. A null csDisplay gives false, because
        // equalsIgnoreCase is called on the constant, not on the argument.
        return OPEN.equalsIgnoreCase(csDisplay) || EXPIRE_SOON.equalsIgnoreCase(csDisplay);
    }

    /**
     * Supported but never bought (UN_OPEN).
     */
    public static boolean vasNotOpened(String csDisplay) {
        return UN_OPEN.equalsIgnoreCase(csDisplay);
    }

    /**
     * Bought at some time: running or EXPIRED.
     */
    public static boolean vasOpenedIncludeExpired(String csDisplay) {
        // For "expired", vasOpened is false but the EXPIRED test is true, so the result is true.
        // "NOT_SUPPORT" and null both give false.
        return vasOpened(csDisplay) || EXPIRED.equalsIgnoreCase(csDisplay);
    }

    /**
     * Whether cloud event thumbnails are listed: for storage that was ever bought.
     */
    public static boolean showThumbnail(String csDisplay) {
        return vasOpenedIncludeExpired(csDisplay);
    }
}
