/*
 * Keeps one process-wide value, the WeChat app id, in a static field that setWechatAppId replaces.
 */
package com.belvirex.common.util;

/**
 * Settings the ad SDKs read.
 */
public class AdsUtils {

    private static String sWechatAppId;

    /**
     * The WeChat app id ads use to open mini programs.
     */
    public static void setWechatAppId(String appId) {
        sWechatAppId = appId;
    }
}
