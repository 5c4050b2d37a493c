/*
 * Part of the Aliyun LinkVisual media SDK stand-in (not served): what the live and SD-card players share.
 * start() reports STATE_BUFFERING, then, when the stand-in server knows the iotId
 * (standin.server.StandInServer.device(iotId)) and it is online, STATE_READY, the video size and the first
 * rendered frame; otherwise onError (see LVPlayerError for the codes) and STATE_IDLE. stop() goes back to
 * STATE_IDLE. Listener calls come on the main thread. Snapshots write a PNG of a blank frame; recordings
 * write a small MP4 file.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.server.StandInServer;

abstract class StandInPlayer {

    static final int WIDTH = 1280, HEIGHT = 720;

    final Handler main = new Handler(Looper.getMainLooper());

    private volatile LVPlayerState state = LVPlayerState.STATE_IDLE;
    private ILVPlayerListener listener;
    private TextureView textureView;
    private boolean muted;
    private boolean released;
    private int session;

    String iotId;
    private File recording;
    private long recordingStart;
    private int recordedFrames;

    /**
     * The rotation mode is ignored and no frame is ever drawn into the view in this stub, unlike
     * the SDK player, which renders the stream into it.
     */
    public void setTextureView(TextureView view, LVVideoRotationMode rotation) {
        textureView = view;
    }

    public void setPlayerListener(ILVPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * The strategy is ignored in this stub, unlike the SDK player, where it chooses how the stream
     * is decoded.
     */
    public void setDecoderStrategy(LVDecoderStrategy strategy) {
    }

    /**
     * The mode is ignored in this stub, unlike the SDK player, where it sets how the video is
     * scaled into the view.
     */
    public void setVideoScalingMode(LVVideoScalingMode mode) {
    }

    /**
     * Ignored in this stub, unlike the SDK player, where the mode chooses what the view shows once
     * playback stops.
     */
    public void setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
    }

    /**
     * Only the flag is stored in this stub, while the SDK player silences the stream's audio.
     */
    public void mute(boolean mute) {
        muted = mute;
    }

    /** Takes the audio focus for the player's sound; the stand-in plays none. */
    public void audioFocus() {
    }

    public LVPlayerState getPlayerState() {
        return state;
    }

    public void start() {
        if (released) {
            return;
        }
        final int s = ++session;
        final long begin = SystemClock.elapsedRealtime();
        setState(LVPlayerState.STATE_BUFFERING);
        main.post(() -> {
            if (s != session) {
                return;
            }
            LVPlayerError error = check();
            if (error != null) {
                if (listener != null) {
                    listener.onError(error);
                }
                setState(LVPlayerState.STATE_IDLE);
                return;
            }
            setState(LVPlayerState.STATE_READY);
            if (listener != null) {
                listener.onVideoSizeChanged(WIDTH, HEIGHT);
                listener.onRenderedFirstFrame((int) (SystemClock.elapsedRealtime() - begin));
            }
            onPlaying(s);
        });
    }

    /** Called once READY with the current session; subclasses schedule their end. */
    void onPlaying(int s) {
    }

    boolean isSession(int s) {
        return s == session && state == LVPlayerState.STATE_READY;
    }

    /** null when the source can play, else why not. */
    LVPlayerError check() {
        if (iotId == null || iotId.isEmpty()) {
            return new LVPlayerError(LVPlayerError.NO_SOURCE, "no data source");
        }
        Map<String, Object> dev = device();
        if (dev == null) {
            return new LVPlayerError(LVPlayerError.SOURCE_NOT_FOUND, "unknown iotId " + iotId);
        }
        Object online = dev.get("online");
        if (online != null && !Boolean.TRUE.equals(online) && !"1".equals(String.valueOf(online))
                && !"true".equalsIgnoreCase(String.valueOf(online))) {
            return new LVPlayerError(LVPlayerError.DEVICE_OFFLINE, "device offline");
        }
        return null;
    }

    Map<String, Object> device() {
        return StandInServer.device(iotId);
    }

    public void stop() {
        session++;
        stopRecordingContent();
        if (state != LVPlayerState.STATE_IDLE) {
            setState(LVPlayerState.STATE_IDLE);
        }
    }

    public void release() {
        stop();
        released = true;
        listener = null;
        textureView = null;
    }

    void setState(LVPlayerState s) {
        state = s;
        ILVPlayerListener l = listener;
        if (l != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                l.onPlayerStateChange(s);
            } else {
                main.post(() -> l.onPlayerStateChange(s));
            }
        }
    }

    void ended() {
        stopRecordingContent();
        setState(LVPlayerState.STATE_ENDED);
    }

    public LVPlayInfo getCurrentPlayInfo() {
        LVPlayInfo info = new LVPlayInfo();
        info.bitRate = state == LVPlayerState.STATE_READY ? 1024 * 1024 : 0;
        return info;
    }

    public int snapShotToFile(String path) {
        if (state != LVPlayerState.STATE_READY || path == null) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        Bitmap frame = Bitmap.createBitmap(WIDTH / 4, HEIGHT / 4, Bitmap.Config.ARGB_8888);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            return LVPlayerCode.LV_PLAYER_SUCCESS;
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_IO;
        }
    }

    public int startRecordingContent(String path) {
        if (state != LVPlayerState.STATE_READY || recording != null || path == null) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            ByteBuffer b = ByteBuffer.allocate(24);
            b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                    .put("isommp41".getBytes(StandardCharsets.US_ASCII));
            out.write(b.array());
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_IO;
        }
        recording = file;
        recordingStart = SystemClock.elapsedRealtime();
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    public int stopRecordingContent() {
        File file = recording;
        if (file == null) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        recording = null;
        int samples = (int) Math.max(1, (SystemClock.elapsedRealtime() - recordingStart) / 66);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            ByteBuffer b = ByteBuffer.allocate(8 + samples * 64);
            b.putInt(8 + samples * 64).put("mdat".getBytes(StandardCharsets.US_ASCII));
            out.write(b.array());
            return LVPlayerCode.LV_PLAYER_SUCCESS;
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_IO;
        }
    }

    public long getCurrentRecordingContentDurationInMs() {
        return recording == null ? 0 : SystemClock.elapsedRealtime() - recordingStart;
    }
}
