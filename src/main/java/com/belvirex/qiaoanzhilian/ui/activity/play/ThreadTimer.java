/*
 * Started once as its own thread; the handler's thread receives each message and can put the
 * values on views. Like any Thread, it cannot be started again after stopThread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Record-time clock of the players: every 100 ms until stopThread(), sends the handler message 518
 * with "showStr" (mm:ss) and "recordTime" (ms recorded).
 */
public class ThreadTimer extends Thread {

    public static final int HANDLER_MESSAGE_SUCCESS_TIME = 518;
    private static final long TICK = 100;

    private final Handler mHandler;
    private volatile boolean flag = true;
    /**
     * Counts ticks, not clock time: after 12 ticks it is 1200 ms, shown as "00:01".
     */
    private long showTimes;

    public ThreadTimer(Handler handler) {
        super("record-timer");
        mHandler = handler;
    }

    public void stopThread() {
        flag = false;
        interrupt();
    }

    @Override
    public void run() {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // UTC makes the milliseconds format as a duration; in a zone such as UTC+05:30 the minutes
        // would carry an offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        while (flag) {
            try {
                sleep(TICK);
            } catch (InterruptedException e) {
                // stopThread's interrupt ends the sleep at once.
                break;
            }
            showTimes += TICK;
            // flag is checked again after the sleep, so a stop during the sleep sends nothing
            // further.
            if (flag && mHandler != null) {
                Message msg = mHandler.obtainMessage(HANDLER_MESSAGE_SUCCESS_TIME);
                Bundle bundle = new Bundle();
                bundle.putString("showStr", format.format(new Date(showTimes)));
                bundle.putLong("recordTime", showTimes);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }
    }
}
