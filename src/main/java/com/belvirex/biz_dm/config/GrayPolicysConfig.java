/*
 * Answers feature switches from the account's gray-policy map. It reads AccountManager on every
 * call, so a refreshed map takes effect at once.
 */
package com.belvirex.biz_dm.config;

import com.belvirex.common.AccountManager;

import java.util.Map;

/**
 * Features rolled out to part of the users, switched by the server's gray policies (the device list's
 * gray_policys, kept in AccountManager).
 */
public class GrayPolicysConfig {

    /** Time album of cloud videos; policy "time_album" = "Y". */
    public static boolean isOpenTimeAlum() {
        Map<String, String> policys = AccountManager.getGray_policys();
        // A null map or a missing key gives false; the match ignores case, so "y" also counts as
        // on.
        return policys != null && "Y".equalsIgnoreCase(policys.get("time_album"));
    }
}
