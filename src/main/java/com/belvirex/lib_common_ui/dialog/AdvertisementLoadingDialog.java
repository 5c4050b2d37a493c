/*
 * Shows an ad-reward progress dialog whose content is switched by setState between three states:
 * loading, loaded, and the added duration. The constructor inflates the layout and sizes the
 * window to 85% of the screen width. The context must be an Activity, because init casts it to
 * read the display width. setState can be called repeatedly on the same instance, and each call
 * rewrites the texts and visibilities for the chosen state.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class AdvertisementLoadingDialog extends Dialog {

    AppCompatImageView loadingIv;
    AppCompatTextView loadingTv;
    AppCompatTextView addDurationTv;

    private Context context;
    private int mState;
    private String content;


    public AdvertisementLoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    /**
     * State 1 plays an animated GIF through Glide, state 2 swaps in a check-mark image, and state
     * 3 hides the image and shows the duration line. Any other value only updates mState. adMinute
     * is read only in state 3.
     */
    public void setState(int state, String adMinute) {
        mState = state;
        // 1 广告加载中 2 加载完成 3 显示增加的时长
        if (state == 1) {
            Glide.with(context).asGif().load(R.drawable.loadding).into(loadingIv);
            loadingTv.setText(R.string.loading_advertisement);
            addDurationTv.setVisibility(View.GONE);
            loadingIv.setVisibility(View.VISIBLE);

        } else if (state == 2) {
            loadingIv.setImageResource(R.drawable.img_check_mark);
            loadingTv.setText(R.string.congratulations_1);
            addDurationTv.setVisibility(View.GONE);
            loadingIv.setVisibility(View.VISIBLE);

        } else if (state == 3) {
            content = String.format(context.getResources()
                    .getString(R.string.congratulations_2), adMinute);
            loadingTv.setText(content);

            // In state 3, adMinute must parse as an integer, or parseInt throws
            // NumberFormatException. For example, "5" becomes 5 * 60 = 300, so the label reads
            // "+300" followed by the minute string.
            int intAdMinute = Integer.parseInt(adMinute);
            String addSecond = String.valueOf(intAdMinute * 60);
            addDurationTv.setText("+" + addSecond + context.getResources().getString(R.string.minute));
            addDurationTv.setVisibility(View.VISIBLE);
            loadingIv.setVisibility(View.GONE);

        }
    }

    private void init() {
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_advertisement_loading, null);
        setContentView(parent);
        loadingIv = parent.findViewById(R.id.loading_iv);
        loadingTv = parent.findViewById(R.id.loading_tv);
        addDurationTv = parent.findViewById(R.id.add_duration_tv);

        Window dialogWindow = this.getWindow();

        // The width is first set to MATCH_PARENT and then overwritten with 85% of the display
        // width. For example, a 1080 px screen gives (int) 918.0 = 918.
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attrs);

        // This cast throws ClassCastException if the dialog was built with a non-Activity context.
        WindowManager wm = ((Activity) context).getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();

        attrs.width = ((int) (screenWidth * .85));
        dialogWindow.setAttributes(attrs);
    }
}
