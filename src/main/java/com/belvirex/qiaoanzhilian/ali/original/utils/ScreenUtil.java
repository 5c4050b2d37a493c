/*
 * Converts dp to whole pixels with the context's display density; adding 0.5 before truncating
 * rounds, so 10 dp at density 2.75 gives 28.
 */
package com.belvirex.qiaoanzhilian.ali.original.utils;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class ScreenUtil {

    /** dp to whole pixels at the screen's density, rounded. */
    public static int convertDp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
