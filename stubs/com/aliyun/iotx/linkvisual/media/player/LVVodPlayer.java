/*
 * Stand-in for the Aliyun LinkVisual media SDK's SD-card player (com.aliyun.iotx.linkvisual.media.player.LVVodPlayer),
 * which is not served. Besides the live checks (StandInPlayer) it needs an SD card (settings "sdTotalMB" > 0)
 * and, when the device lists "sdRecords" ({"start", "end"} in epoch seconds), a record at the asked time;
 * it then ends (STATE_ENDED, onCompletion) when that record's end is reached, at the set speed. Positions
 * (the seek of setDataSourceByLocalRecordTime, seekTo) are milliseconds from the source's beginSec, as the
 * players pass the time of day their rulers show.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.os.SystemClock;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;

import java.util.List;
import java.util.Map;

public class LVVodPlayer extends StandInPlayer {

    private int beginSec;
    private int endSec;
    private long positionMs;
    private long positionAt;
    private boolean paused;
    private float speed = 1f;
    private ILVVodPlayerCompletionListener completionListener;
    private int playing;

    public LVVodPlayer(Context context) {
    }

    /**
     * recordType is ignored in this stub, while the SDK player uses it to choose which kind of
     * card recording to play.
     */
    public void setDataSourceByLocalRecordTime(String iotId, int beginSec, int endSec, long seekToMs, int recordType) {
        this.iotId = iotId;
        this.beginSec = beginSec;
        this.endSec = endSec;
        this.positionMs = seekToMs;
    }

    public void setVodCompletionListener(ILVVodPlayerCompletionListener listener) {
        completionListener = listener;
    }

    public void seekTo(long ms) {
        positionMs = ms;
        if (getPlayerState() == LVPlayerState.STATE_READY || getPlayerState() == LVPlayerState.STATE_BUFFERING) {
            start();
        }
    }

    public void pause() {
        if (!paused) {
            positionMs = position();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            positionAt = SystemClock.elapsedRealtime();
            scheduleEnd(playing);
        }
    }

    public void setPlaybackSpeed(float speed) {
        positionMs = position();
        positionAt = SystemClock.elapsedRealtime();
        this.speed = speed <= 0 ? 1f : speed;
        scheduleEnd(playing);
    }

    private long position() {
        if (paused || getPlayerState() != LVPlayerState.STATE_READY) {
            return positionMs;
        }
        return positionMs + (long) ((SystemClock.elapsedRealtime() - positionAt) * speed);
    }

    @Override
    LVPlayerError check() {
        LVPlayerError e = super.check();
        if (e != null) {
            return e;
        }
        Map<String, Object> settings = settings();
        Object total = settings == null ? null : settings.get("sdTotalMB");
        if (!(total instanceof Number) || ((Number) total).intValue() <= 0) {
            return new LVPlayerError(LVPlayerError.NO_SD_CARD, "no SD card");
        }
        if (records() != null && recordEnd(beginSec + positionMs / 1000) < 0) {
            return new LVPlayerError(LVPlayerError.NO_RECORD, "no recording at " + (beginSec + positionMs / 1000));
        }
        return null;
    }

    @Override
    void onPlaying(int s) {
        playing = s;
        paused = false;
        positionAt = SystemClock.elapsedRealtime();
        scheduleEnd(s);
    }

    private void scheduleEnd(int s) {
        if (paused || !isSession(s)) {
            return;
        }
        long end = recordEnd(beginSec + position() / 1000);
        long endMs = ((end < 0 ? endSec : end) - (long) beginSec) * 1000;
        if (endMs <= 0 || records() == null) {
            return;
        }
        final long at = positionAt;
        long delay = (long) Math.max(0, (endMs - position()) / speed);
        main.postDelayed(() -> {
            if (isSession(s) && !paused && at == positionAt) {
                ended();
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        }, delay);
    }

    /** End (s) of the record covering sec, -1 when none. */
    private long recordEnd(long sec) {
        List<?> list = records();
        if (list == null) {
            return -1;
        }
        for (Object o : list) {
            if (o instanceof Map) {
                Map<?, ?> m = (Map<?, ?>) o;
                long start = num(m.get("start")), end = num(m.get("end"));
                if (sec >= start && sec < end) {
                    return end;
                }
            }
        }
        return -1;
    }

    private List<?> records() {
        Map<String, Object> settings = settings();
        Object r = settings == null ? null : settings.get("sdRecords");
        return r instanceof List ? (List<?>) r : null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> settings() {
        Map<String, Object> dev = device();
        Object s = dev == null ? null : dev.get("settings");
        return s instanceof Map ? (Map<String, Object>) s : null;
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
}
