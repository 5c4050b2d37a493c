/*
 * Presents an ad-reward offer dialog whose title, watch-button text and message depend on a state
 * from 1 to 4, with buttons to buy directly, watch an ad, or close. The constructor inflates the
 * layout and wires the buttons at once, so setmState can be called any time after construction to
 * fill in the texts. Buy and watch dismiss the dialog and then notify the listener; close only
 * dismisses.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.R;

public class InCentiveAdvertisingDialog extends Dialog {
    private Context context;
    /**
     * May be null; the buy and watch buttons then only dismiss.
     */
    private OnClickListener mOnClickListener;
    private int mState;
    /**
     * Holds the last formatted message. A state outside 1 to 4 therefore sets the message to the
     * previous one, or to empty text before any valid state.
     */
    private String content;

    AppCompatTextView dialogTitle;
    AppCompatTextView dialogContent;
    AppCompatTextView tvDirectPurchasing;
    AppCompatTextView tvGoWatch;
    AppCompatImageView ivClose;

    /**
     * @param state 1-4，决定标题、按钮文字和提示内容
     * @param count 填入提示内容中的参数
     */
    public void setmState(int state,String count) {
        this.mState = state;
        // 1.激活
        if (state == 1) {
            dialogTitle.setText(R.string.activate_for_free);
            tvGoWatch.setText(R.string.go_watch_the_free_activation);
            content = String.format(context.getResources()
                    .getString(R.string.watch_ads_for_free_activation_1),count);
        } else if (state == 2) {
            dialogTitle.setText(R.string.extend_the_viewing_duration);
            tvGoWatch.setText(R.string.go_watch_and_get_it_for_free);
            content = String.format(context.getResources()
                    .getString(R.string.watch_ads_for_free_activation_2),count);
        } else if(state ==3 ) {
            dialogTitle.setText(R.string.watching_for_less_than_an_hour);
            tvGoWatch.setText(R.string.go_watch_and_get_it_for_free);
            content = String.format(context.getResources()
                    .getString(R.string.watch_ads_for_free_activation_2),count);
        }else if (state == 4){
            dialogTitle.setText(R.string.duration_exhausted);
            tvGoWatch.setText(R.string.go_watch_and_get_it_for_free);
            content = String.format(context.getResources()
                    .getString(R.string.watch_ads_for_free_activation_2),count);
        }
        dialogContent.setText(content);
    }

    public InCentiveAdvertisingDialog(Context context,
                                      OnClickListener clickListener) {
        // DialogTheme is applied here, before init inflates the layout.
        super(context, R.style.DialogTheme);
        this.context = context;
        mOnClickListener = clickListener;
        init();
    }

    /**
     * Requires context to be an Activity, because the dialog width is taken from its window
     * manager.
     */
    private void init() {
        View v = LayoutInflater.from(context).inflate(
                R.layout.dialog_incentive_advertising, null);
        this.setContentView(v);
        dialogTitle = v.findViewById(R.id.dialog_title);
        dialogContent =  v.findViewById(R.id.dialog_content);
        tvDirectPurchasing = v.findViewById(R.id.tv_direct_purchasing);
        tvGoWatch =  v.findViewById(R.id.tv_go_watch);
        ivClose =  v.findViewById(R.id.iv_close);
        tvDirectPurchasing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onDirectPurchasing();
                }
            }
        });
        tvGoWatch.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onGoWatch();
            }
        });
        // Closing sends no callback.
        ivClose.setOnClickListener(view -> dismiss());

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // The MATCH_PARENT width just set is overwritten with 85 percent of the display width,
        // truncated to an int; a 1080 px display gives 918 px.
        layoutParams.width = (int) (((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth() * 0.85);
        window.setAttributes(layoutParams);

    }

    public interface OnClickListener {
        void onDirectPurchasing();
        void onGoWatch();
    }

}
