/*
 * Builds the shared dialog_normal message dialog that most dialogs in this package extend. The
 * constructor inflates the layout, fills the title, text and two buttons, and routes button clicks
 * to onCancelClick and onOkClick. Subclasses keep the layout and change behaviour by overriding
 * those two hooks. They change text after construction through the protected TextViews and the two
 * setters.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Base of the plain message dialogs: a title, a text and up to two buttons (layout dialog_normal).
 * An empty title or button text hides that view. Both buttons close the dialog unless a subclass
 * handles them.
 */
public class BaseTextDialog extends Dialog {
    protected final TextView tvTitle;
    protected final TextView tvContent;
    protected final TextView tvCancel;
    protected final TextView tvOk;

    public BaseTextDialog(Context context, String title, CharSequence content, String cancel, String ok) {
        super(context, R.style.DialogTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        tvTitle = root.findViewById(R.id.title_text);
        tvContent = root.findViewById(R.id.content_text);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvOk = root.findViewById(R.id.tv_ok);
        setTitleText(title);
        tvContent.setText(content);
        setButtonText(tvCancel, cancel);
        setButtonText(tvOk, ok);
        // Clicks go through the overridable hooks rather than fixed actions, so a subclass
        // override takes effect even though the listeners are registered here in the base
        // constructor.
        tvCancel.setOnClickListener(v -> onCancelClick());
        tvOk.setOnClickListener(v -> onOkClick());
        setContentView(root);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
        // Calling this again with non-empty text makes a hidden title visible again, so the title
        // can be changed in both directions after construction.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Static so subclasses can apply the same empty-means-GONE rule to any button, as
     * CommonOptionDialog does for the cancel label.
     */
    protected static void setButtonText(TextView button, String text) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void onCancelClick() {
        dismiss();
    }

    protected void onOkClick() {
        dismiss();
    }
}
