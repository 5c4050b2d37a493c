/*
 * Stand-in for the 7moor customer-service SDK status bar helper,
 * com.m7.imkfsdk.utils.statusbar.StatusBarUtils (not served): dark or light status bar text.
 */
package com.m7.imkfsdk.utils.statusbar;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {
    public static void setTextDark(Activity activity, boolean dark) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
