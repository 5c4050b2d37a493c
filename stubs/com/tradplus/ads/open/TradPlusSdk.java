/*
 * Stand-in for the TradPlus ad SDK entry point, com.tradplus.ads.open.TradPlusSdk (not served).
 * initSdk succeeds on the main thread for a non-empty app id and reports once, to the listener
 * set last; it starts tracking the activity in front (GlobalTradPlus). Keeps the OAID and settings.
 * No network.
 */
package com.tradplus.ads.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.common.TPDataManager;

import java.util.HashMap;
import java.util.Map;

public class TradPlusSdk {

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static volatile boolean isInit;
    private static volatile TradPlusInitListener initListener;
    private static volatile String devOaid = "";
    private static final Map<String, Object> settingData = new HashMap<>();
    private static Application trackedApplication;

    public static boolean getIsInit() {
        return isInit;
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static synchronized void initSdk(Context context, String appId) {
        if (isInit || TextUtils.isEmpty(appId)) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application && app != trackedApplication) {
            trackedApplication = (Application) app;
            trackedApplication.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (TradPlusSdk.class) {
                if (isInit) {
                    return;
                }
                isInit = true;
            }
            TradPlusInitListener l = initListener;
            if (l != null) {
                l.onInitSuccess();
            }
        });
    }

    public static void setDebugMode(boolean debug) {
        TPDataManager.getInstance().setDebugMode(debug);
    }

    public static void setSettingDataParam(Map<String, Object> data) {
        synchronized (settingData) {
            if (data != null) {
                settingData.putAll(data);
            }
        }
    }

    public static void setDevOAID(Context context, String oaid) {
        devOaid = oaid == null ? "" : oaid;
    }

    public static String getDevOaid(Context context) {
        return devOaid;
    }

    /**
     * Always true in this stub, whereas the SDK returns the personalized-ad setting the app has
     * chosen.
     */
    public static boolean isOpenPersonalizedAd() {
        return true;
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            GlobalTradPlus.getInstance().setActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            GlobalTradPlus.getInstance().setActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
