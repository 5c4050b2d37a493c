/*
 * Builds IOCTRL request payloads, one nested class per struct, each with a static parseContent or
 * parseConent that returns a fresh array. Java arrays start zeroed, so reserved and unset fields
 * are zero with no extra writes. Ints go through P2PPacket.putInt, least significant byte first,
 * and strings go through putString, which copies at most the field size. P2PCamera reuses ints for
 * its own stream requests.
 */
package com.belvirex.p2p.camera;

import static com.belvirex.p2p.camera.P2PPacket.putInt;
import static com.belvirex.p2p.camera.P2PPacket.putString;

/**
 * The app's own IOCTRL request structs, as byte layouts (little-endian ints, C strings zero-padded):
 * <pre>
 *   SMsgAVIoctrlPtzCmd             8 bytes: byte control @0 (0 stop, 1 up, 2 down, 3 left, 6 right), byte speed @1,
 *                                  byte point @2, byte limit @3, byte aux @4, byte channel @5, 2 reserved
 *   SMsgAVIoctrlMultiPtzCmd        as SMsgAVIoctrlPtzCmd, byte motor @6 (0 first motor, 1 second / both)
 *   SMsgAVIoctrlPtzZoomCmd         as SMsgAVIoctrlPtzCmd with control 0, int zoom @8 (12 bytes)
 *   SMsgVideoQualityReq            int mode @0, int quality @4, int level @8
 *   SMsgAVIoctrlPlayRecord         int channel @0, int command @4, int param @8, 8-byte time @12 (epoch seconds; 20 bytes)
 *   SMsgAVIoctrlListEventReq       int channel @0, uint32 day start s @4, byte event type @8, byte status @9,
 *                                  6 reserved
 *   SMsgAVIoctrlAlarmRecordReq     int channel @0, uint32 day start s @4, 8 reserved
 *   SMsgAVIoctrlEventRecordListReq int channel @0, uint32 day start s @4, int max count @8, byte type @12,
 *                                  byte time cursor @13, 2 reserved
 *   SMsgAVIoctrlSetVolumeReq       int channel @0, byte mic @4, byte speaker @5, 2 reserved
 *   SMsgAVIoctrlSetPersonCfgResp   int channel @0, int enable @4, int sensitivity @8
 *   SMsgAVIoctrlGetVideoCallStartReq int access token @0, byte connect index @4, byte pause/resume support @5,
 *                                  byte chat mode @6, byte call-info support @7, byte single call @8,
 *                                  byte link timeout @9, 2 reserved
 *   SMsgAVIoctrlGetVideocallInfoReg int channel @0, char accessId[64] @4, int access token @68,
 *                                  char account[64] @72
 *   SMsgAVIoctrlCloseAppCameraReq  int channel @0, int enable @4
 *   SMsgAVIoctrlSetLinkageReq      int x @0, int y @4, int camera @8, 4 reserved
 *   SMsgWiperCleanReq              int type @0, 4 reserved
 *   SMsgAVIoctrlSendClientInfoReq  char seqNo[64] @0
 * </pre>
 */
public class AVIOCtrlDefine {

