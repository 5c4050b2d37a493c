/*
 * A loading dialog with an animated GIF and a message, built fully in the constructor. The
 * two-argument constructor applies DialogTheme, while the three-argument one passes loadingType to
 * Dialog as its theme resource. show(int) shows the dialog first and then swaps the message for a
 * string resource.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class LoadingNewDialog extends Dialog {

    private Context context;
    private TextView mTvContent;
    private String loadingTxt ;

    public LoadingNewDialog(Context context, String txt){
        this(context, txt, R.style.DialogTheme);
    }

    public LoadingNewDialog(@NonNull Context context, String txt ,int loadingType) {
        super(context, loadingType);
        this.context = context;
        this.loadingTxt = txt;
        init();
    }

    private void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading_new, null);
        this.setContentView(v);

        ImageView iv_loading_animation = v.findViewById(R.id.loading_iv);
        mTvContent = v.findViewById(R.id.loading_tv);

        Glide.with(context)
                .asGif()
                .load(R.drawable.loading_new_icon)
                .into(iv_loading_animation);

        // A null txt gives empty text.
        mTvContent.setText(loadingTxt);
    }

    /**
     * Has an effect only if the layout provides loading_tv.
     */
    public void setContent(@StringRes int resId) {
        if (mTvContent != null){
            mTvContent.setText(resId);
        }
    }

    /**
     * Calling the inherited show() instead keeps the text given to the constructor.
     */
    public void show(@StringRes int resId) {
        super.show();
        setContent(resId);
    }
}
