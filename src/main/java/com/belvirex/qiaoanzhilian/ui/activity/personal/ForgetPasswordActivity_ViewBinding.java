/*
 * Connects ForgetPasswordActivity to its layout: each required view is looked up in the source
 * view and stored in the activity's fields, and the three clickable views get listeners that call
 * onGetIdentifyingCodeClick, onNext and onBack. The clickable views are also kept here so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as released.
     */
    private ForgetPasswordActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131302076;
    private View view2131302077;
    private View view2131300642;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set for the
        // lookups to find the ids.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the id is
        // missing from source.
        view = Utils.findRequiredView(source, R.id.tv_retrieve_get_code, "field 'tv_retrieve_get_code' and method 'onGetIdentifyingCodeClick'");
        target.tv_retrieve_get_code = Utils.castView(view, R.id.tv_retrieve_get_code, "field 'tv_retrieve_get_code'", TextView.class);
        view2131302076 = view;
        // The debouncing listener filters rapid repeat clicks before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetIdentifyingCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retrieve_next_button, "field 'tv_retrieve_next_button' and method 'onNext'");
        target.tv_retrieve_next_button = Utils.castView(view, R.id.tv_retrieve_next_button, "field 'tv_retrieve_next_button'", TextView.class);
        view2131302077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        target.et_retrieve_username = Utils.findRequiredViewAsType(source, R.id.et_retrieve_username, "field 'et_retrieve_username'", ClearEditText.class);
        target.et_get_code = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'et_get_code'", ClearEditText.class);
        target.mWebVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.web_view_code, "field 'mWebVerificationCodeView'", VerificationCodeView.class);
        // The back view is not stored in the activity; it is kept here only for unbinding.
        view = Utils.findRequiredView(source, R.id.rl_click_back, "method 'onBack'");
        view2131300642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Because target is cleared first, a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_retrieve_get_code = null;
        target.tv_retrieve_next_button = null;
        target.et_retrieve_username = null;
        target.et_get_code = null;
        target.mWebVerificationCodeView = null;

        // Removing the listeners drops their references to the activity.
        view2131302076.setOnClickListener(null);
        view2131302076 = null;
        view2131302077.setOnClickListener(null);
        view2131302077 = null;
        view2131300642.setOnClickListener(null);
        view2131300642 = null;
    }
}
