/*
 * Links LoginActivity to its layout: nine view fields are filled and eight views get click
 * listeners. The icon and the text for wxLogin both call that method, iv_local_login and
 * tx_local_login both call localLogin, and iv_select and lin_select both call agree. Where a view
 * is both a field and a click target, it is looked up once with findRequiredView and then cast
 * with Utils.castView, so one lookup serves both uses. The tv_login view is only assigned to
 * mLoginTextView and gets no listener here. Every listener is a DebouncingOnClickListener, and
 * each clicked view is kept in a field so unbind can detach it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0f014c;

  private View view7f0f0232;

  private View view7f0f0228;

  private View view7f0f00fd;

  private View view7f0f00b5;

  private View view7f0f0158;

  private View view7f0f00b4;

  private View view7f0f0269;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups throw at bind time if an id is missing from the layout or the view
    // has a different type.
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.et_clear_edittext, "field 'mUserNameEditText'", ClearEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_show_edittext, "field 'mPasswordEditText'", ShowAndClearEditText.class);
    target.mLoginTextView = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mLoginTextView'", TextView.class);
    // The description string names both the field and the method, so a failure message points to
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'mPasswordTextView' and method 'forgetPassword'");
    target.mPasswordTextView = Utils.castView(view, R.id.tv_password, "field 'mPasswordTextView'", TextView.class);
    view7f0f0232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_count, "field 'mRegisterCountTextView' and method 'registerAccount'");
    target.mRegisterCountTextView = Utils.castView(view, R.id.tv_register_count, "field 'mRegisterCountTextView'", TextView.class);
    view7f0f0228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAccount();
      }
    });
    // tx_agree is only assigned to a field; clicks on the agreement area arrive through iv_select
    // and lin_select below.
    target.tx_agree = Utils.findRequiredViewAsType(source, R.id.tx_agree, "field 'tx_agree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'mIvWechatLogin' and method 'wxLogin'");
    target.mIvWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'mIvWechatLogin'", ImageView.class);
    view7f0f014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_wechat_login, "field 'mTxWechatLogin' and method 'wxLogin'");
    target.mTxWechatLogin = Utils.castView(view, R.id.tx_wechat_login, "field 'mTxWechatLogin'", TextView.class);
    view7f0f00fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'agree'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    view7f0f00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    // iv_local_login and tx_local_login are not stored on the activity; they are kept here only to
    // clear their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.iv_local_login, "method 'localLogin'");
    view7f0f0158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.localLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_local_login, "method 'localLogin'");
    view7f0f00b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.localLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_select, "method 'agree'");
    view7f0f0269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  /**
   * Throws on a second call because target is nulled on the first. It then nulls all nine activity
   * fields and removes all eight listeners, so no view keeps a reference back to the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mLoginTextView = null;
    target.mPasswordTextView = null;
    target.mRegisterCountTextView = null;
    target.tx_agree = null;
    target.mIvWechatLogin = null;
    target.mTxWechatLogin = null;
    target.iv_select = null;

    view7f0f0232.setOnClickListener(null);
    view7f0f0232 = null;
    view7f0f0228.setOnClickListener(null);
    view7f0f0228 = null;
    view7f0f014c.setOnClickListener(null);
    view7f0f014c = null;
    view7f0f00fd.setOnClickListener(null);
    view7f0f00fd = null;
    view7f0f00b5.setOnClickListener(null);
    view7f0f00b5 = null;
    view7f0f0158.setOnClickListener(null);
    view7f0f0158 = null;
    view7f0f00b4.setOnClickListener(null);
    view7f0f00b4 = null;
    view7f0f0269.setOnClickListener(null);
    view7f0f0269 = null;
  }
}
