/*
 * Shows a one-time tip dialog per tab, remembered with a boolean flag in SharedPrefsManager.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.R;

/**
 * First-time hint on the algorithm install screen: how installing works (not-installed tab) or
 * where the installed algorithms are set up (installed tab). Each hint shows once per phone.
 */
public class AlgorithmInstallGuideDialog {

    /**
     * Separate keys, so each tab's hint is tracked on its own.
     */
    static final String KEY_UNINSTALLED = "algorithm_guide_uninstalled_shown";
    static final String KEY_INSTALLED = "algorithm_guide_installed_shown";

    public static void showGuide(Activity activity, boolean uninstalledTab) {
        String key = uninstalledTab ? KEY_UNINSTALLED : KEY_INSTALLED;
        if (activity == null || activity.isFinishing() || SharedPrefsManager.getBoolean(key, false)) {
            return;
        }
        // The flag is stored before the dialog is shown, so the hint counts as seen even if the
        // user leaves at once.
        SharedPrefsManager.putBoolean(key, true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(uninstalledTab ? R.string.algorithm_guide_uninstalled : R.string.algorithm_guide_installed)
                .setPositiveButton(R.string.got_it, null)
                .show();
    }
}
