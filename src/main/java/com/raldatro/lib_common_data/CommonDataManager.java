package com.raldatro.lib_common_data;

import android.app.Application;

/**
 * Start-up of the common data layer: keeps the application for code that has no context.
 */
public class CommonDataManager {

    private static Application sApp;

    public static void init(Application application) {
        sApp = application;
    }

    public static Application getApplication() {
        return sApp;
    }
}
