/*
 * Sets up the IoTSmart SDK with a fixed mainland-China country, the production environment and the
 * published product scope, using the app key and secret supplied by the caller. init does nothing
 * for a null application and otherwise hands off to onInit. onInit ends by calling
 * setDebug(false), which overrides any earlier call to the public setDebug; to turn logging on,
 * call setDebug after init.
 */
package com.belvirex.common.ali;

import android.util.Log;

import com.aliyun.alink.linksdk.securesigner.SecurityImpl;
import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belvirex.basic.log.LogUtil;

public class SDKInitHelper {

    private static final String TAG = "SDKInitHelper";

    /**
     * Only the application is null-checked; the key and secret are passed to the SDK unchecked.
     */
    public static void init(AApplication application, String aliappkey, String appsecret) {
        if (application == null) {
            return;
        }
        onInit(application, aliappkey, appsecret);
    }

    public static void setDebug(boolean openLog) {
        IoTSmart.setDebug(openLog);
    }

    private static void onInit(AApplication application, String aliappkey, final String appsecret) {
        IoTSmart.InitConfig initConfig = new IoTSmart.InitConfig();
        initConfig.setRegionType(0);
        initConfig.setProductEnv("production");
        IoTSmart.Country country = new IoTSmart.Country();
        country.areaName = "China";
        country.code = "86";
        country.domainAbbreviation = "CN";
        country.isoCode = "CHN";
        country.pinyin = "ZhongGuoDaLu";
        // The country is set before IoTSmart.init runs; the callback only logs the result and does
        // not block initialization.
        IoTSmart.setCountry(country, new IoTSmart.ICountrySetCallBack() {
            @Override
            public void onCountrySet(boolean result) {
                LogUtil.d(TAG, "onCountrySet=" + result);
            }
        });

        Log.e("TAG", "aliappkey--1:"+aliappkey );
        IoTSmart.AppKeyConfig key = new IoTSmart.AppKeyConfig();
        key.appKey = aliappkey;
        key.appSecret = appsecret;
        initConfig.setAppKeyConfig(key);
        // 如果需要自定义 ISecurity处理 可参考 SecurityImpl()
        initConfig.setCustomSecurity(new SecurityImpl());
        // 正式环境
        IoTSmart.setProductScope("product_scope_published");

        // 初始化SDK
        IoTSmart.init(application, initConfig);

        /**
         是否打印日志
         */
        boolean openLog = false;
        LogUtil.i(TAG, "openLog = " + openLog);
        IoTSmart.setDebug(openLog);

        // 单独设置局域网查询ip的策略
        TmpSdk.setTmpAbilityConfigMap("KEY_ENABLE_LOCAL_SEARCH_GET_IP_ADDRESS", "false");
    }
}
