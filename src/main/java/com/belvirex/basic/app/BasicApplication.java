package com.belvirex.basic.app;

import android.content.Context;

import com.aliyun.iot.aep.sdk.framework.AApplication;

/**
 * Application base: keeps the application context for code that has no context of its own.
 */
public class BasicApplication extends AApplication {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        sAppContext = this;
        super.onCreate();
    }
}
