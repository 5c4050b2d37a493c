/*
 * buildIntentFilter names the three actions that EventBroadcastReceiver handles. The receiver
 * writes screenOff and disconnected straight into the activity it was given.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.belvirex.common.util.NetworkUtil

/**
 * What a local diagnosis listens for: the screen going off and on, and network changes.
 */
fun buildIntentFilter(): IntentFilter = IntentFilter().apply {
    // Any action added here needs a matching branch in onReceive, or it is ignored.
    addAction(Intent.ACTION_SCREEN_OFF)
    addAction(Intent.ACTION_SCREEN_ON)
    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
}

/**
 * Keeps a local diagnosis informed: records whether the screen is off, and marks the session
 * disconnected once the phone leaves Wi-Fi, since the device reaches the phone's relay over the LAN.
 */
class EventBroadcastReceiver(private val activity: DiagnosticProcessActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> activity.screenOff = true
            Intent.ACTION_SCREEN_ON -> activity.screenOff = false
            // Only a switch away from Wi-Fi is acted on, and returning to Wi-Fi never clears
            // disconnected. screenOff, by contrast, follows every off and on.
            ConnectivityManager.CONNECTIVITY_ACTION -> if (!NetworkUtil.isWifiNetwork(context)) {
                activity.disconnected = true
            }
        }
    }
}
