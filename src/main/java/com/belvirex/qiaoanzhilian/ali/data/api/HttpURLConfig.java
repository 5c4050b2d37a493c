/*
 * Holds mutable static base URLs for the REST clients, using RetrofitWrapper.toServer to map the
 * built-in domains. setServiceUrl and getServiceUrlInit both read the service URL and its expiry
 * that are cached in shared preferences, through getCachedServiceUrl.
 */
package com.belvirex.qiaoanzhilian.ali.data.api;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.http.RetrofitWrapper;

/**
 * The app's REST domains. V1 and V2 start on the production domain (or on the server named by the
 * belvirex.server setting); setServiceUrl moves V2 to the service domain fetched at start-up.
 */
public class HttpURLConfig {

    /**
     * The fields are public and non-final so that setServiceUrl can replace V2 at run time;
     * readers see whatever value the field holds when they read it.
     */
    public static String SERVER_DOMAIN_V1 = RetrofitWrapper.toServer("https://qacloudapi.vendorcloud.example");
    public static String SERVER_DOMAIN_V2 = RetrofitWrapper.toServer("https://qacloudapi.vendorcloud.example");

    /**
     * The test-server getters also pass through toServer, so the same setting mapping applies to
     * them.
     */
    public static String getTmpServerDomainV1() {
        return RetrofitWrapper.toServer("https://dubbotest.vendorcloud.example");
    }

    public static String getTmpServerDomainV2() {
        return RetrofitWrapper.toServer("https://dubbotest.vendorcloud.example");
    }

    /**
     * Switches V2 to the cached service domain while it is unexpired; otherwise V2 stays as it is.
     */
    public static void setServiceUrl() {
        String url = getCachedServiceUrl();
        if (!TextUtils.isEmpty(url)) {
            SERVER_DOMAIN_V2 = url;
        }
    }

    /**
     * The service domain handed to H5 pages: the cached one while unexpired, else the current V2.
     */
    public static String getServiceUrlInit() {
        String url = getCachedServiceUrl();
        return TextUtils.isEmpty(url) ? SERVER_DOMAIN_V2 : url;
    }

    /**
     * The serviceUrl stored by GetServiceUrlImpl, or null once expireTime (epoch ms) has passed or
     * when none is stored.
     */
    private static String getCachedServiceUrl() {
        String url = SharedPrefsManager.getString("serviceUrl", "");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        long expireTime = SharedPrefsManager.getLong("expireTime", 0);
        // An expireTime of 0, which is the default when nothing is stored, gives null. An expiry
        // one millisecond in the future, or exactly now, still returns the URL.
        return expireTime > 0 && expireTime >= System.currentTimeMillis() ? url : null;
    }
}
