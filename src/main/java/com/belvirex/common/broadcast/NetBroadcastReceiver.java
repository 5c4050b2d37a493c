/*
 * For each connectivity broadcast, reads the active network once and posts the same connected flag
 * as two event types, the new one first, on the default EventBus. Nothing is stored between
 * broadcasts, and no other work is done.
 */
package com.belvirex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns each connectivity change into a NetworkChangeEventNew(isConnected) and a
 * NetworkChangeEvent(isConnected) (the players listen for both) on the default EventBus.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "NetBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions reaching this receiver are ignored without posting.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        LogUtil.i(TAG, "network connected: " + connected);
        // Posted on every broadcast even when the state hasn't changed, so subscribers can see the
        // same value twice in a row.
        EventBus.getDefault().post(new NetworkChangeEventNew(connected));
        EventBus.getDefault().post(new NetworkChangeEvent(connected));
    }
}
