/*
 * Stand-in for the Aliyun UI kit's dimension helper (com.aliyun.iot.link.ui.component.wheelview.DimensionUtil),
 * which is not served.
 */
package com.aliyun.iot.link.ui.component.wheelview;

import android.content.res.Resources;

public class DimensionUtil {

    /** dp to px with the screen density. */
    public static float dip2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
