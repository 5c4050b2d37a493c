/*
 * A lazily created singleton that launches the UBiX SDK using settings built by a
 * UBiXCustomController. The public initialize uses the registered controller, or a default one if
 * none is set, and relays launchSDK's success or error to the caller's callback. isInit is static
 * and is set only after a successful launch whose settings carried an OAID. Until then every call
 * launches the SDK again; afterwards every call reports success at once without launching.
 */
package com.ad.ubix;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.base.common.TPDataManager;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.UBiXAdSetting;
import com.ubix.ssp.open.UBiXInitManger;
import com.ubix.ssp.open.manager.InitManager;

public final class UBiXInitManager {
    private static final String TAG = "UBiXInitManager";
    private UBiXCustomController controller;

    private static volatile boolean isInit;

    private UBiXInitManager(){
    }

    public void setUBiXCustomController(UBiXCustomController controller){
        this.controller = controller;
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class Singleton {
        private static final UBiXInitManager instance = new UBiXInitManager();
    }

    public static UBiXInitManager getInstance() {
        return Singleton.instance;
    }


    /**
     * 初始化 UBiX SDK；只有拿到 oaid 时才记为已初始化，否则下次仍会重新初始化
     *
     */
    private void initialize(Context context, String appId, UBiXCustomController ctl, AdLoadCallbackListener callback) {
        if (isInit) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        UBiXAdSetting settings = ctl.buildSettings(context);
        // The OAID check is taken before launching. A launch that succeeds without an OAID
        // therefore leaves isInit false and is repeated on the next call.
        boolean isOaidNull = TextUtils.isEmpty(settings.getPrivacyManager().getOaid());
        InitManager initManager = UBiXInitManger.getInstance(context.getApplicationContext());
        // SDK debug logging follows the TradPlus debug-mode setting.
        initManager.setDebugLog(TPDataManager.getInstance().isDebugMode());
        initManager.launchSDK(appId, settings, new AdLoadCallbackListener() {
            @Override
            public void onSuccess() {
                if (!isOaidNull) {
                    isInit = true;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(AdError adError) {
                if (callback != null) {
                    callback.onError(adError);
                }
            }
        });
    }

    public void initialize(Context context, String appId, AdLoadCallbackListener callback) {
        // A controller registered with setUBiXCustomController affects only launches that happen
        // after registration. Once isInit is true, no controller is consulted again.
        initialize(context, appId, controller == null ? new UBiXCustomController() : controller, callback);
    }
}
