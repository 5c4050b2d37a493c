/*
 * Posts work to the main thread for an owner, and checks at delivery time that the owner still
 * exists.
 */
package com.belvirex.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner (an activity) only weakly, so queued messages do not
 * keep a closed screen alive; messages and runnables arriving after the owner is gone are dropped.
 */
public class WeakReferenceHandler extends Handler {

    private final WeakReference<Object> mOwner;

    public WeakReferenceHandler(Object owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The check happens at delivery, not when posting, so a message queued while the owner
        // lived is still dropped once the owner has been collected.
        if (mOwner.get() != null) {
            super.dispatchMessage(msg);
        }
    }
}
