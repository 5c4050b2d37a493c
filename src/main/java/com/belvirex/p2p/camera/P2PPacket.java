/*
 * Static helpers that convert ints, shorts and longs to and from byte arrays; putInt and putString
 * are the package-private writers the payload builders use.
 */
package com.belvirex.p2p.camera;

/**
 * Byte helpers for IOCTRL payloads. The camera speaks little-endian, as the TUTK structs do.
 */
public class P2PPacket {

    /** Little-endian int at offset; missing bytes past the end read as zero. */
    public static int byteArrayToInt_Little(byte[] b, int from) {
        int v = 0;
        // Stops at the array's end, so the bytes 34 12 read as 0x1234 with the missing high bytes
        // taken as zero.
        for (int i = 0; i < 4 && from + i < b.length; i++) {
            // Masking with 0xff stops sign extension: the bytes FF 00 00 00 read as 255, not -1.
            v |= (b[from + i] & 0xff) << (8 * i);
        }
        return v;
    }

    public static int byteArrayToInt_Little(byte[] b) {
        return byteArrayToInt_Little(b, 0);
    }

    public static short byteArrayToShort_Little(byte[] b, int from) {
        // Needs b[from] and b[from + 1]; the high byte's sign carries into the short through the
        // cast.
        return (short) ((b[from] & 0xff) | ((b[from + 1] & 0xff) << 8));
    }

    public static byte[] intToByteArray_Little(int value) {
        // 0x12345678 becomes 78 56 34 12.
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    public static byte[] intToByteArray_Big(int value) {
        // 0x12345678 becomes 12 34 56 78.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** Eight little-endian bytes (a time in ms for the playback requests). */
    public static byte[] LongToBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Eight bytes, least significant first; 1 becomes 01 followed by seven zeros.
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    static void putInt(byte[] b, int off, int value) {
        // Overwrites exactly four bytes, so off + 4 must lie within b.
        System.arraycopy(intToByteArray_Little(value), 0, b, off, 4);
    }

    static void putString(byte[] b, int off, int max, String s) {
        if (s == null) {
            return;
        }
        byte[] src = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // Copies at most max UTF-8 bytes; the bytes after the copy keep what the array held, which
        // is zero for the builders' fresh arrays.
        System.arraycopy(src, 0, b, off, Math.min(src.length, max));
    }
}
