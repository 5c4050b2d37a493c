/*
 * Stand-alone message dialog on dialog_common1, separate from BaseTextDialog. Everything is fixed
 * in the constructor, and only the confirm view reacts to clicks.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

/**
 * Message dialog with a title, a text and one confirm button. The button calls the KnowListener;
 * with no listener it just closes the dialog. An empty title is hidden, an empty confirm text
 * keeps the default.
 */
public class CommonDialog1 extends Dialog {

    public interface KnowListener {
        void clickKnow();
    }

    public CommonDialog1(@NonNull Context context, String title, String content, String confirm, KnowListener knowListener) {
        super(context, R.style.DialogTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_common1, null);
        TextView titleTv = root.findViewById(R.id.title_tv);
        TextView contentTv = root.findViewById(R.id.content_tv);
        TextView confirmTv = root.findViewById(R.id.confirm_tv);
        // A null or empty title is hidden with GONE, and there is no setter, so the title cannot
        // be changed after construction.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        contentTv.setText(content);
        // An empty or null confirm text leaves the text that the layout already gives confirm_tv,
        // rather than hiding the button as BaseTextDialog would.
        if (!TextUtils.isEmpty(confirm)) {
            confirmTv.setText(confirm);
        }
        // When a listener is given, the dialog stays open after the click, so clickKnow is
        // responsible for dismissing it.
        confirmTv.setOnClickListener(v -> {
            if (knowListener != null) {
                knowListener.clickKnow();
            } else {
                dismiss();
            }
        });
        setContentView(root);
    }
}
