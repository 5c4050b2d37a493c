/*
 * Forwards each message delivered on a given looper, or on the main looper by default, to a
 * MessageHandler callback. The callback is held only by a weak reference, so a queued message
 * cannot keep its owner alive. Once the owner has been collected, messages are dropped without
 * notice.
 */
package com.belvirex.lib_common_ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CommonHandler extends Handler {

    private WeakReference<MessageHandler> mMessageHandler = null;

    public CommonHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        this.mMessageHandler = new WeakReference<>(messageHandler);
    }

    public CommonHandler(MessageHandler messageHandler) {
        super(Looper.getMainLooper());
        this.mMessageHandler = new WeakReference<>(messageHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mMessageHandler == null) {
            return;
        }
        // Read again for every message; it yields null once the callback has been collected.
        MessageHandler handler = mMessageHandler.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    public interface MessageHandler {
        void handleMessage(Message msg);
    }
}
