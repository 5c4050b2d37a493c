/*
 * Part of the TUTK P2P SDK stand-in (not served): the device side of a stand-in Camera. It answers each
 * IOCTRL request with reply type = request type + 1, the payload built from the device's "settings" map
 * (the map the stand-in server holds for that uid), so a setting written is the setting read back.
 *
 * Little-endian ints throughout. Replies:
 *  - set requests without their own rule: int result @0 (0 = done, -1 when the type is in settings
 *    "refused": a device that turns the change down keeps nothing), 8 bytes; the raw request is kept in
 *    settings "ioctrl.<type>" and is the reply to the matching get request (GET_OF_SET), else to type + 2.
 *  - 66352 -> 66353 device info: char model[16] @0 ("model"), char vendor[16] @16 ("vendor"),
 *    int version @32 ("firmwareVersion"), int channels @36, int free MB @40 ("sdFreeMB"), int total MB @44
 *    ("sdTotalMB"; 0 = no card), byte interface version @48 (1: the card state follows), byte card status @49
 *    ("sdStatus": 0 normal, 1/2 error, 3 not formatted; 4 = no card), byte card type @50, byte format @51;
 *    52 bytes.
 *  - 5024 -> 5025 time zone: int cbSize @0 (268), int supported @4 (1), int gmtDiff minutes @8 ("gmtDiff"),
 *    char zone[256] @12 ("timeZone"); 5040 (same struct) sets it.
 *  - 5042 -> 5043: int daylight @0 ("dst"), char gmt[12] @4 ("GMT+08:00"), char zone[64] @16.
 *  - 66418 -> 66419 flip: int channel @0, byte mode @4 ("flip"); 66416 (same layout) sets it.
 *  - 66338 -> 66339 stream quality: int channel @0, byte quality @4 ("streamQuality"); 66336 sets it, 66337.
 *  - 805306379 -> 805306380 volume: byte mic @0, byte speaker @4 ("micVolume", "speakerVolume");
 *    805306377 (int channel @0, byte mic @4, byte speaker @5) sets them, reply 805306378 int result @0
 *    (0 = done, the players read any other first byte as a failure).
 *  - 805306417 -> 805306418 and 805306419 -> 805306420 quality: int result @0, int channel @4,
 *    int quality @8 ("quality"), int level @12 ("declineLevel"), int online clients @16; a set request is
 *    int mode @0, int quality @4, int level @8.
 *  - 262290 -> 262291 overexposure: byte @0 ("overexposure"). 805306424 -> 805306425 4G: byte operator @0
 *    ("operator"), byte signal @1 ("signal"). 69635 -> 69636 and 805306381 -> 805306382 zoom: int @0 ("zoom").
 *  - 810 -> 811 audio output format: int channel @0, int codec @4 ("audioFormat", 138 = G.711 A-law).
 *  - 32777 (uint64 device time @0) -> 32778 byte result @0; the time is kept as "deviceTime".
 *  - SD records (settings "sdRecords": a list of maps {"start": epoch s, "end": epoch s, "type": int}):
 *    66328 (int channel @0, uint32 day start s @4) -> 66329; 327696 -> 327697 (the same request fields)
 *    lists only typed (alarm / event) records. Reply: int channel @0, int total @4, byte index @8, byte end
 *    flag @9 (1 on the last packet), byte count @10, 5 reserved, then count entries of 12 bytes: uint32
 *    start @0, uint32 end @4, byte type @8, 3 reserved; at most 40 entries a packet.
 *  - 805306373 (int channel @0, uint32 day start s @4, int max count @8, byte type @12, 0 = all) ->
 *    805306374, the detection events, packets per event type: the header above with byte all-types end
 *    flag @11 (1 on the very last packet), byte event type @16 (6 motion, 8 sound, 1 human ...), 3 reserved,
 *    entries from @20; no events: one 16-byte packet with both end flags set.
 *  - 66330 / 66332 playback (int channel @0, int command @4, int param @8, 8-byte time @12, little-endian
 *    epoch seconds as the players send it; a value in milliseconds is read as such) ->
 *    66331 / 66333: int status @0, int channel @4. Start (16) and seek (6) answer 16, or 19 when no record
 *    covers the time, 21 when there is no SD card; stop (1) answers 1 and back to live; pause (0) and speeds
 *    (4, 5, 22, 23) echo the command. A running playback reports 7 (end) after its record ends.
 *  - 262199 -> 262200 network type: 8 bytes, byte type @6 (the second-to-last byte; "networkType",
 *    0 = cable, 1 = Wi-Fi).
 *  - 66372 -> 66373 Wi-Fi in use: char ssid[32] @0 ("ssid"), 36 bytes.
 *  - 832 -> 833 Wi-Fi networks the device sees (settings "wifiList": maps {"ssid", "signal" 0-100,
 *    "enctype"}; without one, only the network in use): int count @0, then count SWifiAp
 *    entries of 36 bytes from @4: char ssid[32] @0, byte mode @32, byte enctype @33, byte signal @34,
 *    byte status @35 (1 = the network in use).
 *  - 834 (char ssid[32] @0, char password[32] @32, byte mode @64, byte enctype @65) -> 835 int result @0;
 *    the ssid becomes "ssid".
 *  - 896 -> 897 format the SD card: int result @0 (-1 without a card); "sdFreeMB" becomes the total, no records.
 *  - 850 -> 851 video call: int status @12 (0 = accepted, 1 = busy when "videoCallBusy"); 852 -> 853 hang-up.
 *  - 69633 and 805306423 (PTZ), 805306375 (key frame) have no reply; PTZ moves are kept as "ptzLast".
 *
 * Video the phone sends on its talk stream (AVAPIs.avSendFrameData): H.264 frames (frame-info codec 78
 * @0) that start with an Annex-B start code are counted in settings "callVideoFrames" and their bytes in
 * "callVideoBytes"; anything else is dropped.
 */
