/*
 * Static holder for the application and a sign-out listener, plus session helpers. isLogin ignores
 * its context and checks only that AccountManager holds a non-empty token, so any stored app token
 * counts as a session.
 */
package com.belvirex.biz_am.lenovo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;

/**
 * Lenovo-build sign-in glue. The Lenovo ID session is the app's own login token; the listener set
 * by logoutListener is kept for the Lenovo sign-out.
 */
public class LenovoSdkHelper {

    private static final String TAG = "LenovoSdkHelper";

    private static Application sApp;
    private static OnLogoutFinishListener sLogoutListener;

    public static void init(Application application) {
        sApp = application;
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(AccountManager.getToken());
    }

    /**
     * The Lenovo account page belongs to the Lenovo ID app, which is not on this phone.
     */
    public static void showAccountManage(Activity activity) {
        // Only logs; the activity isn't used and no screen opens.
        LogUtil.i(TAG, "Lenovo account page not available");
    }

    public static void logoutListener(OnLogoutFinishListener listener) {
        // Replaces any earlier listener; only one is kept at a time.
        sLogoutListener = listener;
    }
}
