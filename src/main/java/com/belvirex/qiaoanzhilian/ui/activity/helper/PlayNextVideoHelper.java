/*
 * Keeps playback on the events of one selected list by remembering where the current event ends.
 * The caller feeds ruler moves and filter changes through onSeekChange or onEventChange, which
 * only pick the current event. Each playback tick goes through onTimeChange, which fires
 * onPlayBack or onTimeNoVideo. currentEnd and requestedStart are shared by both paths, so calls
 * are expected from one thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import com.belvirex.common.bean.base.AlarmRecordTimeBean;

import java.util.List;

/**
 * SD playback filtered by event type: once playback runs past the end of the event being played,
 * asks the player to jump to the start of the next event of the selected list, or tells it that no
 * event follows. Times are seconds of the day.
 */
public class PlayNextVideoHelper {

    public interface OnNextPlayCallBack {
        /** Play from timeSecond (seconds of the day), the start of the next event. */
        void onPlayBack(long timeSecond);

        /** The ruler is past the last event: nothing more to play. */
        void onTimeNoVideo();
    }

    /**
     * Receives the jump requests; it is never null-checked, so a null here fails on the first
     * callback.
     */
    private final OnNextPlayCallBack callBack;
    /** End of the event being played, -1 when none. */
    private long currentEnd = -1;
    /** Start of the event a jump was last asked for, so it is asked once. */
    private long requestedStart = -1;

    public PlayNextVideoHelper(OnNextPlayCallBack callBack) {
        this.callBack = callBack;
    }

    /** The user put the ruler at time: the event holding it (or the next one) is now current. */
    public void onSeekChange(List<AlarmRecordTimeBean> list, long time) {
        select(list, time);
    }

    /** The event filter changed while at time. */
    public void onEventChange(List<AlarmRecordTimeBean> list, long time) {
        select(list, time);
    }

    /**
     * Playback reached dayTime (absTime is the same moment in device seconds since 1970, kept for
     * the log of the callers). Past the current event, the next one starts, or no video is left.
     */
    public void onTimeChange(List<AlarmRecordTimeBean> list, long absTime, long dayTime) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // This is the fast path for ticks inside the known event: no list scan until playback
        // reaches currentEnd.
        if (currentEnd >= 0 && dayTime < currentEnd) {
            return;
        }
        // With events [100,200) and [300,400), a tick at 150 finds the first event and sets
        // currentEnd to 200 without asking for a jump.
        AlarmRecordTimeBean inside = find(list, dayTime, true);
        if (inside != null) {
            currentEnd = inside.endTime;
            return;
        }
        // A tick at 250 finds no event holding it, so the next one, starting at 300, is picked.
        AlarmRecordTimeBean next = find(list, dayTime, false);
        // No event starts after dayTime. With currentEnd at -1, onTimeNoVideo fires again on every
        // later tick.
        if (next == null) {
            currentEnd = -1;
            callBack.onTimeNoVideo();
            return;
        }
        // The player may still report times before 300 while it seeks. The guard and the new
        // currentEnd of 400 keep the jump to 300 from being asked twice.
        if (next.startTime != requestedStart) {
            requestedStart = next.startTime;
            currentEnd = next.endTime;
            callBack.onPlayBack(next.startTime);
        }
    }

    /**
     * Resets requestedStart so that a jump to an event already requested before the seek can be
     * asked again. Falling back to the next event lets a ruler placed in a gap end where that
     * event ends.
     */
    private void select(List<AlarmRecordTimeBean> list, long time) {
        requestedStart = -1;
        AlarmRecordTimeBean b = list == null ? null : find(list, time, true);
        if (b == null && list != null) {
            b = find(list, time, false);
        }
        currentEnd = b == null ? -1 : b.endTime;
    }

    /** inside: the event holding time; otherwise the first event starting after time. */
    private static AlarmRecordTimeBean find(List<AlarmRecordTimeBean> list, long time, boolean inside) {
        // Returns the first event that holds time. Otherwise it returns the earliest start
        // strictly after time, and the first one listed wins a tie. Null entries are skipped, and
        // an empty list gives null.
        AlarmRecordTimeBean best = null;
        for (AlarmRecordTimeBean b : list) {
            if (b == null) {
                continue;
            }
            if (inside) {
                // End is exclusive, so at time 200 the event [100,200) no longer holds it.
                if (time >= b.startTime && time < b.endTime) {
                    return b;
                }
            } else if (b.startTime > time && (best == null || b.startTime < best.startTime)) {
                best = b;
            }
        }
        return best;
    }
}
