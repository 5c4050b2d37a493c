/*
 * Looks up seventeen views of a LockNightSettingsActivity by id under a root view and stores each
 * in the matching activity field; unbind sets all of them back to null. The one-argument
 * constructor uses the window's decor view as the root, and the two-argument constructor does the
 * lookups. Once unbind has run, the object cannot be unbound again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Holds the activity only between construction and unbind.
 */
public class LockNightSettingsActivity_ViewBinding implements Unbinder {
  private LockNightSettingsActivity target;

  /**
   * The decor view holds the content only after the layout has been set, so this must run after
   * that point.
   */
  public LockNightSettingsActivity_ViewBinding(LockNightSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent or its view has a different class. The quoted
   * field name is used only in that error message.
   */
  public LockNightSettingsActivity_ViewBinding(LockNightSettingsActivity target, View source) {
    this.target = target;

    target.clColorNightMode = Utils.findRequiredViewAsType(source, R.id.cl_color_night_mode, "field 'clColorNightMode'", ConstraintLayout.class);
    target.clRedNightMode = Utils.findRequiredViewAsType(source, R.id.cl_red_night_mode, "field 'clRedNightMode'", ConstraintLayout.class);
    target.clCloseNight = Utils.findRequiredViewAsType(source, R.id.cl_close_night, "field 'clCloseNight'", ConstraintLayout.class);
    target.clAuto = Utils.findRequiredViewAsType(source, R.id.cl_auto, "field 'clAuto'", ConstraintLayout.class);
    target.clTvForceDay = Utils.findRequiredViewAsType(source, R.id.cl_tv_force_day, "field 'clTvForceDay'", ConstraintLayout.class);
    target.clForceNight = Utils.findRequiredViewAsType(source, R.id.cl_force_night, "field 'clForceNight'", ConstraintLayout.class);
    target.mTvColorNightMode = Utils.findRequiredViewAsType(source, R.id.tv_color_night_mode, "field 'mTvColorNightMode'", AppCompatTextView.class);
    target.mTvColorNightModeTip = Utils.findRequiredViewAsType(source, R.id.tv_color_night_mode_tip, "field 'mTvColorNightModeTip'", AppCompatTextView.class);
    target.mTvRedNightMode = Utils.findRequiredViewAsType(source, R.id.tv_red_night_mode, "field 'mTvRedNightMode'", AppCompatTextView.class);
    target.mTvRedNightModeTip = Utils.findRequiredViewAsType(source, R.id.tv_red_night_mode_tip, "field 'mTvRedNightModeTip'", AppCompatTextView.class);
    target.mTvCloseNight = Utils.findRequiredViewAsType(source, R.id.tv_close_night, "field 'mTvCloseNight'", AppCompatTextView.class);
    target.mColorNightMode = Utils.findRequiredViewAsType(source, R.id.img_color_night_mode, "field 'mColorNightMode'", AppCompatImageView.class);
    target.mRedNightMode = Utils.findRequiredViewAsType(source, R.id.img_red_night_mode, "field 'mRedNightMode'", AppCompatImageView.class);
    target.mCloseNight = Utils.findRequiredViewAsType(source, R.id.img_close_night, "field 'mCloseNight'", AppCompatImageView.class);
    target.mAuto = Utils.findRequiredViewAsType(source, R.id.img_auto, "field 'mAuto'", AppCompatImageView.class);
    target.mForceDay = Utils.findRequiredViewAsType(source, R.id.img_force_day, "field 'mForceDay'", AppCompatImageView.class);
    target.mForceNight = Utils.findRequiredViewAsType(source, R.id.img_force_night, "field 'mForceNight'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LockNightSettingsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling every field leaves the activity holding no view references after unbind.
    target.clColorNightMode = null;
    target.clRedNightMode = null;
    target.clCloseNight = null;
    target.clAuto = null;
    target.clTvForceDay = null;
    target.clForceNight = null;
    target.mTvColorNightMode = null;
    target.mTvColorNightModeTip = null;
    target.mTvRedNightMode = null;
    target.mTvRedNightModeTip = null;
    target.mTvCloseNight = null;
    target.mColorNightMode = null;
    target.mRedNightMode = null;
    target.mCloseNight = null;
    target.mAuto = null;
    target.mForceDay = null;
    target.mForceNight = null;
  }
}
