/*
 * Converts dp to whole pixels with one static density shared by all callers.
 */
package com.belvirex.lib_common_ui.view.leftslide;

import android.content.res.Resources;

/**
 * dp to px with the screen density (set by setDensity, else the system's).
 */
public class DPIUtil {
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void setDensity(float density) {
        DPIUtil.density = density;
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dip * density + 0.5f);
    }
}
