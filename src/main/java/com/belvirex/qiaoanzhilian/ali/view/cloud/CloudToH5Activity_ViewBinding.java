/*
 * Connects the activity's click targets. Both back views call back, and function_tv calls
 * enterCardPasswordPage, each through a DebouncingOnClickListener. The views are kept in fields so
 * that unbind can remove the listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudToH5Activity_ViewBinding implements Unbinder {
    private CloudToH5Activity target;

    private View viewReturnBack;
    private View viewIvBack;
    private View viewFunctionTv;

    public CloudToH5Activity_ViewBinding(CloudToH5Activity target) {
        // The window's decor view is the root, so the ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CloudToH5Activity_ViewBinding(final CloudToH5Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted method name goes into its
        // error message.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.function_tv, "method 'enterCardPasswordPage'");
        viewFunctionTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterCardPasswordPage(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once, because a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewFunctionTv.setOnClickListener(null);
        viewFunctionTv = null;
    }
}
