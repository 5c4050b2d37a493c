/*
 * Part of the TUTK P2P SDK stand-in (not served): the bytes of the small MP4 file a stand-in recording
 * writes, an ISO "ftyp" box at the start and an "mdat" box with one blank sample per recorded frame at the end.
 */
package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

class Mp4 {

    static final int SAMPLE_BYTES = 64;

    static byte[] header() {
        ByteBuffer b = ByteBuffer.allocate(24);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isom".getBytes(StandardCharsets.US_ASCII))
                .put("mp41".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    static byte[] mediaData(int frames) {
        int payload = Math.max(frames, 1) * SAMPLE_BYTES;
        ByteBuffer b = ByteBuffer.allocate(8 + payload);
        b.putInt(8 + payload).put("mdat".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }
}
