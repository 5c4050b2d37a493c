/*
 * Stand-in for the BeiZi (AdHub) ad SDK entry point, com.beizi.fusion.BeiZis (not served): keeps
 * the app id. No network.
 */
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static volatile String appId;

    public static void init(Context context, String appId) {
        BeiZis.appId = appId;
    }
}
