/*
 * Converts density-independent pixels to device pixels with the display density, rounding to the
 * nearest pixel.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.content.Context;

/**
 * dp / px conversion with the screen's density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28. Negative input truncates toward zero instead, so -10dp gives -27.
        return (int) (dpValue * scale + 0.5f);
    }
}
