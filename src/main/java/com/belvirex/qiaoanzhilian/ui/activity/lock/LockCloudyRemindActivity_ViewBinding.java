/*
 * Wires the open-phone-reminder button of LockCloudyRemindActivity to its openPhoneRemind method,
 * and removes that wiring again on unbind.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockCloudyRemindActivity_ViewBinding implements Unbinder {
    private LockCloudyRemindActivity target;

    private View view7f09165f;

    public LockCloudyRemindActivity_ViewBinding(LockCloudyRemindActivity target) {
        // With no source view given, the activity window's decor view is searched for the button.
        this(target, target.getWindow().getDecorView());
    }

    public LockCloudyRemindActivity_ViewBinding(LockCloudyRemindActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_open_phone_remind, "method 'openPhoneRemind'");
        view7f09165f = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not start
        // the reminder flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPhoneRemind();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // The listener holds the activity, so clearing it and the stored view lets the activity be
        // released once unbound.
        view7f09165f.setOnClickListener(null);
        view7f09165f = null;

    }
}
