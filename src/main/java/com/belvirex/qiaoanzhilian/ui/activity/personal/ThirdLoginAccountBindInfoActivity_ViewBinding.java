/*
 * Connects ThirdLoginAccountBindInfoActivity to its views. It finds the WeChat switch and the
 * title by id, stores them in the activity's fields, and routes clicks on the switch and on
 * return_back to wechatBind and back. unbind reverses all of this and may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class ThirdLoginAccountBindInfoActivity_ViewBinding implements Unbinder {
  private ThirdLoginAccountBindInfoActivity target;

  private View ivWechatBindView;

  private View returnBackView;

  public ThirdLoginAccountBindInfoActivity_ViewBinding(
      ThirdLoginAccountBindInfoActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginAccountBindInfoActivity_ViewBinding(
      final ThirdLoginAccountBindInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_wechat_bind, "field 'iv_wechat_bind' and method 'wechatBind'");
    target.iv_wechat_bind = view;
    ivWechatBindView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatBind();
      }
    });
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    // return_back is kept only as a listener target and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginAccountBindInfoActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wechat_bind = null;
    target.tx_title = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // classes.
    ivWechatBindView.setOnClickListener(null);
    ivWechatBindView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
