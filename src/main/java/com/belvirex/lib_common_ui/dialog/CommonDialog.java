/*
 * A two-button prompt dialog with settable title, content, button labels, content alignment and
 * cancel behaviour. Both constructors store their arguments and then call init, which builds the
 * views once. Each button dismisses the dialog and then calls its NormalDialog listener. Unless
 * useAgain is true, that listener is cleared after its first call, so later taps only dismiss. The
 * setters let the caller change labels and listeners after construction.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Describe: 提示框
 */
public class CommonDialog extends Dialog {

    private Context context;
    private String titleName;
    private String contentName;
    private String okName;
    private String cancelName;
    /**
     * Governs both the back key and touches outside the dialog.
     */
    private boolean canCancel;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvCancel;
    private NormalDialog.OnButtonOkListener onButtonOkListener;
    private NormalDialog.OnButtonCancelListener onButtonCancelListener;
    /**
     * Alignment applied to the content text only.
     */
    private int gravity;
    /**
     * When false, each button listener is called at most once until it is set again.
     */
    private boolean useAgain;

    public CommonDialog(Context context, String titleName,String contentName, String okName, String cancelName,
                        boolean canCancel, NormalDialog.OnButtonCancelListener onButtonCancelListener,
                        NormalDialog.OnButtonOkListener onButtonOkListener) {
        // Defaults to centred content and one-shot listeners.
        this(context, titleName,contentName, okName, cancelName, canCancel, Gravity.CENTER, onButtonCancelListener, onButtonOkListener, false);
    }

    /**
     * @param gravity            内容文字对齐
     * @param useAgain           按钮事件是否可多次调用
     */
    public CommonDialog(Context context, String titleName, String contentName, String okName, String cancelName,
                        boolean canCancel, int gravity, NormalDialog.OnButtonCancelListener onButtonCancelListener,
                        NormalDialog.OnButtonOkListener onButtonOkListener, boolean useAgain) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.titleName = titleName;
        this.contentName = contentName;
        this.okName = okName;
        this.cancelName = cancelName;
        this.canCancel = canCancel;
        this.onButtonCancelListener = onButtonCancelListener;
        this.onButtonOkListener = onButtonOkListener;
        this.gravity = gravity;
        this.useAgain = useAgain;
        // Runs last, because init reads every field set above.
        init();
    }

    /**
     * Can also re-arm a listener that a one-shot tap has cleared.
     */
    public void setOnButtonOkListener(NormalDialog.OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
    }

    public void setOnButtonCancelListener(NormalDialog.OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }

    private void init() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        setContentView(root);

        tvTitle = root.findViewById(R.id.title_text);
        tvTitle.setText(titleName);
        tvContent = root.findViewById(R.id.content_text);
        tvContent.setText(contentName);
        tvContent.setGravity(gravity);

        tvOk = root.findViewById(R.id.tv_ok);
        tvCancel = root.findViewById(R.id.tv_cancel);

        tvOk.setText(okName);
        tvCancel.setText(cancelName);

        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs.
                dismiss();
                if (onButtonOkListener != null) {
                    onButtonOkListener.onClick();
                    // Clears the listener, so a repeated tap cannot run the action twice.
                    if (!useAgain) {
                        onButtonOkListener = null;
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onButtonCancelListener != null) {
                    onButtonCancelListener.onClick();
                    if (!useAgain) {
                        onButtonCancelListener = null;
                    }
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Width becomes 90% of the display width, for example 972 px on a 1080 px screen; the
        // context must be an Activity for the cast.
        lp.width = (int) (0.9*((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(lp);
    }

    /**
     * Null is ignored. This overload takes a String; a CharSequence argument goes to Dialog's own
     * setTitle instead.
     */
    public void setTitle(String title){
        if (tvTitle != null && title != null){
            tvTitle.setText(title);
        }
    }

    public void setContent(String content){
        if (tvContent != null && content != null){
            tvContent.setText(content);
        }
    }

    /**
     * Gives callers the content view for changes this class has no setter for.
     */
    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * Null labels are ignored.
     */
    public void setOKName(String okStr){
        if (okStr != null && tvOk != null){
            tvOk.setText(okStr);
        }
    }

    /**
     * Null labels are ignored.
     */
    public void setCancelName(String cancelStr){
        if (tvCancel != null && cancelStr != null){
            tvCancel.setText(cancelStr);
        }
    }


}
