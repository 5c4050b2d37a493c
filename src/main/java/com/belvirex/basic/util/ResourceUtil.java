/*
 * Looks up string resources through the application context, so no Activity is needed.
 */
package com.belvirex.basic.util;

import com.belvirex.basic.app.BasicApplication;

/**
 * Resources of the application context.
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return BasicApplication.getAppContext().getString(resId);
    }
}
