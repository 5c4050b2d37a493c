/*
 * Stand-in for the Tmall Genie SDK's status-bar helper (com.alibaba.ailabs.tg.utils.StatusBarUtil), which is
 * not served.
 */
package com.alibaba.ailabs.tg.utils;

import android.content.Context;

public class StatusBarUtil {

    /** The system's status_bar_height dimension, 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
