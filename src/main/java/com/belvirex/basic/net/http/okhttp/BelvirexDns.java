/*
 * Resolves hostnames for OkHttp through the system resolver first. When that fails for a host
 * contained in serverUrl, it retries with defaultUrl and then with the fixed serverIp. The three
 * static strings are shared settings that callers fill in before lookups.
 */
package com.belvirex.basic.net.http.okhttp;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class BelvirexDns implements Dns {

    public static final String TAG = "JA_Dns";
    public static String serverUrl = "";  //服务器域名
    public static String serverIp = "";   //服务器本地ip
    public static String defaultUrl = ""; //默认域名


    public static BelvirexDns newInstance() {
        LogUtil.d(TAG, "new instance");
        return new BelvirexDns();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        LogUtil.d(TAG, String.format(" serverUrl：%s, hostName:%s", serverUrl, hostname));
        try {
            return SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            // contains is a substring test, so any hostname appearing inside serverUrl qualifies,
            // and defaultUrl itself is excluded so the same name is not retried.
            if (serverUrl.contains(hostname) && !TextUtils.equals(defaultUrl, hostname)) {
                try {
                    return SYSTEM.lookup(defaultUrl);
                } catch (Exception exception) {
                    if (!TextUtils.isEmpty(serverIp) && serverUrl.contains(hostname)) {
                        // Reached only after the defaultUrl lookup also failed, and otherwise
                        // control falls through to rethrow the original UnknownHostException.
                        return Arrays.asList(InetAddress.getAllByName(serverIp));
                    }
                }
            }
            throw e;
        }
    }
}
