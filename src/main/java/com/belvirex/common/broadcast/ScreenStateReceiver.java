/*
 * Maps two screen broadcasts to one boolean and posts it as a NetworkChangeEventNew built with the
 * no-argument constructor. This code sets only the screen-off flag on it.
 */
package com.belvirex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen off and unlock become a screen-state NetworkChangeEventNew (isScrenStatus, isScrenOff) on
 * the default EventBus.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private static final String TAG = "ScreenStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean screenOff;
        // Screen-on is not handled: the screen counts as back only when USER_PRESENT follows
        // unlocking. Every other action returns without posting.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenOff = true;
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            screenOff = false;
        } else {
            return;
        }
        LogUtil.i(TAG, "screen off: " + screenOff);
        NetworkChangeEventNew event = new NetworkChangeEventNew();
        event.setScrenOff(screenOff);
        EventBus.getDefault().post(event);
    }
}
