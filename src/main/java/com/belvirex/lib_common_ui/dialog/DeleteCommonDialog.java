/*
 * A confirm dialog for delete-style prompts. It shows a title and description only when they are
 * non-empty. Cancel just dismisses. Sure calls the listener's onSure and then dismisses. The
 * window is sized to 90% of the screen width.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Describe: 提示框
 */
public class DeleteCommonDialog extends Dialog {

    private Context context;
    private ClickListener mClickListener;
    private String title;
    private String desc;
    private TextView sureTv;

    public DeleteCommonDialog(Context context, String title, String desc, ClickListener clickListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.desc = desc;
        mClickListener = clickListener;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_delete_common, null);
        setContentView(root);
        TextView titleTv = root.findViewById(R.id.title_tv);
        TextView descTv = root.findViewById(R.id.desc_tv);
        TextView cancelTv = root.findViewById(R.id.cancel_tv);
        sureTv = root.findViewById(R.id.sure_tv);
        // The title view is made visible and filled only when the text is non-empty; the
        // description is handled the same way.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(desc);
        }
        // Cancel gives no callback.
        cancelTv.setOnClickListener(v -> dismiss());
        // The callback runs before dismiss, while the dialog is still showing.
        sureTv.setOnClickListener(v -> {
            if (null != mClickListener) {
                mClickListener.onSure();
            }
            dismiss();
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // 90% of the display width; the context must be an Activity for the cast.
        lp.width = (int) (0.9 * ((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(lp);
    }

    /**
     * res is a string resource id. sureTv is set up in the constructor, so this works at any time
     * after construction.
     */
    public void setSureText(int res) {
        sureTv.setText(res);
    }

    public interface ClickListener {
        void onSure();
    }

}
