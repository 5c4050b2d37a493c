/*
 * Finds the four check-mark views and the four clickable containers of LockVolumeSettingActivity
 * by resource id. Each container is wired to its click handler through a debouncing listener. The
 * one-argument constructor searches the window's decor view. unbind undoes the binding: it nulls
 * the target's view fields, removes the listeners and forgets the containers, and it may run only
 * once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockVolumeSettingActivity_ViewBinding implements Unbinder {
  private LockVolumeSettingActivity target;

  /**
   * Containers are kept only so that unbind can remove their click listeners.
   */
  private View view7f0912a2;

  private View view7f0912aa;

  private View view7f0912a6;

  private View view7f0912af;

  public LockVolumeSettingActivity_ViewBinding(LockVolumeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockVolumeSettingActivity_ViewBinding(final LockVolumeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field or method when the layout lacks the
    // id.
    target.mHighV = Utils.findRequiredView(source, R.id.select_high_modu_v, "field 'mHighV'");
    target.mMiddleV = Utils.findRequiredView(source, R.id.select_middle_modu_v, "field 'mMiddleV'");
    target.mLowV = Utils.findRequiredView(source, R.id.select_low_modu_v, "field 'mLowV'");
    target.mMuteV = Utils.findRequiredView(source, R.id.select_mute_v, "field 'mMuteV'");
    view = Utils.findRequiredView(source, R.id.select_high_modu_fl, "method 'clickHigh'");
    view7f0912a2 = view;
    // DebouncingOnClickListener drops a click that comes before an earlier one has been handled,
    // so a quick double tap sends a single volume command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_middle_modu_fl, "method 'clickMiddle'");
    view7f0912aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMiddle();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_low_modu_fl, "method 'clickLow'");
    view7f0912a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLow();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_mute_fl, "method 'clickMute'");
    view7f0912af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMute();
      }
    });
  }

  @Override
  public void unbind() {
    LockVolumeSettingActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighV = null;
    target.mMiddleV = null;
    target.mLowV = null;
    target.mMuteV = null;

    view7f0912a2.setOnClickListener(null);
    view7f0912a2 = null;
    view7f0912aa.setOnClickListener(null);
    view7f0912aa = null;
    view7f0912a6.setOnClickListener(null);
    view7f0912a6 = null;
    view7f0912af.setOnClickListener(null);
    view7f0912af = null;
  }
}
