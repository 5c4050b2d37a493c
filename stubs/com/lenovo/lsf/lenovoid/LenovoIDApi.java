/*
 * Stand-in for the Lenovo ID sign-in SDK entry com.lenovo.lsf.lenovoid.LenovoIDApi (not served).
 */
package com.lenovo.lsf.lenovoid;

import android.content.Context;

/**
 * The Lenovo ID account signed in on this phone (in Lenovo's own sign-in, outside the app) and the
 * service tickets it issues. Nobody is signed in unless setSignedInAccount says so; the ticket names the
 * signed-in account, which the stand-in account server takes as that Lenovo user.
 */
public class LenovoIDApi {

    private static volatile String sAccount;

    /** The stand-in's setting: who is signed in to Lenovo ID on this phone (null = nobody). */
    public static void setSignedInAccount(String account) {
        sAccount = account;
    }

    /** A service ticket for realm, answered to listener on the caller's thread. */
    public static void getStData(Context context, String realm, OnAuthenListener listener) {
        String account = sAccount;
        if (account == null || account.isEmpty()) {
            listener.onFinished(false, "USS-0100");
        } else {
            listener.onFinished(true, account);
        }
    }

    /** The signed-in Lenovo account name, or null. */
    public static String getUserName(Context context) {
        return sAccount;
    }
}
