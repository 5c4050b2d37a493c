/*
 * Reads the status bar height from the system resources and the navigation bar's visibility from
 * the window's decor view.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status and navigation bar facts.
 */
public class BarUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The dimension is looked up by name in the android package; the result is in pixels, and
        // 0 when the system defines none.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the activity's window shows the navigation bar.
     */
    public static boolean isNavBarVisible(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            // Only direct children of the decor are checked; if no child has that id, the result
            // is false.
            if (child.getId() == android.R.id.navigationBarBackground) {
                return child.getVisibility() == View.VISIBLE
                        && (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
            }
        }
        return false;
    }
}
