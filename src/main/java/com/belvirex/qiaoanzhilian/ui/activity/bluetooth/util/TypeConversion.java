/*
 * Converts BLE packet bytes to upper-case hex and decodes hex text back to a UTF-8 string; both
 * methods are static and keep no state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util;

import java.nio.charset.StandardCharsets;

/**
 * Hex text of BLE packets: bytes to "0A1B..." and hex back to text.
 */
public class TypeConversion {

    /**
     * Lookup table indexed by a nibble from 0 to 15.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytes2HexString(byte[] bytes) {
        return bytes == null ? "" : bytes2HexString(bytes, bytes.length);
    }

    /** The first len bytes as upper-case hex, two characters a byte. */
    public static String bytes2HexString(byte[] bytes, int len) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(len * 2);
        // Stops at the shorter of len and the array, so a len larger than the array yields the
        // whole array.
        for (int i = 0; i < len && i < bytes.length; i++) {
            // Each byte is split into its high and low nibble, and the mask drops sign extension:
            // byte 0xAF (-81) shifts to -6, masks to 10 and gives "A", then the low nibble gives
            // "F".
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Hex pairs back to bytes, read as UTF-8 text; an odd last digit is dropped. */
    public static String hexString2String(String hex) {
        if (hex == null) return "";
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Integer.parseInt throws NumberFormatException on any pair that is not hex, and
            // nothing here catches it.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
