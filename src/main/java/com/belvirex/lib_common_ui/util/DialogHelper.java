/*
 * A static entry point that builds the wiper sheet, shows it at once and returns it, so the caller
 * can close it later, for example with closeDismiss.
 */
package com.belvirex.lib_common_ui.util;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.WipersDialog;

/**
 * Shows the library's dialogs.
 */
public class DialogHelper {

    public static WipersDialog showWipersDialog(Activity activity, WipersDialog.OnWipersActionListener listener) {
        WipersDialog dialog = new WipersDialog(activity, listener);
        dialog.show();
        return dialog;
    }
}
