package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.text.method.LinkMovementMethod;

import com.belvirex.lib_common_ui.R;

/**
 * Help text for an offline device; setContent may carry clickable spans (links are active).
 */
public class OfflineHelpDialog extends BaseTextDialog {

    public OfflineHelpDialog(Activity activity, String title, String content) {
        super(activity, title, content, null, activity.getString(R.string.iknow));
        // LinkMovementMethod makes ClickableSpans in the text respond to taps, and it stays in
        // place for text set later with setContent.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }
}
