/*
 * Wires WxBindOldAccountAcitvity to its layout with ButterKnife. The two-argument constructor
 * finds each required view by id, casts it and stores it in the activity's field, then sets
 * debounced click listeners that call bindAccount and back. The one-argument constructor uses the
 * window's decor view as the root, so the activity's layout must already be set. unbind clears the
 * fields and listeners, and a second call throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binds WxBindOldAccountAcitvity's account fields, title, agreement row and bind button, and its
 * back and bind clicks; unbind releases them again.
 */
public class WxBindOldAccountAcitvity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run.
   */
  private WxBindOldAccountAcitvity target;

  /**
   * Kept only so unbind can remove its listener, since the back view has no field in the activity.
   */
  private View viewBack;

  private View viewBind;

  public WxBindOldAccountAcitvity_ViewBinding(WxBindOldAccountAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxBindOldAccountAcitvity_ViewBinding(final WxBindOldAccountAcitvity target, View source) {
    this.target = target;

    View view;
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_clear_register_edittext, "field 'et_user_name'", ClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_show_register_edittext, "field 'et_password'", ShowAndClearEditText.class);
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    target.agreeLayout = Utils.findRequiredViewAsType(source, R.id.agree_layout, "field 'agreeLayout'", LinearLayout.class);
    target.tx_agree = Utils.findRequiredViewAsType(source, R.id.tx_agree, "field 'tx_agree'", TextView.class);
    // One view serves both as tx_bind and as the bind click target; findRequiredView fails when
    // the id is missing, naming both the field and the method in its message.
    view = Utils.findRequiredView(source, R.id.tv_register_next_button, "field 'tx_bind' and method 'bindAccount'");
    target.tx_bind = Utils.castView(view, R.id.tv_register_next_button, "field 'tx_bind'", TextView.class);
    viewBind = view;
    // DebouncingOnClickListener ignores a tap that follows right after another, so a quick double
    // tap calls bindAccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_back, "method 'back'");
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
    WxBindOldAccountAcitvity target = this.target;
    // target also marks whether bindings are live: after the first unbind it is null, so a second
    // call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_name = null;
    target.et_password = null;
    target.tx_title = null;
    target.agreeLayout = null;
    target.tx_agree = null;
    target.tx_bind = null;

    // Removing the listeners stops the views holding the activity through these inner classes.
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
