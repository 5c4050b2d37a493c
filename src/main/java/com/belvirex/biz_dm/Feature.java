/*
 * Each constant carries the integer code found in a device's feature list, so checks compare that
 * list against getCode.
 */
package com.belvirex.biz_dm;

/**
 * Codes of a device's feature list (NewDeviceInfo.getFeatureList).
 */
public enum Feature {
    /** Watching the camera from a web page. */
    WEB_GUARD(1);

    private final int code;

    Feature(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
