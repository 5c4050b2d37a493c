/*
 * Shows a firmware-too-old dialog, allowing at most one on screen at a time; the dialog is kept in
 * a static field shared by every screen that calls this.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Guards for features a device's firmware is too old for.
 */
public class CommonGuarder {

    /**
     * Being static, it keeps the last dialog, and with it that dialog's activity, until a new one
     * replaces it.
     */
    private static CommonDialog1 sDialog;

    /**
     * Cloud storage needs newer firmware: tells the user so, and "upgrade" opens the device's
     * detail page, where the firmware is upgraded.
     */
    public static void guardFirmwareUpgrade(final Activity activity, final NewDeviceInfo deviceInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // While one dialog is showing, further calls return here, so repeated taps do not stack
        // dialogs.
        if (sDialog != null && sDialog.isShowing()) {
            return;
        }
        sDialog = new CommonDialog1(activity, activity.getString(R.string.tips),
                activity.getString(R.string.firmware_upgrade_for_cloud), activity.getString(R.string.go_upgrade),
                () -> {
                    // The lambda reads the static field when clicked. By then the field still
                    // holds this dialog, because no new one is created while it is showing.
                    sDialog.dismiss();
                    // With a null device, the button only dismisses the dialog.
                    if (deviceInfo != null) {
                        Router.toCameraDetailActivity(activity, deviceInfo);
                    }
                });
        sDialog.show();
    }
}
