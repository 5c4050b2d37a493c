/*
 * Turns Bluetooth adapter state broadcasts into the two listener calls. The owner registers it,
 * and any action other than ACTION_STATE_CHANGED is ignored, as is a null listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands BluetoothAdapter.ACTION_STATE_CHANGED on to its listener as on / off.
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    private final BluetoothStateInterface mListener;

    public BluetoothStateBroadcastReceive(BluetoothStateInterface listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) return;
        // A missing extra reads as ERROR. The turning-on and turning-off states match neither
        // branch, so only the final on and off states reach the listener.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            mListener.onBluetoothStateON();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            mListener.onBluetoothStateOFF();
        }
    }
}
