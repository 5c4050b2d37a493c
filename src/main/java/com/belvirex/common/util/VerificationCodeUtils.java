/*
 * Builds the JSON request body for a verification-code call: common header, phone number, local
 * IPv4 address, slider flag, operate code and the service URL to use. The URL is a cached
 * unexpired value from shared preferences when present, otherwise a system property, otherwise a
 * test or production base chosen by the flags given to setEnvConfig.
 */
package com.belvirex.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.http.HeaderHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class VerificationCodeUtils {

	private static boolean sTmpEnv;
	private static boolean sForTesting;

	/**
	 * Both flags must be true to select the test base URL; any other combination gives the
	 * production one.
	 */
	public static void setEnvConfig(boolean tmpEnv, boolean forTesting) {
		sTmpEnv = tmpEnv;
		sForTesting = forTesting;
	}

	public static String getVerificationCodeJson(String phoneNo,String sliderFlag,int operate) {
		String serviceUrl = getBaseVerificationUrl();
		Map<String, Object> data = new HashMap<>();

		data.put("header", HeaderHelper.getV3Header2());//公共参数
		data.put("phone_no", phoneNo);
		data.put("remoteIp",getIPAddress());
		data.put("sliderFlag",sliderFlag);
		data.put("operate",operate);
        data.put("serviceUrl", serviceUrl);
        return new Gson().toJson(data);
	}

	private static String getBaseVerificationUrl() {
        // The cached URL is used only when it is non-empty and its stored expireTime is positive
        // and not yet past; a missing expiry, read as 0, falls through to the defaults.
        String url = SharedPrefsManager.getString("serviceUrl","");
        if (!TextUtils.isEmpty(url)) {
            long nowTime = System.currentTimeMillis();
            long expireTime = SharedPrefsManager.getLong("expireTime",0);
            if (expireTime > 0) {
                if (expireTime >= nowTime) {
                    return url;
                }
            }
        }

		// When the "belvirex.server" system property is set, it overrides both built-in bases.
		if (System.getProperty("belvirex.server") != null) return System.getProperty("belvirex.server");
		if (sTmpEnv && sForTesting) {
			return "https://test-api.service.example";
		} else {
			return "https://api.service.example";
		}

	}

	/**
	 * 获取本机第一个非回环的IPv4地址
	 */
	private static String getIPAddress() {
		// A host address containing a colon is IPv6 and is skipped. Returns null when no address
		// qualifies or when enumeration throws.
		try {
			//获得网络接口
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();//得到每一个网络接口绑定的所有ip
				Enumeration<InetAddress> ipAddr = intf.getInetAddresses();
				while (ipAddr.hasMoreElements()) {//遍历每一个接口绑定的所有ip
					InetAddress inetAddress = ipAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(":") == -1) {
						String ipaddress = inetAddress.getHostAddress();
						return ipaddress;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
