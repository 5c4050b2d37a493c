/*
 * Stand-in for the TUTK SDK's byte helpers (com.tutk.IOTC.Packet), which is not served.
 */
package com.tutk.IOTC;

public class Packet {

    /** Little-endian int from the first four bytes (fewer bytes read as zero-padded). */
    public static int byteArrayToInt_Little(byte[] b) {
        int v = 0;
        for (int i = 0; i < 4 && i < b.length; i++) {
            v |= (b[i] & 0xff) << (8 * i);
        }
        return v;
    }

    /** Big-endian int from the first four bytes. */
    public static int byteArrayToInt_Big(byte[] b) {
        int v = 0;
        for (int i = 0; i < 4 && i < b.length; i++) {
            v = (v << 8) | (b[i] & 0xff);
        }
        return v;
    }

    /** Eight little-endian bytes. */
    public static byte[] longToByteArray_Little(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    static byte[] intToByteArray_Little(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }
}
