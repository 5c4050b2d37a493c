/*
 * Stand-in for the UBiX SSP SDK init manager, com.ubix.ssp.open.manager.InitManager (not served).
 * launchSDK succeeds on the main thread for a non-empty app id; ads load only after that. No
 * network.
 */
package com.ubix.ssp.open.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.UBiXAdSetting;

public class InitManager {
    private static InitManager instance;
    private volatile boolean launched;
    private volatile boolean debugLog;
    private volatile UBiXAdSetting settings;

    private InitManager() {
    }

    public static synchronized InitManager get(Context context) {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /** Whether launchSDK has succeeded in this process. */
    public static synchronized boolean isLaunched() {
        return instance != null && instance.launched;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void launchSDK(String appId, UBiXAdSetting settings, AdLoadCallbackListener callback) {
        StandInAd.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                if (callback != null) callback.onError(new AdError(1001, "appId is empty"));
                return;
            }
            this.settings = settings;
            launched = true;
            if (callback != null) callback.onSuccess();
        });
    }
}
