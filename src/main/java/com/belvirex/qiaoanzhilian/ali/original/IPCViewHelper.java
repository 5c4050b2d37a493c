/*
 * Lazily created singleton that stores the Application and a version string handed to init, and
 * logs the version.
 */
package com.belvirex.qiaoanzhilian.ali.original;

import android.app.Application;

import com.belvirex.basic.log.LogUtil;

/**
 * Start-up of the Aliyun camera views (players, talk): keeps the application and the version of
 * the view components the app was built for.
 */
public class IPCViewHelper {

    private static final String TAG = "IPCViewHelper";

    private static volatile IPCViewHelper instance;

    private Application application;
    private String version;

    /**
     * Double-checked locking on a volatile field, so every thread gets the one instance.
     */
    public static IPCViewHelper getInstance() {
        if (instance == null) {
            synchronized (IPCViewHelper.class) {
                if (instance == null) {
                    instance = new IPCViewHelper();
                }
            }
        }
        return instance;
    }

    private IPCViewHelper() {
    }

    /**
     * Each call overwrites the values stored by an earlier call.
     */
    public void init(Application application, String version) {
        this.application = application;
        this.version = version;
        LogUtil.i(TAG, "init, version = " + version);
    }
}
