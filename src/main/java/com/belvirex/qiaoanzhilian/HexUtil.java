/*
 * Static conversions between byte arrays, big-endian integers and hex text; none of them keeps any
 * state.
 */
package com.belvirex.qiaoanzhilian;

/**
 * Byte helpers for the Aliyun players: the SD-card time lists (Base64 of 8-byte records, big-endian:
 * uint32 start second, uint16 duration, uint16 type) and the SEI time stamps, read as hex text.
 */
public class HexUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** length bytes of src from begin. */
    public static byte[] subBytes(byte[] src, int begin, int length) {
        // When begin plus length runs past the end of src, System.arraycopy throws
        // IndexOutOfBoundsException, so callers must check record bounds first.
        byte[] out = new byte[length];
        System.arraycopy(src, begin, out, 0, length);
        return out;
    }

    /** The first four bytes as a big-endian int. */
    public static int byteToInt(byte[] b) {
        // Masking each byte with 0xff stops its sign bit from spreading: bytes 00 00 01 2C give
        // 300. The result is a signed int, so a first byte of 0x80 or more gives a negative value.
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    /** The big-endian unsigned 16-bit value at offset. */
    public static int byte2short(byte[] b, int offset) {
        // For example, bytes 01 2C at offset give 300. The range is 0 to 65535, and offset + 1
        // must lie inside b.
        return (b[offset] & 0xff) << 8 | (b[offset + 1] & 0xff);
    }

    /** Upper-case hex, two characters a byte; "" for null. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The high nibble comes first. Shifting a negative byte drags in sign bits, which &
            // 0xf drops, so 0xAB becomes "A" then "B".
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /** Lower-case hex, two characters a byte (16 for a time-list record); "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes).toLowerCase();
    }
}
