/*
 * Binds the return button and the notification icon of TheShareMessageSettingActivity to its
 * onSwitchClick, which tells the two apart by view id. Each click goes through a debouncing
 * listener. unbind detaches both listeners and drops the target, and a second call throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class TheShareMessageSettingActivity_ViewBinding implements Unbinder {
  private TheShareMessageSettingActivity target;

  private View view7f0910c6;

  private View view7f0907e1;

  public TheShareMessageSettingActivity_ViewBinding(TheShareMessageSettingActivity target) {
    // Uses the activity's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TheShareMessageSettingActivity_ViewBinding(final TheShareMessageSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onSwitchClick'");
    view7f0910c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_message_notification, "method 'onSwitchClick'");
    view7f0907e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views stop calling into a finished activity.
    view7f0910c6.setOnClickListener(null);
    view7f0910c6 = null;
    view7f0907e1.setOnClickListener(null);
    view7f0907e1 = null;
  }
}
