/*
 * Binds BleBinActivity's return icon to exitPage through ButterKnife and keeps that view so unbind
 * can remove its listener; no activity fields are injected.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class BleBinActivity_ViewBinding implements Unbinder {
    private BleBinActivity target;
    private View view7f0902c4;

    public BleBinActivity_ViewBinding(BleBinActivity target) {
        // Looks views up from the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BleBinActivity_ViewBinding(final BleBinActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.return_iv, "method 'exitPage'");
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitPage();
            }
        });
    }

    @Override
    public void unbind() {
        BleBinActivity target = this.target;
        // Target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
    }
}
