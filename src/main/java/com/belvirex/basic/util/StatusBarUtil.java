/*
 * Adjusts an activity's window flags, system UI visibility bits and status bar colour. The
 * transparent and coloured modes both clear the translucent flag and ask the window to draw the
 * bar background, which setStatusBarColor needs to take effect. Text colour only toggles the
 * light-status-bar bit, so it can be set before or after either mode.
 */
package com.belvirex.basic.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.RoundedCorner;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour, transparency and text colour of an activity.
 */
public class StatusBarUtil {

    /**
     * Content is laid out under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORing into the current bits keeps other visibility flags; LAYOUT_FULLSCREEN lets content
        // draw under the bar and LAYOUT_STABLE keeps the insets fixed as bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The image behind the screen (splash) shows through the status bar.
     */
    public static void setStatusBarImage(Activity activity) {
        setTransparent(activity);
    }

    /**
     * color is a colour resource id or a colour value (callers pass either).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // The top byte of an app resource id is 0x7f and of a platform one 0x01; an opaque colour
        // such as 0xFF2196F3 has top byte 0xFF and skips the lookup.
        int top = color >>> 24;
        if (top == 0x7f || top == 0x01) {
            try {
                color = ContextCompat.getColor(activity, color);
            } catch (Resources.NotFoundException e) {
                // not a resource id: use the value as a colour
            }
        }
        setStatusBarColor(activity.getWindow(), color);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar text and icons, for light backgrounds.
     */
    public static void setStatusBarTextColorBlack(Activity activity) {
        setStatusBarTextColorBlack(activity, true);
    }

    /**
     * Dark text and icons when black, light ones otherwise.
     */
    public static void setStatusBarTextColorBlack(Activity activity, boolean black) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other visibility flag is kept.
        decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar text and icons, for dark backgrounds.
     */
    public static void setStatusBarTextColorWrite(Activity activity) {
        setStatusBarTextColorBlack(activity, false);
    }

    public static int getStatusBarHeight(Activity activity) {
        return QMUIDisplayHelper.getStatusBarHeightNew(activity);
    }

    /**
     * Whether the screen has rounded (curved) corners at the bottom, where controls may be cut off.
     */
    public static boolean isQuScreen(Activity activity) {
        // RoundedCorner and getRoundedCorner exist from API 31, so older devices always report
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached, so calling too early returns
        // false.
        if (insets == null) {
            return false;
        }
        // Only the bottom-left corner is checked; a positive radius counts as rounded.
        RoundedCorner corner = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
        return corner != null && corner.getRadius() > 0;
    }
}
