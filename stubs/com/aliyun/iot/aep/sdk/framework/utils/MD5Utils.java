/*
 * Stand-in for the Aliyun IoT SDK's MD5 helper (com.aliyun.iot.aep.sdk.framework.utils.MD5Utils), which is
 * not served.
 */
package com.aliyun.iot.aep.sdk.framework.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /** Lower-case hex MD5 of the UTF-8 text; "" for null. */
    public static String parseMd5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
