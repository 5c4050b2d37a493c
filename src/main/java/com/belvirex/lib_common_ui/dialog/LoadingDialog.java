/*
 * A cancellable loading dialog with an animated GIF and an optional message. Only the constructor
 * taking a String inflates the layout. The other constructors leave tv_setting null, so setText on
 * them stores the text without showing it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class LoadingDialog extends Dialog {
    private TextView tv_setting;
    /**
     * Last text passed in; it is kept even when there is no label to show it.
     */
    private String text;

    public LoadingDialog(@NonNull Context context) {
        super(context);

    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LoadingDialog(Context context, String text) {
        super(context, R.style.DialogTheme);
        this.text = text;
        View v = LayoutInflater.from(context).inflate(R.layout.show_loading_dialog, null);
        this.setContentView(v);
        ImageView iv_loading_animation = v.findViewById(R.id.iv_loading_animation);
        // Glide plays the GIF resource in the image view, with its loading tied to the given
        // context.
        Glide.with(context).asGif().load(R.drawable.loadding).into(iv_loading_animation);
        tv_setting = v.findViewById(R.id.tv_dialog_notice);
        // A null text leaves the label as the layout defines it.
        if (tv_setting != null && this.text != null)
            tv_setting.setText(this.text);
        // Back cancels the dialog, but touching outside does not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    public void setText(String txt) {
        this.text = txt;
        // A null argument still replaces the stored text but leaves the label unchanged.
        if (tv_setting != null && txt != null)
            tv_setting.setText(txt);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
