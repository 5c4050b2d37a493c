/*
 * Holds only static state. init stores the application and key strings passed to it, and later
 * calls replace both. isLogin reads the stored login token, and isSupportVivoPush checks the
 * device brand. Neither query depends on init having run, and neither uses its Context argument.
 */
package com.belvirex.push;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

/**
 * Push set-up: keeps the vendor push keys given at start-up and answers whether a user is signed
 * in to receive pushes.
 */
public class PushManager {

    /**
     * Set while an intent from an Honor push notification is being handled.
     */
    public static boolean isHonorIntent = false;

    private static Application sApp;
    private static String[] sKeys;

    /**
     * keys: the app ids and keys of the phone makers' push services, in the order ComponentManager
     * passes them.
     */
    public static void init(Application application, String... keys) {
        sApp = application;
        sKeys = keys;
    }

    /**
     * Signed in = a login token is stored.
     */
    public static boolean isLogin(Context context) {
        // A missing key reads as "", so both "never signed in" and a cleared token count as not
        // signed in.
        return !TextUtils.isEmpty(SharedPrefsManager.getString("login_token", ""));
    }

    /**
     * Vivo's push service exists on vivo and iQOO phones only.
     */
    public static boolean isSupportVivoPush(Context context) {
        // The literal is the receiver of equalsIgnoreCase, so a null Build.BRAND yields false
        // instead of throwing.
        return "vivo".equalsIgnoreCase(Build.BRAND) || "iqoo".equalsIgnoreCase(Build.BRAND);
    }
}
