/*
 * Connects AntiFlickerSettingActivity's view fields and click handlers to views looked up by id in
 * a root view, and unbind undoes this. The one-argument constructor uses the activity window's
 * decor view as the root. Each listener is a ButterKnife DebouncingOnClickListener, so rapid
 * repeat taps are dropped. Four views forward their clicks to the activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class AntiFlickerSettingActivity_ViewBinding implements Unbinder {
    private AntiFlickerSettingActivity target;

    /**
     * These views are kept so that unbind can detach their listeners.
     */
    private View viewReturnBack;
    private View viewClose;
    private View view50Hz;
    private View view60Hz;

    public AntiFlickerSettingActivity_ViewBinding(AntiFlickerSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AntiFlickerSettingActivity_ViewBinding(final AntiFlickerSettingActivity target, View source) {
        this.target = target;

        // Each findRequired lookup fails when the id is missing from source, so the layout must
        // contain every one of these views.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mIv50Hz = Utils.findRequiredViewAsType(source, R.id.iv_50hz, "field 'mIv50Hz'", ImageView.class);
        target.mIv60Hz = Utils.findRequiredViewAsType(source, R.id.iv_60hz, "field 'mIv60Hz'", ImageView.class);
        target.mTvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description_2, "field 'mTvDescription2'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);

        viewReturnBack = Utils.findRequiredView(source, R.id.return_back, "method 'onBackClick'");
        viewReturnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onBackClick();
            }
        });
        // tv_close, view_50hz and view_60hz all pass the clicked view to onModeClick, which tells
        // them apart by id.
        viewClose = Utils.findRequiredView(source, R.id.tv_close, "method 'onModeClick'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onModeClick(p);
            }
        });
        view50Hz = Utils.findRequiredView(source, R.id.view_50hz, "method 'onModeClick'");
        view50Hz.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onModeClick(p);
            }
        });
        view60Hz = Utils.findRequiredView(source, R.id.view_60hz, "method 'onModeClick'");
        view60Hz.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onModeClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        AntiFlickerSettingActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that any later unbind fails fast.
        this.target = null;

        target.mIvClose = null;
        target.mIv50Hz = null;
        target.mIv60Hz = null;
        target.mTvDescription2 = null;
        target.mTvTitle = null;

        // Detaching the listeners stops the views from calling back into an activity that has been
        // unbound.
        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        view50Hz.setOnClickListener(null);
        view50Hz = null;
        view60Hz.setOnClickListener(null);
        view60Hz = null;
    }
}