    /**
     * Packs ints back to back, four bytes each: ints(1, 2) gives 01 00 00 00 02 00 00 00.
     */
    static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            putInt(b, i * 4, values[i]);
        }
        return b;
    }

    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(int control, int speed) {
            // Only control and speed are written. point, limit, aux and channel stay 0, so this
            // form always addresses channel 0.
            byte[] b = new byte[8];
            b[0] = (byte) control;
            b[1] = (byte) speed;
            return b;
        }
    }

    public static class SMsgAVIoctrlMultiPtzCmd {
        public static byte[] parseContent(int control, int speed, int motor) {
            // These are the same eight bytes as the single-motor command, with the motor byte at
            // offset 6 added.
            byte[] b = SMsgAVIoctrlPtzCmd.parseContent(control, speed);
            b[6] = (byte) motor;
            return b;
        }

        public static byte[] parseContent(int control, int speed, boolean isDouble) {
            // true selects motor 1, false motor 0.
            return parseContent(control, speed, isDouble ? 1 : 0);
        }
    }

    public static class SMsgAVIoctrlPtzZoomCmd {
        public static byte[] parseContent(int zoom) {
            // The control byte stays 0 and the speed byte is 1; zoom 3 puts 03 00 00 00 in bytes
            // 8..11.
            byte[] b = new byte[12];
            b[1] = 1;
            putInt(b, 8, zoom);
            return b;
        }
    }

    public static class SMsgVideoQualityReq {
        public static byte[] parseContent(int mode, int quality, int level) {
            return ints(mode, quality, level);
        }
    }

    public static class SMsgAVIoctrlPlayRecord {
        public static byte[] parseContent(int command, byte[] time) {
            // The short form fills channel 0 and param 0.
            return parseContent(0, command, 0, time);
        }

        public static byte[] parseContent(int channel, int command, int param, byte[] time) {
            byte[] b = new byte[20];
            putInt(b, 0, channel);
            putInt(b, 4, command);
            putInt(b, 8, param);
            // A null time leaves bytes 12..19 zero. A longer array is cut to its first 8 bytes,
            // and a shorter one fills from offset 12 with the rest left zero.
            if (time != null) {
                System.arraycopy(time, 0, b, 12, Math.min(8, time.length));
            }
            return b;
        }
    }

    public static class SMsgAVIoctrlListEventReq {
        public static byte[] parseConent(int channel, long startSec, byte eventType, byte status) {
            byte[] b = new byte[16];
            putInt(b, 0, channel);
            // Narrowing to int keeps the low 32 bits, which are the same four bytes a uint32 field
            // needs for any second count up to 2^32 - 1.
            putInt(b, 4, (int) startSec);
            // Bytes 10..15 stay zero as the reserved part.
            b[8] = eventType;
            b[9] = status;
            return b;
        }
    }

    public static class SMsgAVIoctrlAlarmRecordReq {
        public static byte[] parseContent(int channel, long startSec) {
            byte[] b = new byte[16];
            putInt(b, 0, channel);
            // Bytes 8..15 stay zero.
            putInt(b, 4, (int) startSec);
            return b;
        }
    }

    public static class SMsgAVIoctrlEventRecordListReq {
        public static byte[] parseConent(int channel, long startSec, int maxCount, byte type, boolean timeCursor) {
            byte[] b = new byte[16];
            putInt(b, 0, channel);
            putInt(b, 4, (int) startSec);
            // maxCount is the int at 8; type and the 1/0 cursor follow at 12 and 13, and bytes 14
            // and 15 stay zero.
            putInt(b, 8, maxCount);
            b[12] = type;
            b[13] = (byte) (timeCursor ? 1 : 0);
            return b;
        }
    }

    public static class SMsgAVIoctrlSetVolumeReq {
        public static byte[] parseConent(int channel, byte mic, byte speaker) {
            // Eight bytes: the int channel, then mic and speaker; bytes 6 and 7 stay zero.
            byte[] b = new byte[8];
            putInt(b, 0, channel);
            b[4] = mic;
            b[5] = speaker;
            return b;
        }
    }

    public static class SMsgAVIoctrlSetPersonCfgResp {
        public static byte[] parseConent(int channel, int enable, int sensitivity) {
            // Three plain ints, 12 bytes.
            return ints(channel, enable, sensitivity);
        }
    }

    public static class SMsgAVIoctrlGetVideoCallStartReq {
        public static byte[] parseContent(int accessToken, byte connectIndex, byte pauseOrResume, byte chatMode,
                                          byte getVideocallInfo, byte singleCall, byte linkTimeout) {
            // Twelve bytes: token, then six flag bytes; 10 and 11 stay zero.
            byte[] b = new byte[12];
            putInt(b, 0, accessToken);
            b[4] = connectIndex;
            b[5] = pauseOrResume;
            b[6] = chatMode;
            b[7] = getVideocallInfo;
            b[8] = singleCall;
            b[9] = linkTimeout;
            return b;
        }
    }

    public static class SMsgAVIoctrlGetVideocallInfoReg {
        public static byte[] parseContent(int channel, String accessId, int accessToken, String account) {
            // 136 = 4 + 64 + 4 + 64. Each string field gets at most 64 UTF-8 bytes; shorter
            // strings leave zeros after them, and null leaves the field all zero.
            byte[] b = new byte[136];
            putInt(b, 0, channel);
            putString(b, 4, 64, accessId);
            putInt(b, 68, accessToken);
            putString(b, 72, 64, account);
            return b;
        }
    }

    public static class SMsgAVIoctrlCloseAppCameraReq {
        public static byte[] parseContent(int channel, int enable) {
            // Two ints, 8 bytes.
            return ints(channel, enable);
        }
    }

    public static class SMsgAVIoctrlSetLinkageReq {
        public static byte[] parseContent(int x, int y, int camera) {
            // The trailing 0 fills the four reserved bytes, so the payload is 16 bytes.
            return ints(x, y, camera, 0);
        }
    }

    public static class SMsgWiperCleanReq {
        public static byte[] parseContent(int type) {
            // The type plus four reserved zero bytes, 8 in all.
            return ints(type, 0);
        }
    }

    public static class SMsgAVIoctrlSendClientInfoReq {
        public static byte[] parseContent(String seqNo) {
            byte[] b = new byte[64];
            // A null seqNo sends 64 zero bytes.
            putString(b, 0, 64, seqNo);
            return b;
        }
    }
}
