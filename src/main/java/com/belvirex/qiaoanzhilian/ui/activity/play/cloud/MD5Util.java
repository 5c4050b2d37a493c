/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lower-case hex characters. It
 * returns an empty string for null input, and also when the platform has no MD5 provider.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as 32 lower-case hex digits (names files after their source path).
 */
public class MD5Util {

    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 prints as
                // ff and not as a sign-extended value; %02x pads a value like 0x0a to 0a so every
                // byte gives exactly two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
