/*
 * Each start cancels the previous countdown and posts a fresh Runnable that counts down its own
 * copy of the total. The shared mTick field marks which Runnable is current. Callbacks always run
 * on the main thread, whichever thread called onTimeStart.
 */
package com.belvirex.biz_dm.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared countdown on the main thread: onTimeStart(total, step, cb) ticks every step seconds
 * with the seconds left (total - step, total - 2 step, ...) and calls onTimeFinish at zero.
 * Starting again or onTimeDestroy stops the running one.
 */
public class TimeDownUtil {

    public interface TimeListenerCallBack {
        void onTimeTick(long time);

        void onTimeFinish();
    }

    private static volatile TimeDownUtil sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;

    /**
     * Double-checked locking; volatile makes sure another thread sees a fully built instance.
     */
    public static TimeDownUtil getInstance() {
        if (sInstance == null) {
            synchronized (TimeDownUtil.class) {
                if (sInstance == null) {
                    sInstance = new TimeDownUtil();
                }
            }
        }
        return sInstance;
    }

    public synchronized void onTimeStart(final long total, final long step, final TimeListenerCallBack callBack) {
        onTimeDestroy();
        // A step of 0 or less becomes 1 second, so the loop never reposts with no delay.
        final long interval = Math.max(1, step);
        mTick = new Runnable() {
            long left = total;

            @Override
            public void run() {
                // A Runnable that was replaced or cancelled after it had already left the queue
                // returns here, so only the current countdown reports.
                if (mTick != this) {
                    return;
                }
                // Example: total 10 with step 3 ticks 7, 4 and 1, then left becomes -2 and
                // onTimeFinish runs 12 seconds after the start. A total of 0 finishes on the first
                // run with no tick.
                left -= interval;
                if (left > 0) {
                    if (callBack != null) callBack.onTimeTick(left);
                    mHandler.postDelayed(this, interval * 1000);
                } else {
                    // Cleared before onTimeFinish, so a callback that starts a new countdown does
                    // not have it wiped afterwards.
                    mTick = null;
                    if (callBack != null) callBack.onTimeFinish();
                }
            }
        };
        mHandler.postDelayed(mTick, interval * 1000);
    }

    public synchronized void onTimeDestroy() {
        if (mTick != null) {
            mHandler.removeCallbacks(mTick);
            mTick = null;
        }
    }
}
