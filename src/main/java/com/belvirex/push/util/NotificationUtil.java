/*
 * Creates one notification channel with an ID, name and description chosen by the caller, at high
 * importance. On Android versions without channels it does nothing, so callers can invoke it on
 * any API level.
 */
package com.belvirex.push.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtil {

    /**
     * Creates (or updates) a high-importance channel; channels exist from Android 8.0.
     */
    public static void createNotificationChannel(Context context, String channelId, String channelName, String description) {
        // The NotificationChannel class is only available from API 26, so returning here keeps
        // older devices from touching it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Once a channel exists, Android keeps its importance. Calling again with the same ID can
        // update the name and description, but it will not raise or lower the importance.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, so this check prevents a crash; in that case no
        // channel is created.
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }
}
