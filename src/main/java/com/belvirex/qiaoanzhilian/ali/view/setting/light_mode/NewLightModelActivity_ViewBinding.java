/*
 * Connects NewLightModelActivity to its layout. The constructor looks up each view by id under a
 * root view, stores it in the activity's fields and attaches a debouncing click listener that
 * calls the matching activity method; unbind reverses this. The view fields held here exist so
 * unbind can detach those listeners. The activity's fields stay null until a binder is built, and
 * they are null again after unbind.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NewLightModelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private NewLightModelActivity target;

    private View viewTimeShow;

    private View viewLightPlan;

    private View viewLightModel;

    private View viewLightModel1;

    private View viewLightModel2;

    private View viewReturnBack;

    public NewLightModelActivity_ViewBinding(NewLightModelActivity target) {
        // With no root given, views are searched under the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NewLightModelActivity_ViewBinding(final NewLightModelActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type. The
        // quoted text names the field or method in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tv_title'", TextView.class);
        target.tv_light_control_select = Utils.findRequiredViewAsType(source, R.id.tv_light_control_select, "field 'tv_light_control_select'", TextView.class);
        // Clickable views are found and cast in two steps, so the same View can also receive a
        // listener and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.cl_time_show, "field 'cl_time_show' and method 'jump'");
        target.cl_time_show = Utils.castView(view, R.id.cl_time_show, "field 'cl_time_show'", ConstraintLayout.class);
        viewTimeShow = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, which
        // limits repeated calls from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump();
            }
        });
        target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.tv_light_tart_time, "field 'start_time_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_light_plan, "field 'cl_light_plan' and method 'lightModePlan'");
        target.cl_light_plan = Utils.castView(view, R.id.cl_light_plan, "field 'cl_light_plan'", ConstraintLayout.class);
        viewLightPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lightModePlan();
            }
        });
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.imageView21 = Utils.findRequiredViewAsType(source, R.id.imageView21, "field 'imageView21'", ImageView.class);
        target.imageView211 = Utils.findRequiredViewAsType(source, R.id.imageView211, "field 'imageView211'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_light_model, "field 'cl_light_model' and method 'showPopWindow'");
        target.cl_light_model = Utils.castView(view, R.id.cl_light_model, "field 'cl_light_model'", ConstraintLayout.class);
        viewLightModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopWindow();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_light_model1, "field 'cl_light_model1' and method 'showPopWindow1'");
        target.cl_light_model1 = Utils.castView(view, R.id.cl_light_model1, "field 'cl_light_model1'", ConstraintLayout.class);
        viewLightModel1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopWindow1();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_light_model2, "field 'cl_light_model2' and method 'showPopWindow2'");
        target.cl_light_model2 = Utils.castView(view, R.id.cl_light_model2, "field 'cl_light_model2'", ConstraintLayout.class);
        viewLightModel2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopWindow2();
            }
        });
        // The back arrow has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onExit'");
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExit();
            }
        });
    }

    @Override
    public void unbind() {
        NewLightModelActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.tv_title = null;
        target.tv_light_control_select = null;
        target.cl_time_show = null;
        target.start_time_tv = null;
        target.cl_light_plan = null;
        target.imageView2 = null;
        target.imageView21 = null;
        target.imageView211 = null;
        target.cl_light_model = null;
        target.cl_light_model1 = null;
        target.cl_light_model2 = null;

        // Listeners are removed from the kept views so they no longer point back to the activity.
        viewTimeShow.setOnClickListener(null);
        viewTimeShow = null;
        viewLightPlan.setOnClickListener(null);
        viewLightPlan = null;
        viewLightModel.setOnClickListener(null);
        viewLightModel = null;
        viewLightModel1.setOnClickListener(null);
        viewLightModel1 = null;
        viewLightModel2.setOnClickListener(null);
        viewLightModel2 = null;
        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
    }
}
