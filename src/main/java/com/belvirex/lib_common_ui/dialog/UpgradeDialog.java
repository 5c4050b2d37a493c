/*
 * A progress dialog: the caller pushes each new percentage through setProgressNum, which moves the
 * bar and rewrites the label together.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Progress of a device firmware upgrade, 0 to 100 %.
 */
public class UpgradeDialog extends Dialog {
    private final TextView progressNumTv;
    private final ProgressBar progressBar;

    public UpgradeDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade_algorithm, null);
        progressNumTv = view.findViewById(R.id.progress_num_tv);
        progressBar = view.findViewById(R.id.progress_bar);
        setContentView(view);
        // Sets the bar and label to 0 before the first real update arrives.
        setProgressNum(0);
    }

    /**
     * The value is not clamped here: the bar limits it to its own range, while the text shows the
     * number as given, so 120 fills the bar but reads 120.
     */
    public void setProgressNum(int progress) {
        progressBar.setProgress(progress);
        progressNumTv.setText(getContext().getString(R.string.upgrading_progress, progress));
    }
}
