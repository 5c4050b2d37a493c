/*
 * Stand-in for the Aliyun IoT SDK's entry point (com.aliyun.iot.aep.sdk.IoTSmart), which is not served.
 * It keeps the configuration the app hands it; requests go to the stand-in server whatever the country
 * or environment.
 */
package com.aliyun.iot.aep.sdk;

import android.app.Application;

import com.aliyun.alink.linksdk.securesigner.SecurityImpl;

public class IoTSmart {

    private static volatile Application application;
    private static volatile InitConfig initConfig;
    private static volatile Country country;
    private static volatile String productScope;
    private static volatile boolean debug;

    public static void init(Application app, InitConfig config) {
        application = app;
        initConfig = config;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    /** Sets the account's country; reports false for a country without an ISO code. */
    public static void setCountry(Country c, ICountrySetCallBack callBack) {
        boolean ok = c != null && c.isoCode != null && !c.isoCode.isEmpty();
        if (ok) {
            country = c;
        }
        if (callBack != null) {
            callBack.onCountrySet(ok);
        }
    }

    public interface ICountrySetCallBack {
        void onCountrySet(boolean result);
    }

    public static class Country {
        public String areaName;
        public String code;
        public String domainAbbreviation;
        public String isoCode;
        public String pinyin;
    }

    public static class AppKeyConfig {
        public String appKey;
        public String appSecret;
    }

    public static class InitConfig {
        private int regionType;
        private String productEnv;
        private AppKeyConfig appKeyConfig;
        private SecurityImpl customSecurity;

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setProductEnv(String productEnv) {
            this.productEnv = productEnv;
            return this;
        }

        public InitConfig setAppKeyConfig(AppKeyConfig appKeyConfig) {
            this.appKeyConfig = appKeyConfig;
            return this;
        }

        public InitConfig setCustomSecurity(SecurityImpl security) {
            this.customSecurity = security;
            return this;
        }
    }
}
