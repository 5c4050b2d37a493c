/*
 * A toast-style dialog pinned full width to the bottom of the screen, showing an icon, a title and
 * a tappable action text, with its outcomes reported through OnReactiveListener. The constructor
 * stores the inputs and builds the view at once, so the title, icon and action are set before
 * show. updateTips can later swap the title and icon and hide the action. lazyDismiss closes the
 * dialog after a delay if it is still on screen. The listener is called without a null check on
 * the action tap and on back, so callers must pass one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvirex.qiaoanzhilian.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ToastLikeDialog extends Dialog {

    /**
     * Delay in milliseconds used by lazyDismiss: 3 * 1000 = 3000 ms.
     */
    public static final int TOAST_LONG = 3 * 1000;

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    private static final byte SHOW_VIDEO_DIALOG = 35;

    private int showTime = TOAST_LONG;

    private final Context context;
    private final OnReactiveListener listener;
    private final String title;
    private final String content;
    private final int picId;
    private TextView clickAction;
    private TextView mTvTitle;
    private ImageView ivIcon;

    public ToastLikeDialog(Context context, String title, String content, int pic_id, OnReactiveListener listener) {
        super(context, R.style.ToastLikeDialogTheme);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.picId = pic_id;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(context).inflate(R.layout.toast_like_dialog_up, null);
        setContentView(root);
        // out_rect is the area around the card; tapping it closes the dialog without calling the
        // listener.
        root.findViewById(R.id.out_rect).setOnClickListener(v -> {
            dismiss();
        });

        // 拦截内容区域点击，避免触发外部关闭
        root.findViewById(R.id.cl_bg).setOnClickListener(v -> {

        });

        clickAction = root.findViewById(R.id.tv_click_view);
        clickAction.setText(content);
        // The action text shows the content string passed in, and the dialog itself is handed to
        // onAction so the listener can dismiss or update it.
        clickAction.setOnClickListener(v -> {
            listener.onAction(this);
        });
        mTvTitle = root.findViewById(R.id.appCompatTextView);
        mTvTitle.setText(title);
        ivIcon = root.findViewById(R.id.appCompatImageViewIcon);
        ivIcon.setImageResource(picId);
        QMUIConstraintLayout qmuiCl = root.findViewById(R.id.cl_bg);
        qmuiCl.setShadowColor(ContextCompat.getColor(context, R.color.C_7A_7A_7A));
        qmuiCl.setShadowElevation(4);
        // The window size and gravity are applied after the content view is set; the guard skips
        // this when there is no window.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

    }


    /**
     * Reads back the text on screen, so after updateTips it returns the resource text, not the
     * constructor title.
     */
    public String getTitleString() {
        return mTvTitle.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // The default Dialog handling runs first and cancels the dialog when it is cancelable;
        // onBack is called after that.
        super.onBackPressed();
        listener.onBack();
    }

    public void showDialog() {
        show();
    }

    /**
     * tipsId and icon are resource ids. A showStatus of true hides the action text, and false
     * shows it again.
     */
    public void updateTips(int icon, int tipsId, boolean showStatus) {
        mTvTitle.setText(tipsId);
        ivIcon.setImageResource(icon);
        clickAction.setVisibility(showStatus ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing unless the dialog is showing now. The delayed task is posted on the title view
     * and checks again when it fires, because the dialog may already be closed by then. It also
     * skips dismissing when the host Activity is finishing or destroyed, since that Activity's
     * window may be gone. Any exception in the task is caught and printed rather than thrown on
     * the UI thread.
     */
    public void lazyDismiss() {
        if (isShowing()) {
            if (mTvTitle != null) {
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isShowing()) {
                                if (context instanceof Activity) {
                                    if (!((Activity) context).isFinishing() &&!((Activity) context).isDestroyed()
                                    ) {
                                        dismiss();
                                    }
                                } else {
                                    dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, TOAST_LONG);
            }
        }
    }

    public interface OnReactiveListener {
        void onAction(ToastLikeDialog dialog);

        void onBack();
    }

}
