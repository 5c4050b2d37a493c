/*
 * Dialog showing an upgrade progress value as both a number and a progress bar, sized to 85
 * percent of the display width. setProgressNum updates both views together.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class UpgradeAlgorithmDialog extends Dialog {

    private TextView progressNumTv;
    private Context context;
    private int progressNum;
    private ProgressBar progressBar;


    public UpgradeAlgorithmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    /**
     * 设置进度
     *
     * @param progressNum 进度
     */
    public void setProgressNum(int progressNum) {
        // The bar clamps the value to its own range while the text shows it as given.
        this.progressNum = progressNum;
        progressNumTv.setText(String.valueOf(progressNum));
        progressBar.setProgress(progressNum);
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_algorithm, null);
        setContentView(view);
        progressNumTv = view.findViewById(R.id.progress_num_tv);
        progressBar = view.findViewById(R.id.progress_bar);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 equals MATCH_PARENT; the width is then replaced by 85 percent of the display width,
        // e.g. 1080 px gives 918, truncated to int. The context must be an Activity or the cast
        // throws ClassCastException.
        attributes.width = -1;
        window.setAttributes(attributes);
        attributes.width = (int) (0.85 * (((Activity) context).getWindowManager().getDefaultDisplay().getWidth()));
        window.setAttributes(attributes);
    }
}
