/*
 * Stand-in for the TUTK SDK's IOCTRL request structs (com.tutk.IOTC.AVIOCTRLDEFs), which is not served.
 * Only the requests the app builds. Layouts (little-endian ints), as the stand-in camera reads them:
 *   SMsgAVIoctrlTimeZone          268 bytes: int cbSize @0 (=268), int isSupportTimeZone @4, int gmtDiff @8,
 *                                 char zone[256] @12 (the same struct comes back in replies 5025/5043)
 *   SMsgAVIoctrlDeviceInfoReq     4 reserved bytes
 *   SMsgAVIoctrlGetVideoModeReq   int channel @0, 4 reserved
 *   SMsgAVIoctrlGetIDRFrameReq    int channel @0, 4 reserved
 *   SMsgAVIoctrlSetZoomReq        int zoom @0, 4 reserved
 *   SMsgAVIoctrlSetMotionDetectReq int channel @0, int sensitivity @4
 *   SMsgAVIoctrlSetPetsSensitiveCfgReq / SMsgAVIoctrlSetCrySensitiveReq  int channel @0 (=0), int sensitivity @4
 */
package com.tutk.IOTC;

public class AVIOCTRLDEFs {

    static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, b, i * 4, 4);
        }
        return b;
    }

    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            byte[] b = new byte[268];
            System.arraycopy(ints(268), 0, b, 0, 4);
            return b;
        }
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlGetVideoModeReq {
        public static byte[] parseContent(int channel) {
            return ints(channel, 0);
        }
    }

    public static class SMsgAVIoctrlGetIDRFrameReq {
        public static byte[] parseContent(int channel) {
            return ints(channel, 0);
        }
    }

    public static class SMsgAVIoctrlSetZoomReq {
        public static byte[] parseContent(int zoom) {
            return ints(zoom, 0);
        }
    }

    public static class SMsgAVIoctrlSetMotionDetectReq {
        public static byte[] parseContent(int channel, int sensitivity) {
            return ints(channel, sensitivity);
        }
    }

    public static class SMsgAVIoctrlSetPetsSensitiveCfgReq {
        public static byte[] parseContent(int sensitivity) {
            return ints(0, sensitivity);
        }
    }

    public static class SMsgAVIoctrlSetCrySensitiveReq {
        public static byte[] parseContent(int sensitivity) {
            return ints(0, sensitivity);
        }
    }
}
