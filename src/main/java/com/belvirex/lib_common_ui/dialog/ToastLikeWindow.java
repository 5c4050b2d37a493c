/*
 * Full-width, wrap-content popup window that shows an icon and a message. A tap on the action view
 * calls the listener's onAction, and a tap on the outer container dismisses the popup. Taps on the
 * inner background are taken by that view instead. setIconAndText fills the content after
 * construction.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * 提示框
 */
public class ToastLikeWindow extends PopupWindow {

    public static final int TOAST_LONG = 3000;

    private Context context;

    private ImageView mIvIcon;
    private TextView appCompatTextView;
    private OnReactiveListener listener;


    public ToastLikeWindow(Context context, OnReactiveListener listener) {
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_like_dialogue, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗口的高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗口的宽
        // The listener is called without a null check, so this tap needs a non-null listener from
        // the constructor.
        view.findViewById(R.id.tv_click_view).setOnClickListener((View v) -> {
            listener.onAction();
        });
        view.findViewById(R.id.fl_container).setOnClickListener(v -> dismiss());
        // Making the card clickable keeps taps on it from falling through to the container, whose
        // handler would dismiss the popup.
        view.findViewById(R.id.cl_bg).setOnClickListener(v -> {
        });//空的点击事件
        mIvIcon = view.findViewById(R.id.appCompatImageViewIcon);
        appCompatTextView = view.findViewById(R.id.appCompatTextView);
        QMUIConstraintLayout qmuiConstraintLayout = view.findViewById(R.id.cl_bg);
        qmuiConstraintLayout.setShadowColor(ContextCompat.getColor(context, R.color.C_7A_7A_7A));
        qmuiConstraintLayout.setShadowElevation(4);  //设置阴影扩散范围
    }


    /**
     * Both arguments are resource ids; the views are looked up in init, so this works any time
     * after construction.
     */
    public void setIconAndText(@DrawableRes int id, @StringRes int textId) {
        mIvIcon.setImageResource(id);
        appCompatTextView.setText(textId);
    }


    public interface OnReactiveListener {
        void onAction();

        void onBack(Dialog dialog);
    }


}
