/*
 * Reports screen sizes in pixels: the physical size through the WindowManager's display, or the
 * window area from the resources' display metrics.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen sizes in px: the whole screen (real size) and the part the app gets.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    public static int getAppScreenWidth(Context context) {
        // The display metrics can be smaller than the real size because they may leave out areas
        // such as system bars.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the real size falls back to the app's size.
        if (manager == null) {
            point.x = getAppScreenWidth(context);
            point.y = getAppScreenHeight(context);
        } else {
            manager.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
