/*
 * Connects BleHasBeenBoundActivity's view fields and click handlers to its layout, and undoes that
 * on unbind. The constructor looks up each required id under a root view and assigns the typed
 * views to the activity's fields. It also attaches debounced click listeners that call the
 * activity's methods. It keeps its own reference to every clicked view, so unbind can detach those
 * listeners after clearing the activity's fields. unbind may run only once per binding.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class BleHasBeenBoundActivity_ViewBinding implements Unbinder {
  private BleHasBeenBoundActivity target;

  private View retryBtnView;

  private View txApplyUnbindView;

  private View tvCommonCausesView;

  private View clTipsView;

  private View functionTvView;

  private View returnBackView;

  private View ivGoToMain2ActivityView;

  private View backToMainView;

  /**
   * Binding an activity without a given root searches its window's decor view, so the whole
   * content tree is covered.
   */
  public BleHasBeenBoundActivity_ViewBinding(BleHasBeenBoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleHasBeenBoundActivity_ViewBinding(final BleHasBeenBoundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or holds another
    // view type, so the layout must contain every id listed here.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_bind_state = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'tv_bind_state'", TextView.class);
    target.tx_unind_prompt = Utils.findRequiredViewAsType(source, R.id.tx_unind_prompt, "field 'tx_unind_prompt'", TextView.class);
    target.re_hasbeenbound = Utils.findRequiredViewAsType(source, R.id.re_hasbeenbound, "field 're_hasbeenbound'", RelativeLayout.class);
    target.con_connect_failed = Utils.findRequiredViewAsType(source, R.id.con_connect_failed, "field 'con_connect_failed'", ConstraintLayout.class);
    target.tv_bind_device_error = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_error, "field 'tv_bind_device_error'", TextView.class);
    // A view that carries both a field and a click method is looked up once. It is then cast for
    // the field and kept in a private field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'retryBindDevice'");
    target.mRetryBtn = Utils.castView(view, R.id.retry_btn, "field 'mRetryBtn'", TextView.class);
    retryBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start
    // retryBindDevice twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBindDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_apply_unbind, "field 'tx_apply_unbind' and method 'applyUnbind'");
    target.tx_apply_unbind = Utils.castView(view, R.id.tx_apply_unbind, "field 'tx_apply_unbind'", TextView.class);
    txApplyUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyUnbind();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_causes, "field 'tv_common_causes' and method 'toCommonCauses'");
    target.tv_common_causes = Utils.castView(view, R.id.tv_common_causes, "field 'tv_common_causes'", TextView.class);
    tvCommonCausesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommonCauses();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_tips, "field 'cl_tips' and method 'copyDeviceId'");
    target.cl_tips = Utils.castView(view, R.id.cl_tips, "field 'cl_tips'", ConstraintLayout.class);
    clTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyDeviceId();
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv, "field 'functionTV' and method 'toFeedBack'");
    target.functionTV = Utils.castView(view, R.id.function_tv, "field 'functionTV'", AppCompatTextView.class);
    functionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedBack();
      }
    });
    // The back arrow and the two home views have no activity field; only their listeners are
    // bound, through the kept references.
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
    // back_to_main and iv_go_to_main2Activity both call backToMainClick, so either view leads to
    // the same action.
    view = Utils.findRequiredView(source, R.id.back_to_main, "method 'backToMainClick'");
    backToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMainClick();
      }
    });
  }

  @Override
  public void unbind() {
    BleHasBeenBoundActivity target = this.target;
    // A second unbind finds target already null and throws, so one binding is never released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so the views can be
    // collected even if the activity object lives on.
    target.title_tv = null;
    target.tv_bind_state = null;
    target.tx_unind_prompt = null;
    target.re_hasbeenbound = null;
    target.con_connect_failed = null;
    target.tv_bind_device_error = null;
    target.mRetryBtn = null;
    target.tx_apply_unbind = null;
    target.tv_common_causes = null;
    target.cl_tips = null;
    target.functionTV = null;

    // Each listener reaches the activity through target, so it is removed before the view
    // reference is dropped.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    txApplyUnbindView.setOnClickListener(null);
    txApplyUnbindView = null;
    tvCommonCausesView.setOnClickListener(null);
    tvCommonCausesView = null;
    clTipsView.setOnClickListener(null);
    clTipsView = null;
    functionTvView.setOnClickListener(null);
    functionTvView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    ivGoToMain2ActivityView.setOnClickListener(null);
    ivGoToMain2ActivityView = null;
    backToMainView.setOnClickListener(null);
    backToMainView = null;
  }
}
