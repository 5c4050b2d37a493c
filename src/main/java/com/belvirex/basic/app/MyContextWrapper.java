/*
 * Wraps a Context so that broadcast receiver registration and unregistration pass through logging
 * before reaching the wrapped context. Only the two-argument registerReceiver is overridden, so
 * registrations through its other overloads go straight to the base without logging. Registration
 * logs an error line only when the filter contains a package added, removed or replaced action.
 */
package com.belvirex.basic.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class MyContextWrapper extends ContextWrapper {


    private static final String TAG = "MyContextWrapper";

    public MyContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Logging runs before the real registration, so a matching filter is logged even if the
        // base registerReceiver then fails.
        printAction(filter, 0, receiver);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        Log.d(TAG, "Unregistering receiver: " + receiver);
        super.unregisterReceiver(receiver);
    }

    // Walks the filter's actions recursively until getAction throws past the last index
    private void printAction(IntentFilter filter, int i, BroadcastReceiver receiver) {
        try {
            String Action = filter.getAction(i);
            // Each action index gets one stack frame. A filter with three actions recurses four
            // times, and the fourth call ends in the caught exception.
            if (Action.equals(Intent.ACTION_PACKAGE_ADDED) ||
                    Action.equals(Intent.ACTION_PACKAGE_REMOVED) ||
                    Action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                Log.e(TAG, "注册平台包名: " + receiver + " " + "   注册的广播行为: " + Action);
            }
            printAction(filter, i + 1, receiver);
        } catch (Exception e) {
        }
    }


}
