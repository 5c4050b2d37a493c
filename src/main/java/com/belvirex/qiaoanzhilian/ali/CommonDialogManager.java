/*
 * Shows a device's cloud-storage offer dialog and first records in shared preferences that it has
 * been shown.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Dialogs several screens show the same way.
 */
public class CommonDialogManager {

    /**
     * The free cloud-storage offer ("red packet") of a device of the user's own that has one to
     * claim: shown once per device (SHOW_RED_PKG + uid turns false), the OK button opens the
     * claim page.
     */
    public static void showRedPkgDialog(final Activity activity, final NewDeviceInfo deviceInfo) {
        if (activity == null || activity.isFinishing() || deviceInfo == null) {
            return;
        }
        // The flag is cleared before the dialog is even built, so the offer counts as shown even
        // if the user closes it without claiming it.
        SharedPrefsManager.putBoolean("SHOW_RED_PKG" + deviceInfo.getUId(), false);
        CloudStorageDialog dialog = new CloudStorageDialog(activity, true);
        // OK passes the activity and device captured here to VasProvisionModelImpl to open the
        // claim page.
        dialog.setButtonOkListener(() ->
                VasProvisionModelImpl.getInstance().vasOpenDetail(activity, deviceInfo, true, null, false));
        dialog.showUnattendedDialog(activity);
    }
}
