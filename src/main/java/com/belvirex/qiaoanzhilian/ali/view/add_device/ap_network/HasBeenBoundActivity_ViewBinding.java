/*
 * Binds HasBeenBoundActivity's view fields and click handlers to its layout. The constructor fills
 * eight view fields on the activity. For six views it also attaches a debounced click listener
 * that calls the matching handler: retry, apply unbind, copy id, feedback, back or go to main.
 * Those six views are kept here so unbind can detach them. unbind clears the activity's fields
 * first, then the listeners, and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class HasBeenBoundActivity_ViewBinding implements Unbinder {
  private HasBeenBoundActivity target;

  private View retryBtnView;

  private View txApplyUnbindView;

  private View clTipsView;

  private View functionTvView;

  private View returnBackView;

  private View ivGoToMain2ActivityView;

  public HasBeenBoundActivity_ViewBinding(HasBeenBoundActivity target) {
    // The decor view is the root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HasBeenBoundActivity_ViewBinding(final HasBeenBoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks that it is a TextView, failing with the
    // quoted description if it is missing or of another type.
    target.tv_bind_device_error = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_error, "field 'tv_bind_device_error'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view's type
    // for the field.
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'retryBindDevice'");
    target.mRetryBtn = Utils.castView(view, R.id.retry_btn, "field 'mRetryBtn'", TextView.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBindDevice();
      }
    });
    target.tx_operation_failed = Utils.findRequiredViewAsType(source, R.id.tx_operation_failed, "field 'tx_operation_failed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_apply_unbind, "field 'tx_apply_unbind' and method 'applyUnbind'");
    target.tx_apply_unbind = Utils.castView(view, R.id.tx_apply_unbind, "field 'tx_apply_unbind'", TextView.class);
    txApplyUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyUnbind();
      }
    });
    target.tx_unind_prompt = Utils.findRequiredViewAsType(source, R.id.tx_unind_prompt, "field 'tx_unind_prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_tips, "field 'cl_tips' and method 'copyDeviceId'");
    // The cast requires cl_tips to be a LinearLayout in the layout, matching the field's declared
    // type.
    target.cl_tips = Utils.castView(view, R.id.cl_tips, "field 'cl_tips'", LinearLayout.class);
    clTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyDeviceId();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_tv, "field 'functionTV' and method 'toFeedBack'");
    target.functionTV = Utils.castView(view, R.id.function_tv, "field 'functionTV'", TextView.class);
    functionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedBack();
      }
    });
    // The back and go-to-main views have no field on the activity, so only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'clickBackBtn'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_to_main2Activity, "method 'backToMainClick'");
    ivGoToMain2ActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMainClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    HasBeenBoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.tv_bind_device_error = null;
    target.mRetryBtn = null;
    target.tx_operation_failed = null;
    target.tx_apply_unbind = null;
    target.tx_unind_prompt = null;
    target.cl_tips = null;
    target.title_tv = null;
    target.functionTV = null;

    // Listener removal comes next, so the views no longer call into the activity.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    txApplyUnbindView.setOnClickListener(null);
    txApplyUnbindView = null;
    clTipsView.setOnClickListener(null);
    clTipsView = null;
    functionTvView.setOnClickListener(null);
    functionTvView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    ivGoToMain2ActivityView.setOnClickListener(null);
    ivGoToMain2ActivityView = null;
  }
}
