/*
 * Schedules, repeats and cancels a wake-up alarm that broadcasts to LockAlarmReceiver, choosing
 * the AlarmManager call that each Android level allows. All three methods build the same
 * PendingIntent: the same receiver intent with request code 0. So an alarm set by setAlarm and one
 * set by setAlarmRepeat replace each other, and cancelAlarm removes whichever is pending.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class LockAlarmHelper {

    /**
     * delayMillis is passed straight through as the trigger time on the ELAPSED_REALTIME_WAKEUP
     * clock, which counts milliseconds since boot, including deep sleep. On Android 12 and up, if
     * exact alarms are not permitted, no alarm is scheduled and the method returns without any
     * signal.
     */
    public static void setAlarm(Context context, long delayMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent;
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // set; older levels pass no flags here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
        // 判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 适配 Android 12 权限
            if (hasAlarmPermission(alarmManager)) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, delayMillis, pendingIntent);
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            // 设置闹钟触发
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, delayMillis, pendingIntent);
        } else {
            // 设置闹钟触发
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, delayMillis, pendingIntent);
        }
    }

    private static boolean hasAlarmPermission(AlarmManager alarmManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 gates exact alarms behind a permission the user can revoke. This method
            // returns false below S, but it is only called from the S branch of setAlarm.
            return alarmManager.canScheduleExactAlarms();
        }
        return false;
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }

        // 取消闹钟触发
        alarmManager.cancel(pendingIntent);
    }

    public static void setAlarmRepeat(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LockAlarmReceiver.class);
        PendingIntent pendingIntent;
        long intervalMillis = 30000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
        // The first delivery comes 30 seconds from now and then every 30 seconds after that.
        // setRepeating has been inexact since KitKat, so the system may shift deliveries.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMillis,  intervalMillis, pendingIntent);
    }
}
