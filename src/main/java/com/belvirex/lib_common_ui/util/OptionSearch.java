/*
 * Uses a single message code: each optionSearch call replaces the queued message, and
 * handleMessage passes the keyword carried in msg.obj to the listener.
 */
package com.belvirex.lib_common_ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Debounces typed search text: the listener gets the keyword once typing has paused for
 * INTERVAL ms, on the thread of the given Looper.
 */
public class OptionSearch extends Handler {
    private static final int MSG_SEARCH = 1;
    private static final long INTERVAL = 300;

    private IFinishListener mListener;

    public interface IFinishListener {
        void getKeyword(String opValue);
    }

    public OptionSearch(Looper looper) {
        super(looper);
    }

    public void setListener(IFinishListener listener) {
        this.mListener = listener;
    }

    public void optionSearch(String keyword) {
        // Restarting the delay on every call is what debounces the input: keystrokes at 0, 100 and
        // 250 ms give one callback near 550 ms, carrying the last keyword.
        removeMessages(MSG_SEARCH);
        sendMessageDelayed(obtainMessage(MSG_SEARCH, keyword), INTERVAL);
    }

    @Override
    public void handleMessage(Message msg) {
        // The listener is read when the message is delivered, so one set after typing still gets
        // the pending keyword; with no listener the keyword is dropped.
        if (msg.what == MSG_SEARCH && mListener != null) {
            mListener.getKeyword((String) msg.obj);
        }
    }
}
