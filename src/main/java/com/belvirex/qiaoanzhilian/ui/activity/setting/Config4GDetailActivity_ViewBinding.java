/*
 * Connects Config4GDetailActivity's annotated fields and click methods to views found under a root
 * view, and undoes the connection in unbind. The constructor fills the six TextView fields, then
 * attaches debounced listeners that call returnBack and iccidCopyClick. unbind nulls those fields,
 * detaches both listeners and works only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class Config4GDetailActivity_ViewBinding implements Unbinder {
  private Config4GDetailActivity target;

  private View view7f0910c6;

  private View view7f0912a2;

  public Config4GDetailActivity_ViewBinding(Config4GDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public Config4GDetailActivity_ViewBinding(final Config4GDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted name
    // identifies the field in that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.mTvIccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'mTvIccid'", TextView.class);
    target.mTvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'mTvImei'", TextView.class);
    target.mTv4GSig = Utils.findRequiredViewAsType(source, R.id.tv_4g_sig, "field 'mTv4GSig'", TextView.class);
    target.mTvCopyIccid = Utils.findRequiredViewAsType(source, R.id.tx_iccid_click_coply, "field 'mTvCopyIccid'", TextView.class);
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'mTvOperator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    view7f0910c6 = view;
    // The debounced listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    // The ICCID copy label is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.tx_iccid_click_coply, "method 'iccidCopyClick'");
    view7f0912a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iccidCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    Config4GDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mTvIccid = null;
    target.mTvImei = null;
    target.mTv4GSig = null;
    target.mTvCopyIccid = null;
    target.mTvOperator = null;

    // Detaching the listeners removes their references to the activity.
    view7f0910c6.setOnClickListener(null);
    view7f0910c6 = null;
    view7f0912a2.setOnClickListener(null);
    view7f0912a2 = null;
  }
}
