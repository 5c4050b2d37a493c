/*
 * A single Runnable reposts itself on a main-looper Handler every TICK_MS while running is set,
 * and calls the listener only when not paused. A pause therefore skips ticks without ending the
 * chain. start installs the listener and restarts the chain; destroy clears running, the listener
 * and any pending tick, and is what ends the loop. The two static helpers pick a seek target from
 * a list of time ranges and share no state with the ticker.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;

import java.util.List;

/**
 * Moves the SD-playback time ruler: once started, calls the listener on the main thread every
 * TICK_MS (the player then reads the playback position), except while paused (the user is dragging
 * the ruler or playback is paused). Also picks where a seek lands.
 */
public class TimeRuleUtil {

    public interface TimeRuleListener {
        void onTimeRuleScheduleListener();
    }

    /**
     * One second between ruler ticks; it is also the delay before the first tick after start.
     */
    static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeRuleListener listener;
    private boolean paused;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once running is false; without this check the post below would keep
            // the loop alive forever.
            if (!running) {
                return;
            }
            if (!paused && listener != null) {
                listener.onTimeRuleScheduleListener();
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public TimeRuleUtil(Context context) {
    }

    public void start(TimeRuleListener listener) {
        this.listener = listener;
        running = true;
        // Removing first keeps a single chain, so calling start twice does not double the tick
        // rate.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /** true pauses the ruler, false lets it follow playback again. */
    public void pauseOrStart(boolean pause) {
        paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        running = false;
        listener = null;
        handler.removeCallbacks(tick);
    }

    /**
     * Where a seek to time (seconds of the day) plays: the time itself inside a recording, else the
     * start of the next recording; -1 when none follows.
     */
    public static long seekOrNextGlobal(List<PlaybackBean> list, long time) {
        if (list == null) {
            return -1;
        }
        long next = -1;
        for (PlaybackBean b : list) {
            // Ranges are half-open, and the first containing range wins. Otherwise next keeps the
            // smallest start after time whatever the list order: ranges 300-400 and 250-260 with
            // time 200 give 250, and with a recording 100-200 a time of 200 falls outside it.
            if (time >= b.startTime && time < b.endTime) {
                return time;
            }
            if (b.startTime > time && (next < 0 || b.startTime < next)) {
                next = b.startTime;
            }
        }
        return next;
    }

    /** As seekOrNextGlobal, over the events of the selected type. */
    public static long seekOrNext(List<AlarmRecordTimeBean> list, long time) {
        if (list == null) {
            return -1;
        }
        long next = -1;
        for (AlarmRecordTimeBean b : list) {
            if (time >= b.startTime && time < b.endTime) {
                return time;
            }
            if (b.startTime > time && (next < 0 || b.startTime < next)) {
                next = b.startTime;
            }
        }
        return next;
    }
}
