/*
 * Wires views of LogoffAccountActivity into its fields and attaches debounced click handlers to
 * two of them. The binding keeps the target and the clicked views so that unbind can clear the
 * fields and handlers. Binding again after unbind needs a new instance.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binds LogoffAccountActivity's apply button, title and verification web view, and its back and
 * apply clicks; unbind releases them again.
 */
public class LogoffAccountActivity_ViewBinding implements Unbinder {
  private LogoffAccountActivity target;

  private View viewLogOut;

  private View viewBack;

  /**
   * Looks up views from the window's decor view, so it must run after the activity's content view
   * is set.
   */
  public LogoffAccountActivity_ViewBinding(LogoffAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoffAccountActivity_ViewBinding(final LogoffAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tx_log_out3, "field 'tx_log_out3' and method 'logOut'");
    target.tx_log_out3 = Utils.castView(view, R.id.tx_log_out3, "field 'tx_log_out3'", TextView.class);
    viewLogOut = view;
    // The debouncing listener ignores a second click that comes right after the first, so logOut
    // is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.web_view_code, "field 'mVerificationCodeView'", VerificationCodeView.class);
    // Only the click is bound here and no field is set; the view is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LogoffAccountActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_log_out3 = null;
    target.title_tv = null;
    target.mVerificationCodeView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