package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Plays the device firmware in-process, and nothing is measured or moved. Every figure a real
 * camera would read from its hardware, such as free space, Wi-Fi signal, operator or bit rate, is
 * only a stored setting or a fixed default.
 */
class CameraDevice {

    /** get request type -> the set request type that writes the same value. */
    static final Map<Integer, Integer> GET_OF_SET = new HashMap<>();

    static {
        int[][] pairs = {
                {5024, 5040}, {66418, 66416}, {66342, 66340}, {66338, 66336}, {32794, 32792},
                {262276, 262274}, {262280, 262278}, {327683, 327681}, {327685, 327687},
                {805306381, 805306383}, {805306389, 805306387}, {805306405, 805306403},
        };
        for (int[] p : pairs) {
            GET_OF_SET.put(p[0], p[1]);
        }
    }

    static final int MAX_ENTRIES = 40;

    private final Camera camera;

    /** Playback position per channel in seconds; absent = live. */
    private final Map<Integer, Long> playbackSec = Collections.synchronizedMap(new HashMap<>());
    private final Map<Integer, Boolean> playbackPaused = Collections.synchronizedMap(new HashMap<>());
    private volatile long playbackWallStart;

    CameraDevice(Camera camera) {
        this.camera = camera;
    }

    void handle(int ch, int type, byte[] req) {
        switch (type) {
            // No motor moves and the blank frame does not change; the request bytes are only kept.
            case 69633:
            case 805306423:
                settings().put("ptzLast", req.clone());
                return;
            case 805306375:
                return;
            case 66352:
                camera.reply(ch, 66353, deviceInfo());
                return;
            case 5024:
                camera.reply(ch, 5025, stored(5040) != null ? stored(5040) : timeZone());
                return;
            case 5040:
                store(5040, req);
                camera.reply(ch, 5041, result(0));
                return;
            case 5042:
                camera.reply(ch, 5043, daylightZone());
                return;
            case 66418:
                camera.reply(ch, 66419, stored(66416) != null ? stored(66416) : chByte(ch, intSetting("flip", 0)));
                return;
            case 66338:
                camera.reply(ch, 66339, stored(66336) != null ? stored(66336)
                        : chByte(ch, intSetting("streamQuality", 1)));
                return;
            case 66336:
                store(66336, req);
                settings().put("streamQuality", req.length > 4 ? (int) req[4] : 1);
                camera.reply(ch, 66337, result(0));
                return;
            case 805306379:
                camera.reply(ch, 805306380, volume());
                return;
            case 805306377:
                if (req.length > 5) {
                    settings().put("micVolume", (int) req[4]);
                    settings().put("speakerVolume", (int) req[5]);
                }
                camera.reply(ch, 805306378, result(req.length > 5 ? 0 : -1));
                return;
            case 805306417:
                camera.reply(ch, 805306418, quality(ch));
                return;
            case 805306419:
                if (req.length >= 12) {
                    settings().put("quality", intAt(req, 4));
                    settings().put("declineLevel", intAt(req, 8));
                }
                camera.reply(ch, 805306420, quality(ch));
                return;
            case 262290:
                camera.reply(ch, 262291, new byte[]{(byte) intSetting("overexposure", 0), 0, 0, 0});
                return;
            case 805306424:
                camera.reply(ch, 805306425, new byte[]{(byte) intSetting("operator", 1),
                        (byte) intSetting("signal", 25), 0, 0, 0, 0, 0, 0});
                return;
            case 69635:
                camera.reply(ch, 69636, ints(intSetting("zoom", 1), 0));
                return;
            case 805306381:
                camera.reply(ch, 805306382, stored(805306383) != null ? stored(805306383)
                        : ints(intSetting("zoom", 1), 0));
                return;
            case 810:
                camera.reply(ch, 811, ints(ch, intSetting("audioFormat", 138)));
                return;
            case 32777:
                settings().put("deviceTime", req.length >= 8
                        ? ByteBuffer.wrap(req, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong() : 0L);
                camera.reply(ch, 32778, result(0));
                return;
            case 66328:
                sendRecords(ch, 66329, req, false);
                return;
            case 327696:
                sendRecords(ch, 327697, req, true);
                return;
            case 805306373:
                sendDetectEvents(ch, req);
                return;
            case 66330:
            case 66332:
                playback(ch, type + 1, req);
                return;
            case 262199: {
                byte[] b = new byte[8];
                b[6] = (byte) intSetting("networkType", 1);
                camera.reply(ch, 262200, b);
                return;
            }
            case 66372: {
                byte[] b = new byte[36];
                putString(b, 0, 32, strSetting("ssid", ""));
                camera.reply(ch, 66373, b);
                return;
            }
            case 832:
                camera.reply(ch, 833, wifiList());
                return;
            case 834:
                store(834, req);
                if (req.length >= 32) {
                    settings().put("ssid", cString(req, 0, 32));
                }
                camera.reply(ch, 835, result(req.length >= 32 ? 0 : -1));
                return;
            case 896:
                // Format the SD card: result 0 with a card, -1 without; the card is then empty.
                if (intSetting("sdTotalMB", 0) > 0) {
                    // No storage is erased; only the free-space figure and the record list in the
                    // settings map are reset.
                    settings().put("sdFreeMB", intSetting("sdTotalMB", 0));
                    settings().put("sdRecords", new ArrayList<>());
                }
                camera.reply(ch, 897, result(intSetting("sdTotalMB", 0) > 0 ? 0 : -1));
                return;
            case 850: {
                byte[] b = new byte[16];
                System.arraycopy(Packet.intToByteArray_Little(boolSetting("videoCallBusy") ? 1 : 0), 0, b, 12, 4);
                camera.reply(ch, 851, b);
                return;
            }
            default:
                break;
        }
        Integer setType = GET_OF_SET.get(type);
        if (setType != null) {
            byte[] kept = stored(setType);
            camera.reply(ch, type + 1, kept != null ? kept : new byte[8]);
            return;
        }
        byte[] kept = stored(type - 2);
        if (kept != null && !GET_OF_SET.containsValue(type)) {
            camera.reply(ch, type + 1, kept);
            return;
        }
        if (settings().get("refused") instanceof List && ((List<?>) settings().get("refused")).contains(type)) {
            camera.reply(ch, type + 1, result(-1));
            return;
        }
        store(type, req);
        camera.reply(ch, type + 1, result(0));
    }

    /**
     * Call video is only counted here; nothing is decoded or shown on a screen, as a real device
     * would do.
     */
    void receiveVideo(byte[] frameInfo, byte[] data, int size) {
        int codec = (frameInfo[0] & 0xff) | (frameInfo[1] & 0xff) << 8;
        boolean startCode = size >= 4 && data[0] == 0 && data[1] == 0
                && (data[2] == 1 || data[2] == 0 && data[3] == 1);
        if (codec != 78 || !startCode) {
            return;
        }
        Map<String, Object> s = settings();
        synchronized (s) {
            s.put("callVideoFrames", intSetting("callVideoFrames", 0) + 1);
            s.put("callVideoBytes", intSetting("callVideoBytes", 0) + size);
        }
    }

    // ---------------------------------------------------------------- builders

    private byte[] deviceInfo() {
        byte[] b = new byte[52];
        putString(b, 0, 16, strSetting("model", String.valueOf(dev("type", "IPC"))));
        putString(b, 16, 16, strSetting("vendor", "standin"));
        putInt(b, 32, intSetting("firmwareVersion", 0x01000000));
        putInt(b, 36, 1);
        putInt(b, 40, intSetting("sdFreeMB", 0));
        putInt(b, 44, intSetting("sdTotalMB", 0));
        b[48] = 1;
        b[49] = (byte) (intSetting("sdTotalMB", 0) > 0 ? intSetting("sdStatus", 0) : 4);
        return b;
    }

    private byte[] timeZone() {
        byte[] b = new byte[268];
        putInt(b, 0, 268);
        putInt(b, 4, 1);
        TimeZone tz = zone();
        putInt(b, 8, intSetting("gmtDiff", tz.getRawOffset() / 60000));
        putString(b, 12, 256, tz.getID());
        return b;
    }

    private byte[] daylightZone() {
        byte[] b = new byte[80];
        TimeZone tz = zone();
        putInt(b, 0, intSetting("dst", 0));
        int minutes = intSetting("gmtDiff", tz.getRawOffset() / 60000);
        putString(b, 4, 12, String.format(java.util.Locale.ENGLISH, "GMT%s%02d:%02d",
                minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60));
        putString(b, 16, 64, tz.getID());
        return b;
    }

    private byte[] wifiList() {
        String inUse = strSetting("ssid", "");
        List<Map<?, ?>> aps = new ArrayList<>();
        Object list = settings().get("wifiList");
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                if (o instanceof Map) {
                    aps.add((Map<?, ?>) o);
                }
            }
        } else if (!inUse.isEmpty()) {
            Map<String, Object> ap = new HashMap<>();
            ap.put("ssid", inUse);
            aps.add(ap);
        }
        byte[] b = new byte[4 + 36 * aps.size()];
        putInt(b, 0, aps.size());
        for (int i = 0; i < aps.size(); i++) {
            Map<?, ?> ap = aps.get(i);
            int off = 4 + 36 * i;
            String ssid = ap.get("ssid") == null ? "" : String.valueOf(ap.get("ssid"));
            putString(b, off, 32, ssid);
            b[off + 32] = 1;
            b[off + 33] = (byte) (ap.containsKey("enctype") ? num(ap.get("enctype")) : 4);
            b[off + 34] = (byte) (ap.containsKey("signal") ? num(ap.get("signal")) : 80);
            b[off + 35] = (byte) (ssid.equals(inUse) ? 1 : 0);
        }
        return b;
    }

    private TimeZone zone() {
        byte[] set = stored(5040);
        String id = set != null && set.length >= 268 ? cString(set, 12, 256) : strSetting("timeZone", null);
        return id == null || id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    private byte[] volume() {
        byte[] b = new byte[8];
        b[0] = (byte) intSetting("micVolume", 50);
        b[4] = (byte) intSetting("speakerVolume", 50);
        return b;
    }

    private byte[] quality(int ch) {
        return ints(0, ch, intSetting("quality", 2), intSetting("declineLevel", 0), 1);
    }

    /**
     * A fixed figure picked from the quality setting, not a measured rate: 1024 for quality 2 or
     * more, 512 for 1, 256 otherwise.
     */
    long bitRateKbps() {
        int q = intSetting("quality", 2);
        return q >= 2 ? 1024 : q == 1 ? 512 : 256;
    }

    // ---------------------------------------------------------------- SD card

    private List<long[]> records() {
        List<long[]> out = new ArrayList<>();
        Object list = settings().get("sdRecords");
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                if (o instanceof Map) {
                    Map<?, ?> m = (Map<?, ?>) o;
                    out.add(new long[]{num(m.get("start")), num(m.get("end")), num(m.get("type"))});
                }
            }
        }
        return out;
    }

    private void sendRecords(int ch, int replyType, byte[] req, boolean typedOnly) {
        long dayStart = req.length >= 8 ? intAt(req, 4) & 0xffffffffL : 0;
        long dayEnd = dayStart + 86400; 
        List<long[]> hits = new ArrayList<>();
        if (intSetting("sdTotalMB", 0) > 0) {
            for (long[] r : records()) {
                if (r[1] > dayStart && r[0] < dayEnd && (!typedOnly || r[2] != 0)) {
                    hits.add(r);
                }
            }
        }
        hits.sort((a, b) -> Long.compare(a[0], b[0]));
        int packets = Math.max(1, (hits.size() + MAX_ENTRIES - 1) / MAX_ENTRIES);
        for (int p = 0; p < packets; p++) {
            int from = p * MAX_ENTRIES;
            int count = Math.min(MAX_ENTRIES, hits.size() - from);
            byte[] b = new byte[16 + 12 * Math.max(count, 0)];
            putInt(b, 0, ch);
            putInt(b, 4, hits.size());
            b[8] = (byte) p;
            b[9] = (byte) (p == packets - 1 ? 1 : 0);
            b[10] = (byte) Math.max(count, 0);
            for (int i = 0; i < count; i++) {
                long[] r = hits.get(from + i);
                putInt(b, 16 + 12 * i, (int) r[0]);
                putInt(b, 16 + 12 * i + 4, (int) r[1]);
                b[16 + 12 * i + 8] = (byte) r[2];
            }
            camera.reply(ch, replyType, b);
        }
    }

    private void sendDetectEvents(int ch, byte[] req) {
        long dayStart = req.length >= 8 ? intAt(req, 4) & 0xffffffffL : 0;
        int max = req.length >= 12 && intAt(req, 8) > 0 ? Math.min(MAX_ENTRIES, intAt(req, 8)) : MAX_ENTRIES;
        int wanted = req.length >= 13 ? req[12] & 0xff : 0;
        Map<Long, List<long[]>> byType = new TreeMap<>();
        if (intSetting("sdTotalMB", 0) > 0) {
            for (long[] r : records()) {
                if (r[1] > dayStart && r[0] < dayStart + 86400 && r[2] != 0 && (wanted == 0 || r[2] == wanted)) {
                    byType.computeIfAbsent(r[2], k -> new ArrayList<>()).add(r);
                }
            }
        }
        if (byType.isEmpty()) {
            byte[] b = new byte[16];
            putInt(b, 0, ch);
            b[9] = 1;
            b[11] = 1;
            camera.reply(ch, 805306374, b);
            return;
        }
        int typesLeft = byType.size();
        for (List<long[]> hits : byType.values()) {
            typesLeft--;
            hits.sort((a, b) -> Long.compare(a[0], b[0]));
            int packets = (hits.size() + max - 1) / max;
            for (int p = 0; p < packets; p++) {
                int from = p * max;
                int count = Math.min(max, hits.size() - from);
                byte[] b = new byte[20 + 12 * count];
                putInt(b, 0, ch);
                putInt(b, 4, hits.size());
                b[8] = (byte) p;
                b[9] = (byte) (p == packets - 1 ? 1 : 0);
                b[10] = (byte) count;
                b[11] = (byte) (p == packets - 1 && typesLeft == 0 ? 1 : 0);
                b[16] = (byte) hits.get(0)[2];
                for (int i = 0; i < count; i++) {
                    long[] r = hits.get(from + i);
                    putInt(b, 20 + 12 * i, (int) r[0]);
                    putInt(b, 20 + 12 * i + 4, (int) r[1]);
                    b[20 + 12 * i + 8] = (byte) r[2];
                }
                camera.reply(ch, 805306374, b);
            }
        }
    }

    /**
     * No recorded video is read. Playback only moves the media time that frameInfo reports through
     * mediaTimeSec, and the frames stay blank.
     */
    private void playback(int ch, int replyType, byte[] req) {
        int command = req.length >= 8 ? intAt(req, 4) : -1;
        int status = command;
        switch (command) {
            case 16:
            case 6: {
                long sec = secondsAt(req, 12);
                if (intSetting("sdTotalMB", 0) <= 0) {
                    status = 21;
                } else if (recordAt(sec) == null) {
                    status = 19;
                } else {
                    status = 16;
                    playbackSec.put(ch, sec);
                    playbackPaused.put(ch, false);
                    playbackWallStart = System.currentTimeMillis();
                    watchEnd(ch, replyType, sec);
                }
                break;
            }
            case 1:
                playbackSec.remove(ch);
                break;
            case 0:
                playbackPaused.put(ch, true);
                break;
            default:
                if (command == 7 || command == 2) {
                    playbackPaused.put(ch, false);
                }
                break;
        }
        byte[] b = ints(status, ch);
        camera.reply(ch, replyType, b);
    }

    private long[] recordAt(long sec) {
        for (long[] r : records()) {
            if (sec >= r[0] && sec < r[1]) {
                return r;
            }
        }
        return null;
    }

    /** Reports the end (7) once the played record is over. */
    private void watchEnd(int ch, int replyType, long startSec) {
        long[] r = recordAt(startSec);
        if (r == null) {
            return;
        }
        final long started = playbackWallStart;
        camera.later(() -> {
            if (started == playbackWallStart && playbackSec.containsKey(ch)) {
                playbackSec.remove(ch);
                camera.reply(ch, replyType, ints(7, ch));
            }
        }, (r[1] - startSec) * 1000);
    }

    long mediaTimeSec(int ch) {
        Long start = playbackSec.get(ch);
        if (start == null) {
            return System.currentTimeMillis() / 1000;
        }
        if (Boolean.TRUE.equals(playbackPaused.get(ch))) {
            return start;
        }
        return start + (System.currentTimeMillis() - playbackWallStart) / 1000;
    }

    void stopPlayback() {
        playbackSec.clear();
        playbackPaused.clear();
    }

    // ---------------------------------------------------------------- settings map

    @SuppressWarnings("unchecked")
    private Map<String, Object> settings() {
        Map<String, Object> dev = camera.deviceState();
        if (dev != null) {
            Object s = dev.get("settings");
            if (s instanceof Map) {
                return (Map<String, Object>) s;
            }
        }
        return new HashMap<>();
    }

    private Object dev(String key, Object def) {
        Map<String, Object> dev = camera.deviceState();
        Object v = dev == null ? null : dev.get(key);
        return v == null ? def : v;
    }

    private byte[] stored(int type) {
        Object v = settings().get("ioctrl." + type);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    private void store(int type, byte[] req) {
        settings().put("ioctrl." + type, req.clone());
    }

    private int intSetting(String key, int def) {
        Object v = settings().get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v != null) {
            try {
                return Integer.parseInt(String.valueOf(v).trim());
            } catch (NumberFormatException ignored) {
                return def;
            }
        }
        return def;
    }

    private String strSetting(String key, String def) {
        Object v = settings().get(key);
        return v == null ? def : String.valueOf(v);
    }

    private boolean boolSetting(String key) {
        return intSetting(key, 0) != 0;
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- bytes

    static byte[] result(int code) {
        return ints(code, 0);
    }

    static byte[] chByte(int ch, int value) {
        byte[] b = ints(ch, 0);
        b[4] = (byte) value;
        return b;
    }

    static byte[] ints(int... values) {
        return AVIOCTRLDEFs.ints(values);
    }

    static int intAt(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** 8-byte little-endian time at off in epoch seconds (a value past the year 5138 is taken as milliseconds). */
    static long secondsAt(byte[] b, int off) {
        if (b.length < off + 8) {
            return 0;
        }
        long t = ByteBuffer.wrap(b, off, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        return t >= 100000000000L ? t / 1000 : t;
    }

    static void putInt(byte[] b, int off, int v) {
        System.arraycopy(Packet.intToByteArray_Little(v), 0, b, off, 4);
    }

    static void putString(byte[] b, int off, int len, String s) {
        if (s == null) {
            return;
        }
        byte[] raw = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, b, off, Math.min(raw.length, len - 1));
    }

    static String cString(byte[] b, int off, int len) {
        int end = off;
        while (end < off + len && end < b.length && b[end] != 0) {
            end++;
        }
        return new String(b, off, end - off, StandardCharsets.UTF_8);
    }
}
