/*
 * Connects CloudCauseActivity's view fields and its back button to the views of a layout. The
 * constructor looks up each id under the given root view, assigns the found views straight into
 * the activity's package-private fields and attaches one click listener, and unbind later reverses
 * all of it. A binding can be unbound only once. The activity must not use its view fields
 * afterwards, because they are null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudCauseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings are already cleared.
     */
    private CloudCauseActivity target;

    /**
     * Kept only so unbind can detach the click listener from the return_back view.
     */
    private View view7f0910c6;

    public CloudCauseActivity_ViewBinding(CloudCauseActivity target) {
        // Uses the window's decor view as the root, so any id anywhere in the activity's view
        // hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CloudCauseActivity_ViewBinding(final CloudCauseActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not of
        // the given class; the quoted text names the field in that error message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tx_important_notes = Utils.findRequiredViewAsType(source, R.id.tx_important_notes, "field 'tx_important_notes'", TextView.class);
        target.tx_cloud_line1 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line1, "field 'tx_cloud_line1'", TextView.class);
        target.tx_cloud_line2_1 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_1, "field 'tx_cloud_line2_1'", TextView.class);
        target.tx_cloud_line2_2 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_2, "field 'tx_cloud_line2_2'", TextView.class);
        target.tx_cloud_line2_3 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_3, "field 'tx_cloud_line2_3'", TextView.class);
        target.tx_cloud_line2_4 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_4, "field 'tx_cloud_line2_4'", TextView.class);
        target.tx_cloud_line2_4_1 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_4_1, "field 'tx_cloud_line2_4_1'", TextView.class);
        target.tx_cloud_line2_4_2 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_4_2, "field 'tx_cloud_line2_4_2'", TextView.class);
        target.tx_cloud_line2_4_3 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_4_3, "field 'tx_cloud_line2_4_3'", TextView.class);
        target.tx_cloud_line2_5 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line2_5, "field 'tx_cloud_line2_5'", TextView.class);
        target.tx_cloud_line3_1 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line3_1, "field 'tx_cloud_line3_1'", TextView.class);
        target.tx_cloud_line3_2 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line3_2, "field 'tx_cloud_line3_2'", TextView.class);
        target.tx_cloud_line4_1 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line4_1, "field 'tx_cloud_line4_1'", TextView.class);
        target.tx_cloud_line4_2 = Utils.findRequiredViewAsType(source, R.id.tx_cloud_line4_2, "field 'tx_cloud_line4_2'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
        view7f0910c6 = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a fast double tap calls returnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.returnBack();
            }
        });
    }

    @Override
    public void unbind() {
        CloudCauseActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected, and it is why the activity's progress
        // callback checks progressBar for null.
        target.titleTv = null;
        target.tx_important_notes = null;
        target.tx_cloud_line1 = null;
        target.tx_cloud_line2_1 = null;
        target.tx_cloud_line2_2 = null;
        target.tx_cloud_line2_3 = null;
        target.tx_cloud_line2_4 = null;
        target.tx_cloud_line2_4_1 = null;
        target.tx_cloud_line2_4_2 = null;
        target.tx_cloud_line2_4_3 = null;
        target.tx_cloud_line2_5 = null;
        target.tx_cloud_line3_1 = null;
        target.tx_cloud_line3_2 = null;
        target.tx_cloud_line4_1 = null;
        target.tx_cloud_line4_2 = null;
        target.webView = null;
        target.progressBar = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        view7f0910c6.setOnClickListener(null);
        view7f0910c6 = null;
    }
}
