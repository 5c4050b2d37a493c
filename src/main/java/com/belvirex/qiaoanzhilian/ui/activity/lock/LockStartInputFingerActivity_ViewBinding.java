/*
 * Assigns the six view fields of LockStartInputFingerActivity from the views found under a root
 * view, and sets them back to null when unbound.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockStartInputFingerActivity_ViewBinding implements Unbinder {
  private LockStartInputFingerActivity target;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public LockStartInputFingerActivity_ViewBinding(LockStartInputFingerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockStartInputFingerActivity_ViewBinding(LockStartInputFingerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mLockFingerImg = Utils.findRequiredViewAsType(source, R.id.lock_finger_img, "field 'mLockFingerImg'", AppCompatImageView.class);
    target.mStartInputTv = Utils.findRequiredViewAsType(source, R.id.lock_start_input_tv, "field 'mStartInputTv'", AppCompatTextView.class);
    target.mStartInputContentTv = Utils.findRequiredViewAsType(source, R.id.lock_start_input_finger_content_tv, "field 'mStartInputContentTv'", AppCompatTextView.class);
    target.inputFingerLayout = Utils.findRequiredViewAsType(source, R.id.lock_start_input_finger_tip_layout, "field 'inputFingerLayout'", ConstraintLayout.class);
    target.inputFingerTipTv = Utils.findRequiredViewAsType(source, R.id.lock_start_input_finger_tip_tv, "field 'inputFingerTipTv'", AppCompatTextView.class);
    target.inputFingerNumTv = Utils.findRequiredViewAsType(source, R.id.lock_start_input_finger_num_tv, "field 'inputFingerNumTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LockStartInputFingerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLockFingerImg = null;
    target.mStartInputTv = null;
    target.mStartInputContentTv = null;
    target.inputFingerLayout = null;
    target.inputFingerTipTv = null;
    target.inputFingerNumTv = null;
  }
}
