/*
 * Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer (ijkplayer, native; not served). A plain renderer:
 * it decodes nothing. prepareAsync checks the source on a worker thread - a local file (path, file:// or
 * content:// uri) must exist and be readable and non-empty, an http(s) source must answer below 400 - then
 * reports prepared (with the duration and video size the platform's metadata reader finds, if any) or an
 * error (MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO). start reports rendering start once and plays on a clock;
 * a source with a known duration completes when the clock reaches it, a local file with no readable
 * duration completes at once, a stream without one plays until stopped. Events come on the looper of the
 * thread that made the player (the main looper if it has none).
 */
package tv.danmaku.ijk.media.player;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Handler handler;
    /**
     * Options are only stored and never read, so settings that ijkplayer hands to its native
     * player for format probing, decoding or buffering change nothing here.
     */
    private final Map<String, String> options = new HashMap<>();
    private State state = State.IDLE;
    private String dataSource;
    private Context context;
    private Uri uri;
    private Map<String, String> headers;
    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    private long positionMs;
    private long playStartedAt;
    private boolean renderingStartSent;
    private boolean looping;
    private int generation;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    /**
     * Kept but never called, and MEDIA_INFO_BUFFERING_START and END are never sent either: this
     * stub reports no buffering at all, where ijkplayer reports progress and buffering stalls
     * while it loads a stream.
     */
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != State.STARTED) {
                return;
            }
            if (looping) {
                positionMs = 0;
                playStartedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            positionMs = durationMs;
            state = State.COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    /**
     * The holder is ignored, as is the surface in setSurface below, so nothing is ever drawn;
     * ijkplayer renders the decoded frames into the holder or surface it is given.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        this.context = context;
        this.uri = uri;
        this.headers = headers;
        this.dataSource = uri.toString();
        state = State.INITIALIZED;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        this.dataSource = path;
        this.uri = path == null ? null : Uri.parse(path);
        state = State.INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        final int gen = ++generation;
        new Thread(() -> {
            String error = checkSource();
            handler.post(() -> {
                if (gen != generation || state != State.PREPARING) {
                    return;
                }
                if (error != null) {
                    fail();
                    return;
                }
                state = State.PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
                if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
                }
            });
        }, "IjkMediaPlayer-prepare").start();
    }

    /** Null when the source can be opened, else why not. Reads the duration and size when it can. */
    private String checkSource() {
        if (dataSource == null || dataSource.isEmpty()) {
            return "no data source";
        }
        String scheme = uri == null ? null : uri.getScheme();
        try {
            if (scheme == null || "file".equals(scheme)) {
                File file = new File(scheme == null ? dataSource : uri.getPath());
                if (!file.isFile() || !file.canRead() || file.length() == 0) {
                    return "unreadable file " + file;
                }
                readMetadata(file.getAbsolutePath(), null);
                return null;
            }
            if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                if (context == null) {
                    return "no context for " + dataSource;
                }
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in == null || in.read() < 0) {
                        return "empty " + dataSource;
                    }
                }
                return null;
            }
            if ("http".equals(scheme) || "https".equals(scheme)) {
                Request.Builder request = new Request.Builder().url(dataSource).header("Range", "bytes=0-0");
                if (headers != null) {
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        request.header(h.getKey(), h.getValue());
                    }
                }
                try (Response response = HTTP.newCall(request.build()).execute()) {
                    if (response.code() >= 400) {
                        return "http " + response.code();
                    }
                }
                readMetadata(dataSource, headers);
                return null;
            }
            // rtmp, rtsp and the like: nothing here can check them.
            return null;
        } catch (IOException | RuntimeException e) {
            return e.toString();
        }
    }

    private void readMetadata(String source, Map<String, String> hdrs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (hdrs != null) {
                retriever.setDataSource(source, hdrs);
            } else if (source.startsWith("http")) {
                retriever.setDataSource(source, new HashMap<>());
            } else {
                retriever.setDataSource(source);
            }
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException ignored) {
            // No metadata: the duration stays unknown.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean isLocal() {
        String scheme = uri == null ? null : uri.getScheme();
        return scheme == null || "file".equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }

    private void fail() {
        state = State.ERROR;
        handler.removeCallbacks(completion);
        // The codes are always MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO as the extra, whatever went
        // wrong; ijkplayer passes the codes its native player reports for the actual failure.
        boolean handled = onErrorListener != null && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (state == State.COMPLETED) {
            positionMs = 0;
        } else if (state != State.PREPARED && state != State.PAUSED) {
            if (state == State.STARTED) {
                return;
            }
            throw new IllegalStateException("start in state " + state);
        }
        state = State.STARTED;
        playStartedAt = SystemClock.uptimeMillis();
        if (!renderingStartSent) {
            renderingStartSent = true;
            handler.post(() -> {
                if (state == State.STARTED && onInfoListener != null) {
                    onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (durationMs > 0) {
            handler.postDelayed(completion, Math.max(0, durationMs - positionMs));
        } else if (isLocal()) {
            handler.post(completion);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        positionMs = getCurrentPosition();
        state = State.STOPPED;
        generation++;
        handler.removeCallbacks(completion);
    }

    @Override
    public void pause() throws IllegalStateException {
        if (state == State.STARTED) {
            positionMs = getCurrentPosition();
            state = State.PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    /**
     * Ignored here; ijkplayer keeps the screen of the attached holder on while it plays.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * The sample aspect ratio is always 1:1 here, matching the 1, 1 given to onVideoSizeChanged
     * after prepare; ijkplayer reports the ratio the stream itself carries.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (state == State.IDLE || state == State.ERROR || state == State.END) {
            return;
        }
        positionMs = Math.max(0, durationMs > 0 ? Math.min(msec, durationMs) : msec);
        if (state == State.STARTED) {
            playStartedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        } else if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (state != State.STARTED) {
            return positionMs;
        }
        long pos = positionMs + SystemClock.uptimeMillis() - playStartedAt;
        return durationMs > 0 ? Math.min(pos, durationMs) : pos;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void release() {
        reset();
        state = State.END;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        generation++;
        handler.removeCallbacks(completion);
        state = State.IDLE;
        dataSource = null;
        uri = null;
        context = null;
        headers = null;
        durationMs = 0;
        positionMs = 0;
        videoWidth = 0;
        videoHeight = 0;
        renderingStartSent = false;
    }

    /**
     * Nothing is played, so the volume is ignored; ijkplayer applies it to its audio output.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
