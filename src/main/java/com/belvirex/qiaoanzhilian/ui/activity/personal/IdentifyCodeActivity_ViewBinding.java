/*
 * Links IdentifyCodeActivity to its layout views. It fills mVerificationCodeView and sends clicks
 * on the back, register and resend views to goBack, register and resetGetCode. Each click goes
 * through a DebouncingOnClickListener. The three clicked views are kept in fields so unbind can
 * detach their listeners.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;

public class IdentifyCodeActivity_ViewBinding implements Unbinder {
  private IdentifyCodeActivity target;

  private View view7f0f0182;

  private View view7f0f01a8;

  private View view7f0f015d;

  public IdentifyCodeActivity_ViewBinding(IdentifyCodeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyCodeActivity_ViewBinding(final IdentifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and findRequiredViewAsType throw when the id is absent from the
    // layout, so a missing view fails at bind time, not on first click.
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.web_view_code, "field 'mVerificationCodeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.rl_click_back, "method 'goBack'");
    view7f0f0182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_button, "method 'register'");
    view7f0f01a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'resetGetCode'");
    view7f0f015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetGetCode();
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first. Clearing the field and the
   * listeners stops the views from holding on to the activity.
   */
  @Override
  public void unbind() {
    IdentifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeView = null;

    view7f0f0182.setOnClickListener(null);
    view7f0f0182 = null;
    view7f0f01a8.setOnClickListener(null);
    view7f0f01a8 = null;
    view7f0f015d.setOnClickListener(null);
    view7f0f015d = null;
  }
}
