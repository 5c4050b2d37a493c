/*
 * Writes push data into shared preferences through SharedPrefsManager, using only stored values
 * and the arguments. setupPushAlias copies the stored login user id into one fixed key.
 * onReportToken keeps one token per channel, and a newer token for the same channel replaces the
 * older one.
 */
package com.belvirex.push;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;

/**
 * Ties the phone's push registration to the signed-in account: the alias is the account's user
 * id, and each push service's device token is kept per channel. No vendor push SDK is part of
 * this build, so both stay on the phone for the push layer to hand over.
 */
public class PushHelper {

    private static final String TAG = "PushHelper";
    public static final String KEY_PUSH_ALIAS = "push_alias";
    /**
     * This is a prefix: the channel's enum name is appended, so a HUAWEI token is stored under
     * "push_token_HUAWEI".
     */
    public static final String KEY_PUSH_TOKEN = "push_token_";

    /** The alias becomes the stored user id; without a signed-in account nothing changes. */
    public static void setupPushAlias(Context context) {
        String userId = SharedPrefsManager.getString("login_userid", "");
        // Both a missing key, which reads as the "" default, and an empty stored id end here,
        // leaving any earlier alias in place.
        if (TextUtils.isEmpty(userId)) {
            LogUtil.i(TAG, "no account, no push alias");
            return;
        }
        SharedPrefsManager.putString(KEY_PUSH_ALIAS, userId);
    }

    /** A push service handed out a device token; an empty one is dropped. */
    public static void onReportToken(String token, PushChannel channel) {
        // The null channel check must come first, because channel.name() below would throw on
        // null.
        if (TextUtils.isEmpty(token) || channel == null) {
            return;
        }
        SharedPrefsManager.putString(KEY_PUSH_TOKEN + channel.name(), token);
    }
}
