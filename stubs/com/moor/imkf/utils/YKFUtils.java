/*
 * Stand-in for the 7moor customer-service SDK setup, com.moor.imkf.utils.YKFUtils (not served):
 * keeps the application context.
 */
package com.moor.imkf.utils;

import android.content.Context;

public class YKFUtils {
    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
