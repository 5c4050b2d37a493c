/*
 * Stand-in for the TUTK P2P SDK's camera (com.tutk.IOTC.Camera), which is not served. It plays the camera:
 * the device is the one the stand-in server knows by uid (standin.server.StandInServer.device(uid): keys
 * "uid", "password", "online", "settings" ...). Only the members the app calls are here.
 *
 * Session: TK_connect reports 1 (connecting), then 2 (connected) when the device is known, online and the
 * password (and auth key, when one is given: the first 8 characters of the password) match; 5 on a wrong
 * password or key, -90 when the device is offline, 8 (connect failed) when the uid is unknown or no server
 * runs. A device that goes offline while connected is reported as -90 and the session drops.
 * Channels: TK_start(ch) reports receiveChannelInfo(ch, 2) once the session is up.
 * Video: TK_startShow delivers a blank frame at once and then about twice a second (receiveFrameData,
 * the decode and frame-info listeners), and stream figures once a second (receiveFrameInfo).
 * IOCTRL: every request is answered on the listener's receiveIOCtrlData with type + 1, see CameraDevice.
 * Talk: TK_startSoundToDevice opens a send stream to the device (getAvSendAvIndex, a new index each time,
 * -1 while none); video frames sent on it with AVAPIs.avSendFrameData reach the device (CameraDevice).
 * All callbacks come on this camera's own background thread.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;

import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

public class Camera {

    /** Session modes returned by getSessionMode(). */
    static final int MODE_P2P = 0, MODE_RELAY = 1, MODE_LAN = 2;

    static final int FRAME_WIDTH = 640, FRAME_HEIGHT = 360;

    private final List<InterfaceCtrl.IRegisterIOTCListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> startedChannels = ConcurrentHashMap.newKeySet();
    private final Set<Integer> connectedChannels = ConcurrentHashMap.newKeySet();
    private final Map<Integer, ScheduledFuture<?>> shows = new ConcurrentHashMap<>();
    private final Map<Integer, Recording> recordings = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> audioCodecs = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> phoneMute = new ConcurrentHashMap<>();
    private final Set<Integer> listening = ConcurrentHashMap.newKeySet();
    /** Talk channel -> its send stream's index. */
    private final Map<Integer, Integer> speaking = new ConcurrentHashMap<>();

    private volatile ScheduledExecutorService worker;
    private volatile InterfaceCtrl.SimpleOnDecodeListener decodeListener;
    private volatile InterfaceCtrl.IRegisterFrameInfoListener frameInfoListener;

    private volatile String uid;
    private volatile String account;
    private volatile String password;
    private volatile boolean relay;
    private volatile boolean sessionConnected;
    private volatile int connectGeneration;
    private volatile int sessionMode = -1;
    private volatile boolean echoCanceler;

    final CameraDevice device = new CameraDevice(this);

    public Camera() {
    }

    public Camera(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    // ---------------------------------------------------------------- identity

    public String getUID() {
        return uid;
    }

    public String getDevUID() {
        return uid;
    }

    public String getPassword() {
        return password;
    }

    /** 0 P2P, 1 relay, 2 LAN (AP mode, account "user"); -1 while not connected. */
    public int getSessionMode() {
        return sessionConnected ? sessionMode : -1;
    }

    /** Index of the talk (phone to device) stream, or -1 while not talking. */
    public int getAvSendAvIndex() {
        for (Integer avIndex : speaking.values()) {
            return avIndex;
        }
        return -1;
    }

    // ---------------------------------------------------------------- listeners

    public boolean TK_registerIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public boolean TK_unregisterIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        return listeners.remove(listener);
    }

    public void TK_setOnDecodeListener(InterfaceCtrl.SimpleOnDecodeListener listener) {
        decodeListener = listener;
    }

    public void TK_registerFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    // ---------------------------------------------------------------- session and channels

    public void TK_connect(String uid, String account, String password) {
        connect(uid, account, password, null, false);
    }

    public void TK_connect(String uid, String account, String password, String authKey, TUTKRegion region) {
        connect(uid, account, password, authKey, false);
    }

    /**
     * forceRelay only changes the mode getSessionMode reports, and no relayed path exists here.
     * The SDK instead makes the connection go through a relay server.
     */
    public void TK_connect(String uid, String account, String password, String authKey, TUTKRegion region,
                           boolean forceRelay) {
        connect(uid, account, password, authKey, forceRelay);
    }

    private void connect(String uid, String account, String password, String authKey, boolean forceRelay) {
        if (sessionConnected && uid != null && uid.equals(this.uid)) {
            // Already connected: the states are reported again for listeners that came later.
            post(() -> {
                if (sessionConnected) {
                    sessionInfo(2);
                    for (Integer ch : connectedChannels) {
                        for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
                            l.receiveChannelInfo(this, ch, 2);
                        }
                    }
                }
            });
            return;
        }
        this.uid = uid;
        this.account = account;
        this.password = password;
        this.relay = forceRelay;
        final int generation = ++connectGeneration;
        post(() -> {
            if (generation != connectGeneration) {
                return;
            }
            sessionInfo(1);
            int result = checkLogin(uid, password, authKey);
            if (generation != connectGeneration) {
                return;
            }
            if (result != 2) {
                sessionConnected = false;
                sessionInfo(result);
                return;
            }
            sessionMode = "user".equals(account) ? MODE_LAN : (relay ? MODE_RELAY : MODE_P2P);
            sessionConnected = true;
            sessionInfo(2);
            for (Integer ch : startedChannels) {
                openChannel(ch);
            }
        });
    }

    /** 2 when the login passes, otherwise the failure state. */
    static int checkLogin(String uid, String password, String authKey) {
        Map<String, Object> dev = StandInServer.device(uid);
        if (dev == null) {
            return 8;
        }
        if (!isOnline(dev)) {
            return -90;
        }
        String devPassword = String.valueOf(dev.get("password"));
        if (password == null || !password.equals(devPassword)) {
            return 5;
        }
        if (authKey != null && !authKey.isEmpty() && !"00000000".equals(authKey)
                && !devPassword.startsWith(authKey)) {
            return 5;
        }
        return 2;
    }

    static boolean isOnline(Map<String, Object> dev) {
        Object online = dev.get("online");
        return online == null || Boolean.TRUE.equals(online) || "1".equals(String.valueOf(online))
                || "true".equalsIgnoreCase(String.valueOf(online));
    }

    public void TK_disconnect() {
        connectGeneration++;
        sessionConnected = false;
        startedChannels.clear();
        connectedChannels.clear();
        stopAllShows();
        for (Integer ch : recordings.keySet()) {
            TK_stopRecording(ch);
        }
        listening.clear();
        for (Integer ch : speaking.keySet()) {
            TK_stopSoundToDevice(ch);
        }
        device.stopPlayback();
    }

    public void TK_start(int avChannel) {
        startedChannels.add(avChannel);
        post(() -> {
            if (sessionConnected) {
                openChannel(avChannel);
            }
        });
    }

    /**
     * resendFlag and keepAlive are ignored in this stub, so the channel opens exactly as with
     * TK_start(avChannel). In the SDK, resendFlag turns on AV resend for the channel.
     */
    public void TK_start(int avChannel, int resendFlag, boolean keepAlive) {
        TK_start(avChannel);
    }

    private void openChannel(int avChannel) {
        if (!startedChannels.contains(avChannel) || !connectedChannels.add(avChannel)) {
            return;
        }
        for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
            l.receiveChannelInfo(this, avChannel, 2);
        }
    }

    public void TK_stop(int avChannel) {
        startedChannels.remove(avChannel);
        connectedChannels.remove(avChannel);
        TK_stopShow(avChannel);
        TK_stopRecording(avChannel);
    }

    public boolean TK_isSessionConnected() {
        return sessionConnected;
    }

    public boolean TK_isChannelConnected(int avChannel) {
        return sessionConnected && connectedChannels.contains(avChannel);
    }

    /** Drops queued IOCTRL requests; the stand-in answers at once, so nothing is queued. */
    public void TK_removeAllCmd() {
    }

    // ---------------------------------------------------------------- video

    public void TK_startShow(int avChannel, boolean avNoClearBuf, boolean runSoftwareDecode, boolean isDropFrame) {
        startShow(avChannel);
    }

    public void TK_startShow(int avChannel, boolean avNoClearBuf, boolean runSoftwareDecode, boolean isDropFrame,
                             int bufferTimeMs) {
        startShow(avChannel);
    }

    public void TK_startShowWithYUV(int avChannel, boolean avNoClearBuf, boolean runSoftwareDecode,
                                    boolean isDropFrame) {
        startShow(avChannel);
    }

    /** Frames flow while the channel is connected; a show started earlier waits for it. */
    private void startShow(int avChannel) {
        if (shows.containsKey(avChannel)) {
            return;
        }
        final long[] count = {0};
        // Every show variant ignores its flags and bufferTimeMs and sends the same blank 640x360
        // bitmap on this timer. The SDK decodes the device's stream with those options.
        ScheduledFuture<?> f = worker().scheduleWithFixedDelay(() -> {
            if (!TK_isChannelConnected(avChannel)) {
                return;
            }
            if (!checkStillOnline()) {
                return;
            }
            deliverFrame(avChannel, count[0] == 0);
            if (count[0] % 2 == 0) {
                deliverFrameInfo(avChannel, count[0]);
            }
            count[0]++;
        }, 0, 500, TimeUnit.MILLISECONDS);
        shows.put(avChannel, f);
    }

    /** A device that went offline (or away) ends the session with -90. */
    private boolean checkStillOnline() {
        Map<String, Object> dev = StandInServer.device(uid);
        if (dev != null && isOnline(dev)) {
            return true;
        }
        if (sessionConnected) {
            sessionConnected = false;
            connectedChannels.clear();
            sessionInfo(-90);
            stopAllShows();
        }
        return false;
    }

    private final Map<Integer, Bitmap> frames = new HashMap<>();

    private void deliverFrame(int avChannel, boolean keyFrame) {
        Bitmap bmp = frames.get(avChannel);
        if (bmp == null) {
            bmp = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
            frames.put(avChannel, bmp);
        }
        for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
            l.receiveFrameData(this, avChannel, bmp);
        }
        InterfaceCtrl.SimpleOnDecodeListener dl = decodeListener;
        long ts = System.currentTimeMillis();
        if (dl != null) {
            dl.onDecodeResult(this, avChannel, FRAME_WIDTH, FRAME_HEIGHT, ts, false, keyFrame, false, false);
        }
        InterfaceCtrl.IRegisterFrameInfoListener fl = frameInfoListener;
        if (fl != null) {
            fl.frameDataInfo(avChannel, frameInfo(avChannel, keyFrame));
        }
        Recording r = recordings.get(avChannel);
        if (r != null) {
            r.frames++;
        }
    }

    /**
     * Frame-info header (16 bytes): short codec @0 (78 = H.264), byte flags @2 (1 = key frame), byte channel
     * @3, byte online count @4, uint32 media time in seconds @8 and @12 (the playback position during SD
     * playback, the device clock otherwise).
     */
    private byte[] frameInfo(int avChannel, boolean keyFrame) {
        byte[] b = new byte[16];
        b[0] = 78;
        b[2] = (byte) (keyFrame ? 1 : 0);
        b[3] = (byte) avChannel;
        b[4] = 1;
        long sec = device.mediaTimeSec(avChannel);
        byte[] t = Packet.intToByteArray_Little((int) sec);
        System.arraycopy(t, 0, b, 8, 4);
        System.arraycopy(t, 0, b, 12, 4);
        return b;
    }

    private void deliverFrameInfo(int avChannel, long frameCount) {
        long bitRate = device.bitRateKbps();
        for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
            l.receiveFrameInfo(this, avChannel, bitRate, 15, 1, (int) frameCount, 0);
        }
    }

    public void TK_stopShow() {
        stopAllShows();
    }

    public void TK_stopShow(int avChannel) {
        ScheduledFuture<?> f = shows.remove(avChannel);
        if (f != null) {
            f.cancel(false);
        }
    }

    private void stopAllShows() {
        for (Integer ch : shows.keySet()) {
            TK_stopShow(ch);
        }
    }

    /** Decoder buffering; the stand-in shows frames at once. */
    public void TK_setDecodeDelayTime(int avChannel, int delayMs, int mode) {
    }

    /** Colour filter applied by the decoder; the blank stand-in frame is unchanged by it. */
    public void TK_startAVFilter(int avChannel, String filter, boolean enable) {
    }

    /** Rotation applied by the decoder; the blank stand-in frame is unchanged by it. */
    public void TK_setVideoRotation(int avChannel, int degrees) {
    }

    // ---------------------------------------------------------------- recording

    public boolean TK_startRecordingForChannel(String path, boolean withAudio, int avChannel, long maxTime) {
        return startRecording(path, avChannel);
    }

    public boolean TK_startRecordingWithoutAudio(String path, boolean withAudio, int avChannel, long maxTime) {
        return startRecording(path, avChannel);
    }

    /**
     * Both recording calls ignore withAudio and maxTime. The file gets Mp4.header() now and
     * Mp4.mediaData(frame count) when recording stops, with no video or audio from a stream, and
     * only a stop call or a disconnect ends it. The SDK writes the received stream into the file.
     */
    private boolean startRecording(String path, int avChannel) {
        if (path == null || !shows.containsKey(avChannel) || !TK_isChannelConnected(avChannel)
                || recordings.containsKey(avChannel)) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Mp4.header());
        } catch (IOException e) {
            return false;
        }
        recordings.put(avChannel, new Recording(file));
        return true;
    }

    /** Ends the recording of the channel; true when one was running and its file was written. */
    public boolean TK_stopRecording(int avChannel) {
        Recording r = recordings.remove(avChannel);
        if (r == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(r.file, true)) {
            out.write(Mp4.mediaData(r.frames));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static class Recording {
        final File file;
        volatile int frames;

        Recording(File file) {
            this.file = file;
        }
    }

    // ---------------------------------------------------------------- audio

    public void TK_startSoundToPhone(int avChannel, boolean avNoClearBuf) {
        // Only a flag is set and success is reported; no audio is received or played. The SDK
        // starts pulling the device's audio and playing it on the phone.
        post(() -> {
            boolean ok = TK_isChannelConnected(avChannel);
            if (ok) {
                listening.add(avChannel);
            }
            for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
                l.retStartListen(this, avChannel, ok);
            }
        });
    }

    public void TK_stopSoundToPhone(int avChannel) {
        listening.remove(avChannel);
    }

    public void TK_setSoundToPhoneMute(int avChannel, boolean mute) {
        // The mute value is stored but never read here, since no audio plays.
        phoneMute.put(avChannel, mute);
    }

    public void TK_startSoundToDevice(int avChannel) {
        // No microphone audio is captured or sent; only a send stream index is opened. The SDK
        // starts sending the phone's audio to the device.
        post(() -> {
            int ret = TK_isChannelConnected(avChannel) ? avChannel : -20015;
            if (ret >= 0 && !speaking.containsKey(avChannel)) {
                speaking.put(avChannel, AVAPIs.openSendStream(this));
            }
            for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
                l.retStartSpeak(this, avChannel, ret);
            }
        });
    }

    public void TK_stopSoundToDevice(int avChannel) {
        Integer avIndex = speaking.remove(avChannel);
        if (avIndex != null) {
            AVAPIs.closeSendStream(avIndex);
        }
    }

    public void TK_startAcousticEchoCanceler() {
        // The flag is never read, because no audio passes through an echo canceler here.
        echoCanceler = true;
    }

    public void TK_stopAcousticEchoCanceler() {
        echoCanceler = false;
    }

    /** Talk stream format (codec, sample rate, bits, channels, frames per packet); kept, not used. */
    public void TK_setAudioSpeakFormats(int avChannel, int codecId, int sampleRateIndex, int dataBits,
                                        int channels) {
        audioCodecs.put(avChannel, codecId);
    }

    /** Voice changer and noise options of the talk stream; the stand-in sends no audio. */
    public void TK_setAudioCustom(int avChannel, boolean voiceChange, boolean denoise) {
    }

    /** Codec of the talk stream; G.711 A-law (138) until set. */
    public int TK_getAudioInputCodecId(int avChannel) {
        Integer codec = audioCodecs.get(avChannel);
        return codec == null ? 138 : codec;
    }

    public void TK_setAudioInputCodecId(int avChannel, int codecId) {
        audioCodecs.put(avChannel, codecId);
    }

    // ---------------------------------------------------------------- IOCTRL

    public void TK_sendIOCtrlToChannel(int avChannel, int type, byte[] data) {
        // The request is handled by the local CameraDevice on the worker thread rather than sent
        // to a device. If no session is up when the worker runs it, the request is dropped with no
        // reply at all.
        final byte[] copy = data == null ? new byte[0] : data.clone();
        post(() -> {
            if (!sessionConnected) {
                return;
            }
            device.handle(avChannel, type, copy);
        });
    }

    void reply(int avChannel, int type, byte[] data) {
        if (!sessionConnected) {
            return;
        }
        for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
            l.receiveIOCtrlData(this, avChannel, type, data);
        }
    }

    /** Schedules work on the camera's thread after a delay (playback progress). */
    void later(Runnable r, long delayMs) {
        worker().schedule(r, delayMs, TimeUnit.MILLISECONDS);
    }

    // ---------------------------------------------------------------- helpers

    private void sessionInfo(int code) {
        for (InterfaceCtrl.IRegisterIOTCListener l : listeners) {
            l.receiveSessionInfo(this, code);
        }
    }

    private void post(Runnable r) {
        worker().execute(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    private ScheduledExecutorService worker() {
        ScheduledExecutorService w = worker;
        if (w == null) {
            synchronized (this) {
                w = worker;
                if (w == null) {
                    ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1, r -> {
                        Thread t = new Thread(r, "tutk-standin-" + uid);
                        t.setDaemon(true);
                        return t;
                    });
                    e.setRemoveOnCancelPolicy(true);
                    worker = w = e;
                }
            }
        }
        return w;
    }

    Map<String, Object> deviceState() {
        return StandInServer.device(uid);
    }
}
