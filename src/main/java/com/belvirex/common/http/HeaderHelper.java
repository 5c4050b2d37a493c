/*
 * Builds the request header maps in layers. getV3Header1 gives the app and phone fields, and
 * getV3Header2 adds the account fields on top. Every other builder starts from getV3Header2 and
 * adds device or category fields. Each call returns a new mutable HashMap with a fresh seqno, so
 * callers may add keys without touching other requests.
 */
package com.belvirex.common.http;

import android.os.Build;

import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The "header" object of every REST body: a new seqno, the app and phone, and, once logged in, the
 * account (user_id, token). Device calls add device_list: the ids as a list in v2, the one id in v3.
 */
public class HeaderHelper {

    /**
     * No account: login, register, verification codes.
     */
    public static Map<String, Object> getV3Header1() {
        Map<String, Object> header = new HashMap<>();
        // The 36-character UUID minus its four dashes leaves 32 hex characters, the same form
        // CommonUtil.getSeqno produces.
        header.put("seqno", UUID.randomUUID().toString().replace("-", ""));
        header.put("package_name", CommonManager.sAppId);
        header.put("client_version", AppUtil.getAppVersionName());
        header.put("phone_model", Build.MODEL);
        header.put("language", Locale.getDefault().getLanguage());
        return header;
    }

    /**
     * Account-level calls.
     */
    public static Map<String, Object> getV3Header2() {
        Map<String, Object> header = getV3Header1();
        // Values are read from AccountManager at each call, so a header built earlier keeps what
        // AccountManager returned then and is not updated later.
        header.put("user_id", AccountManager.getUserId());
        header.put("token", AccountManager.getToken());
        return header;
    }

    /**
     * Calls about one device.
     */
    public static Map<String, Object> getV3Header3(String deviceId) {
        Map<String, Object> header = getV3Header2();
        header.put("device_list", deviceId);
        return header;
    }

    /**
     * The service-address query, sent before and after login.
     */
    public static Map<String, Object> getV3HeaderService() {
        // Same fields as getV3Header2; before login, user_id and token are whatever AccountManager
        // returns at that moment.
        return getV3Header2();
    }

    /**
     * Account-level calls of the v5 API (device list, search).
     */
    public static Map<String, Object> getV5Header() {
        return getV3Header2();
    }

    public static Map<String, Object> getV2Header(List<String> deviceIds) {
        Map<String, Object> header = getV3Header2();
        // A null list becomes an empty device_list. A given list is copied, so changing it after
        // the call leaves the header as it was.
        header.put("device_list", deviceIds == null ? new ArrayList<String>() : new ArrayList<>(deviceIds));
        return header;
    }

    public static Map<String, Object> getV2Header(String deviceId) {
        // A null id gives a one-element list holding null, not an empty list.
        return getV2Header(Collections.singletonList(deviceId));
    }

    public static Map<String, Object> getV2Header(String deviceId, String categoryId) {
        Map<String, Object> header = getV2Header(deviceId);
        header.put("category_id", categoryId);
        return header;
    }
}
