/*
 * Connects a LenovoLoginActivity to its views with ButterKnife. The constructor injects the
 * agreement text view and attaches click listeners to three views, keeping each clicked view in a
 * field so unbind can detach it later. The login button calls login, and both the local-login icon
 * and the local-login text call localLogin. Every lookup is required, so ButterKnife throws if an
 * id is missing from the layout, and unbind may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LenovoLoginActivity_ViewBinding implements Unbinder {
    private LenovoLoginActivity target;

    private View view7f0900bd;
    private View view7f09034c;
    private View view7f090415;

    public LenovoLoginActivity_ViewBinding(LenovoLoginActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LenovoLoginActivity_ViewBinding(final LenovoLoginActivity target, View source) {
        this.target = target;

        target.tx_agree = Utils.findRequiredViewAsType(source, R.id.tx_agree, "field 'tx_agree'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'login'");
        view7f0900bd = view;
        // ButterKnife's debouncing listener ignores a repeat click in the same frame, so a quick
        // double tap normally reaches login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_local_login, "method 'localLogin'");
        view7f09034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.localLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_local_login, "method 'localLogin'");
        view7f090415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.localLogin();
            }
        });
    }

    @Override
    public void unbind() {
        LenovoLoginActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than touch views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx_agree = null;

        view7f0900bd.setOnClickListener(null);
        view7f0900bd = null;
        view7f09034c.setOnClickListener(null);
        view7f09034c = null;
        view7f090415.setOnClickListener(null);
        view7f090415 = null;
    }
}
