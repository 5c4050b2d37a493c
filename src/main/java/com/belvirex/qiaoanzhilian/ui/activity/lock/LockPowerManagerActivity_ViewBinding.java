/*
 * Connects LockPowerManagerActivity's view fields to its layout and sends taps on the two mode
 * rows to clickStandMode and clickSavePowerMode. The one-argument constructor binds against the
 * window decor view, while the other resolves each id under source and fails at once when a
 * required view is absent or has the wrong type. unbind clears the fields and both listeners, and
 * it throws if called again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockPowerManagerActivity_ViewBinding implements Unbinder {
  private LockPowerManagerActivity target;

  private View rlStandardModeView;

  /**
   * The power-saving row has no field on the activity; it is kept here only so that unbind can
   * remove its listener.
   */
  private View rlSavePowerModeView;

  public LockPowerManagerActivity_ViewBinding(LockPowerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockPowerManagerActivity_ViewBinding(final LockPowerManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_standard_mode, "field 'rlStandardMode' and method 'clickStandMode'");
    target.rlStandardMode = Utils.castView(view, R.id.rl_standard_mode, "field 'rlStandardMode'", ConstraintLayout.class);
    rlStandardModeView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps sends one mode
    // command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStandMode();
      }
    });
    target.vStandMode = Utils.findRequiredViewAsType(source, R.id.v_standard_mode, "field 'vStandMode'", AppCompatImageView.class);
    target.vSavePowerMode = Utils.findRequiredViewAsType(source, R.id.v_save_power_mode, "field 'vSavePowerMode'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_save_power_mode, "method 'clickSavePowerMode'");
    rlSavePowerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSavePowerMode();
      }
    });
  }

  @Override
  public void unbind() {
    LockPowerManagerActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStandardMode = null;
    target.vStandMode = null;
    target.vSavePowerMode = null;

    // Both row listeners are detached so that no click reaches the activity after unbinding.
    rlStandardModeView.setOnClickListener(null);
    rlStandardModeView = null;
    rlSavePowerModeView.setOnClickListener(null);
    rlSavePowerModeView = null;
  }
}
