package com.belvirex.biz_dm.config;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

/**
 * Features rolled out to part of the users, switched by the server's gray policy (kept in prefs).
 */
public class GrayPolicysConfig {

    /** Time album of cloud videos; pref "gray_policy_time_album". */
    public static boolean isOpenTimeAlum() {
        return SharedPrefsManager.getBoolean("gray_policy_time_album", false);
    }
}
