/*
 * Builds an explicit intent for a screen, named by its full class name within the caller's
 * package, and starts it. The new-task flag is added when the caller is not an activity.
 */
package com.belvirex.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's screens from the lower layers, by class name: these layers are built before the
 * app module that holds the screens.
 */
public class Router {

    /**
     * These strings must match the screen classes exactly. A renamed or moved class is not caught
     * at build time; it fails only when started, with ActivityNotFoundException.
     */
    private static final String LOGIN_ACTIVITY = "com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity";
    private static final String LENOVO_LOGIN_ACTIVITY = "com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity";
    private static final String NEW_MAIN_ACTIVITY = "com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity";

    public static void toLoginActivity(Context context) {
        start(context, LOGIN_ACTIVITY);
    }

    public static void toLenovoLoginActivity(Context context) {
        start(context, LENOVO_LOGIN_ACTIVITY);
    }

    /**
     * The main page (device list).
     */
    public static void toNewMainActivity(Context context) {
        start(context, NEW_MAIN_ACTIVITY);
    }

    private static void start(Context context, String className) {
        Intent intent = new Intent();
        // The package comes from the context, so only screens of the running app can be reached
        // this way.
        intent.setClassName(context.getPackageName(), className);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
