/*
 * Keeps the Application passed to init in a static field and answers questions about this app, the
 * phone and the activity stack from it and from Build constants. init must run before any call
 * that uses sApplication, or that call throws NullPointerException; the calls that take a Context
 * or Activity do not need it. Most queries that can fail return "" or null instead of throwing.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.common.AccountManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * App and phone facts. Calls that take no context rely on the Application set by init.
 */
public class AppUtil {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getCurrentPackageName() {
        return sApplication.getPackageName();
    }

    private static PackageInfo getPackageInfo() {
        try {
            // The app's own package is looked up, so NameNotFoundException is caught only because
            // the signature requires it.
            return sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * "" when the package declares no version name.
     */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // The int code as text, e.g. "42"; "" only when the package info is null.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getID() {
        // On Android 8 and later this value differs per app signing key and per user.
        return Settings.Secure.getString(sApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * "" when the phone withholds it (no READ_PHONE_STATE, or Android 10 and later).
     */
    public static String getImei() {
        try {
            // A null TelephonyManager, on phones without telephony, also gives "".
            TelephonyManager tm = (TelephonyManager) sApplication.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The advertising id stored for this phone, "" until one is stored.
     */
    public static String getOaid() {
        return AccountManager.getOaId();
    }

    /**
     * Name of this app's process with the given pid, or null when it is not found.
     */
    public static String getProcessName(int pid) {
        android.app.ActivityManager am = (android.app.ActivityManager) sApplication.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager and a null process list both fall through to null. The first
        // entry with a matching pid wins.
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static boolean isInstallApp(String packageName, Context context) {
        // Empty or null names are rejected before PackageManager is asked. On Android 11 and
        // later, a package not declared visible to this app is reported as not installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Installed and startable from the launcher.
     */
    public static boolean isInstallAppNew(Activity activity, String packageName) {
        // A package without a launcher activity, such as a service-only app, has no launch intent
        // and counts as not installed here.
        return isInstallApp(packageName, activity)
                && activity.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Whether the activity is the app's last resumed one.
     */
    public static boolean isTopActivity(Activity activity) {
        // Compared by identity with the activity that ActivityManager reports as current; a null
        // activity is never on top.
        return activity != null && activity == ActivityManager.getInstance().getCurrentActivity();
    }

    public static void keepScreenOn(Activity activity) {
        // The flag lasts while this window is shown and is not cleared by this class.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Android 9 warns in a dialog about hidden-API use in debuggable builds; this marks the warning
     * as already shown.
     */
    public static void closeAndroidPDialog() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null target and returns the
            // process's ActivityThread.
            Object thread = currentActivityThread.invoke(null);
            Field warningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(thread, true);
        } catch (Exception e) {
            // Reflection failures, such as a renamed field, are only printed, and the dialog may
            // then still appear.
            e.printStackTrace();
        }
    }
}
