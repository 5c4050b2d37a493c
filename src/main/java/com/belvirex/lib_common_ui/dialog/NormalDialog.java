/*
 * Keeps one process-wide helper that owns at most one waiting dialog, one loading dialog and one
 * function dialog at a time, plus listeners shared between them. Each show method replaces or
 * reuses the dialog it owns. Each dismiss method closes that dialog if it is showing and then
 * clears the field, so the matching isShow method turns false. Exceptions from window operations
 * are printed and swallowed rather than thrown. localDialog is the exception: it returns a new
 * dialog that the caller must close.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class NormalDialog {
    private static NormalDialog normalDialog;
    private Dialog waitingDialog;
    private ImageView iv_loading_animation;
    private AlertDialog loadingDialog;
    private CommonDialog functionDialog;
    private RelativeLayout dialogContent;
    private OnButtonCancelListener onButtonCancelListener;
    private OnButtonOkListener onButtonOkListener;
    DialogInterface.OnDismissListener dismissListener;
    TextView tv;

    /**
     * Created lazily; the second null check inside the lock stops two threads that both saw null
     * from building two instances.
     */
    public static NormalDialog getInstance() {
        if (normalDialog == null) {
            synchronized (NormalDialog.class) {
                if (normalDialog == null) {
                    normalDialog = new NormalDialog();
                }
            }
        }
        return normalDialog;
    }

    public Dialog getWaitingDialog() {
        return waitingDialog;
    }

    /**
     * Replaces any waiting dialog already showing. The view is inflated from ctx, so the label and
     * GIF belong to this new dialog.
     */
    public void showWaitingDialog(Activity ctx, String content, boolean canCancel) {
        if (ctx.isFinishing()) {
            return;
        }
        if (waitingDialog != null && waitingDialog.isShowing()) {
            dismissWaitingDialog();
        }
        View v = LayoutInflater.from(ctx).inflate(R.layout.show_loading_dialog, null);
        iv_loading_animation = v.findViewById(R.id.iv_loading_animation);
        Glide.with(ctx)
                .asGif()
                .load(R.drawable.loadding)
                .into(iv_loading_animation);
        try {
            waitingDialog = new Dialog(ctx, R.style.DialogTheme);
            // A transparent background and zero dim leave only the layout visible over the screen.
            waitingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            waitingDialog.getWindow().setDimAmount(0.0F);
            if (!waitingDialog.isShowing()) {
                waitingDialog.show();
            }
            waitingDialog.setContentView(v);

            // tv always points at this dialog's label. Its text is set only for non-empty content.
            tv = v.findViewById(R.id.tv_dialog_notice);
            if (!TextUtils.isEmpty(content)) {
                tv.setText(content);
            }

            waitingDialog.setCancelable(canCancel);
            // canCancel governs only Back; touching outside never closes this dialog.
            waitingDialog.setCanceledOnTouchOutside(false);
            //设置隐藏事件
            if (null != dismissListener){
                waitingDialog.setOnDismissListener(dismissListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs an earlier showWaitingDialog so that tv is set. For example,
     * time 30 appends "30s".
     */
    public void setTitleTime(Context ctx, long time) {
        tv.setText(ctx.getString(R.string.searching_device_hotspots_please_wait) + time + "s");
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isShowWaitingDialog() {
        if (waitingDialog == null) {
            return false;
        } else {
            return waitingDialog.isShowing();
        }
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            //只在所属Activity未销毁时关闭
            Context context = ((ContextWrapper) waitingDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                try {
                    if (!((Activity) context).isDestroyed()) {
                        if (waitingDialog.isShowing()) {
                            waitingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared even when nothing was dismissed, for example with a destroyed Activity or a
            // base context that is not an Activity.
            waitingDialog = null;
        }
    }

    /**
     * Reuses an existing loadingDialog, even one created from another context, but inflates a new
     * view on each call and sets it as the content, so dialogContent always refers to the latest
     * layout.
     */
    public void showLoadingDialog(Context context, boolean canCancel) {
        View v = LayoutInflater.from(context).inflate(R.layout.pulltorefresh_loading_dialog, null);
        dialogContent = v.findViewById(R.id.dialog_content);
        iv_loading_animation = v.findViewById(R.id.iv_loading_animation);
        Glide.with(context)
                .asGif()
                .load(R.drawable.loadding)
                .into(iv_loading_animation);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);

        // AlertDialog创建loadingDialog
        try {
            if (loadingDialog == null) {
                loadingDialog = builder.create();
            }
            // Show is skipped when the dialog is already visible, so a repeated call only swaps in
            // the new view and cancel flag.
            if (null != loadingDialog && !loadingDialog.isShowing()) {
                loadingDialog.show();
                if (dialogContent != null) {
                    dialogContent.setVisibility(View.VISIBLE);
                }
            }
            loadingDialog.setContentView(v);
            loadingDialog.setCancelable(canCancel);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the Back-key listener is not installed.
            return;
        }

        if (null != loadingDialog) {
            // When canCancel is set, Back hides the content, dismisses and consumes the key.
            // loadingDialog is cleared, so the next call builds a new dialog for its context.
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && canCancel && null != loadingDialog) {
                    if (dialogContent != null) {
                        dialogContent.setVisibility(View.GONE);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    return true;
                }
                // With canCancel false the key is not consumed, and the non-cancelable dialog
                // stays open.
                return false;
            });
        }
    }

    /**
     * Hides the content before dismissing, and clears the field even if dismiss throws.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (dialogContent != null) {
                    dialogContent.setVisibility(View.GONE);
                }

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * Any showing function dialog is closed and replaced; the new one receives the listeners held
     * at this moment.
     */
    public void showFunctionDialog(Context context, String title, String okText, String cancelText, String centerText, boolean canCancel) {
        if (functionDialog != null && functionDialog.isShowing()) {
            functionDialog.dismiss();
        }
        functionDialog = new CommonDialog(context, title, okText, cancelText, centerText, canCancel, onButtonCancelListener, onButtonOkListener);
        functionDialog.show();
    }

    public void dismissFunctionDialog() {
        if (functionDialog != null) {
            try {
                if (functionDialog.isShowing()) {
                    functionDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            functionDialog = null;
        }
    }

    public boolean isShowFunctionDialog() {
        if (functionDialog == null) {
            return false;
        } else {
            return functionDialog.isShowing();
        }
    }

    /*
        提示弹窗只有确定按钮
     */
    public void promptDialog(Context context, String content, String okText) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (null != onButtonOkListener) {
                    onButtonOkListener.onClick();
                    // The ok listener runs once and is then cleared, so a later showFunctionDialog
                    // gets none unless it is set again.
                    onButtonOkListener = null;
                }
            }
        });

        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also updates a live function dialog, so the listener can be set after showFunctionDialog.
     */
    public void setOnButtonOkListener(OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
        if (functionDialog != null) {
            functionDialog.setOnButtonOkListener(onButtonOkListener);
        }
    }

    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        // Like the ok setter, this also reaches a function dialog that is already built.
        this.onButtonCancelListener = onButtonCancelListener;
        if (functionDialog != null) {
            functionDialog.setOnButtonCancelListener(onButtonCancelListener);
        }
    }

    public interface OnButtonOkListener {
        void onClick();
    }

    public interface OnButtonCancelListener {
        void onClick();
    }

    /**
     * Builds and shows a new dialog on every call without storing it, so the caller must dismiss
     * it. It can be cancelled with Back but not by touching outside, and it has no dim.
     */
    public AlertDialog localDialog(Context context, String dialogText) {
        View v = LayoutInflater.from(context).inflate(R.layout.show_loading_dialog, null);
        iv_loading_animation = v.findViewById(R.id.iv_loading_animation);
        Glide.with(context)
                .asGif()
                .load(R.drawable.loadding)
                .into(iv_loading_animation);

        // AlertDialog创建localDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        AlertDialog localDialog = builder.create();
        if (!localDialog.isShowing()) {
            localDialog.show();
        }
        localDialog.setContentView(v);

        if (!TextUtils.isEmpty(dialogText)) {
            TextView tv_dialog_notice = v.findViewById(R.id.tv_dialog_notice);
            tv_dialog_notice.setText(dialogText);
        }

        localDialog.setCancelable(true);
        localDialog.setCanceledOnTouchOutside(false);
        localDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        localDialog.getWindow().setDimAmount(0.0F);
        return localDialog;
    }
}
