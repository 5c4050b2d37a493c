/*
 * Starts the TradPlus SDK once per process through a lazily built singleton. Each call to
 * initialize first pushes device identifiers, taken from a controller, to the SDK as setting data.
 * Only one caller ever invokes initSdk. Listeners from concurrent callers are queued and notified
 * together when the SDK reports success. A controller set with setTradPlusCustomController before
 * the first initialize is used for every call; otherwise a default one is created there.
 */
package com.ad.tradplus;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.open.TradPlusSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradPlusInitManager {
    private static final String TAG = "TradPlusInitManager";
    private TradPlusCustomController controller;
    /**
     * Also serves as the lock for initStarted and initDone, so queuing a listener and reading or
     * setting either flag happen atomically.
     */
    private final List<TradPlusSdk.TradPlusInitListener> pendingListeners = new ArrayList<>();
    private boolean initStarted;
    private boolean initDone;

    private TradPlusInitManager() {

    }

    public static TradPlusInitManager getInstance() {
        return Singleton.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialisation makes
     * creating the instance thread-safe.
     */
    private static class Singleton {
        private final static TradPlusInitManager instance = new TradPlusInitManager();
    }

    public void setTradPlusCustomController(TradPlusCustomController controller) {
        this.controller = controller;
    }

    /**
     * 设置SDK参数，在init之前调用
     */
    private void initParams(Context context) {
        //SDK参数Map
        Map<String, Object> settingData = new HashMap<>();
        //设备信息Map
        Map<String, Object> tradplus_device_info = new HashMap<>();

        // Dereferences controller without a check, so this only works once initialize has ensured
        // one exists; each null identifier is left out of the map rather than stored as null.
        String imei = controller.getIMEI(context);
        String androidId = controller.getAndroidId(context);
        String oaid = controller.getOAID(context);
        String userAgent = controller.getUserAgent(context);

        if (imei != null) {
            tradplus_device_info.put("imei", imei);
        }
        if (androidId != null) {
            tradplus_device_info.put("android_id", androidId);
        }
        if (oaid != null) {
            tradplus_device_info.put("oaid", oaid);
        }
        if (userAgent != null) {
            tradplus_device_info.put("webview_ua", userAgent);
        }

        settingData.put("custom_device_info", tradplus_device_info);
        TradPlusSdk.setSettingDataParam(settingData);
    }

    /**
     * 初始化
     */
    public void initialize(Context context, String appId, TradPlusSdk.TradPlusInitListener listener) {
        if (controller == null) {
            controller = new TradPlusCustomController();
        }
        // Runs on every call, so the setting data is replaced each time, not only before the first
        // initSdk.
        initParams(context);
        // Only the first call before the SDK reports itself initialised registers the listener and
        // starts the SDK. Calls made while initialisation is running wait for the same result.
        // Later calls inject the OAID and report success right away, on the calling thread.
        boolean startSdk = false;
        if (!TradPlusSdk.getIsInit()) {
            synchronized (pendingListeners) {
                if (!initDone) {
                    if (listener != null) {
                        pendingListeners.add(listener);
                    }
                    if (initStarted) {
                        return;
                    }
                    initStarted = true;
                    startSdk = true;
                }
            }
        }
        if (startSdk) {
            TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
                @Override
                public void onInitSuccess() {
                    injectOAID(context);
                    List<TradPlusSdk.TradPlusInitListener> listeners;
                    synchronized (pendingListeners) {
                        initDone = true;
                        // Copies and clears under the lock, then runs the callbacks outside it, so
                        // slow listeners do not block threads queuing in initialize.
                        listeners = new ArrayList<>(pendingListeners);
                        pendingListeners.clear();
                    }
                    for (TradPlusSdk.TradPlusInitListener pending : listeners) {
                        pending.onInitSuccess();
                    }
                }
            });
            TradPlusSdk.initSdk(context.getApplicationContext(), appId);
            TradPlusSdk.setDebugMode(controller.isDebugMode());
        } else {
            injectOAID(context);
            TradPlusSdk.setDebugMode(controller.isDebugMode());
            if (listener != null) {
                listener.onInitSuccess();
            }
        }
    }

    private void injectOAID(Context context) {
        if (controller == null) {
            return;
        }
        String oaid = controller.getOAID(context.getApplicationContext());
        // A null or empty OAID is skipped, leaving any value the SDK already holds unchanged.
        if (!TextUtils.isEmpty(oaid)) {
            TradPlusSdk.setDevOAID(context.getApplicationContext(), oaid);
        }
    }
}
