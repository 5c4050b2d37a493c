/*
 * Adds a status bar height lookup to QMUI's display helper by reading the platform dimension
 * resource directly.
 */
package com.belvirex.basic.util;

import android.content.Context;

/**
 * QMUI's display helper (dp2px, dpToPx, screen sizes, nav menu height) plus getStatusBarHeightNew.
 */
public class QMUIDisplayHelper extends com.qmuiteam.qmui.util.QMUIDisplayHelper {

    /**
     * The status bar height in px from the system dimension status_bar_height; 0 without one.
     */
    public static int getStatusBarHeightNew(Context context) {
        // getIdentifier yields 0 when no such resource exists, which is why only a positive id is
        // read.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
