/*
 * Connects LockOutDoorRemindActivity's annotated fields to views in its layout and sends clicks on
 * the voice row to recordDurationClick. The one-argument constructor binds against the activity's
 * window decor view, while the two-argument one looks up each id under source and fails at once if
 * a required view is missing or has the wrong type. unbind clears those fields and the click
 * listener once; a second call throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockOutDoorRemindActivity_ViewBinding implements Unbinder {
  private LockOutDoorRemindActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View recordDurationLayoutView;

  public LockOutDoorRemindActivity_ViewBinding(LockOutDoorRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockOutDoorRemindActivity_ViewBinding(final LockOutDoorRemindActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRemindSwitch = Utils.findRequiredView(source, R.id.v_out_door_remind, "field 'mRemindSwitch'");
    // The same view fills the mRecordDurationLayout field and carries the click handler, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.rl_record_duration, "field 'mRecordDurationLayout' and method 'recordDurationClick'");
    target.mRecordDurationLayout = Utils.castView(view, R.id.rl_record_duration, "field 'mRecordDurationLayout'", LinearLayout.class);
    recordDurationLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordDurationClick();
      }
    });
    target.mRecordDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'mRecordDurationTv'", AppCompatTextView.class);
    target.mRecordDurationView = Utils.findRequiredView(source, R.id.v_record_duration, "field 'mRecordDurationView'");
    target.mVoiceNameTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'mVoiceNameTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LockOutDoorRemindActivity target = this.target;
    // Setting target to null first turns any second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemindSwitch = null;
    target.mRecordDurationLayout = null;
    target.mRecordDurationTv = null;
    target.mRecordDurationView = null;
    target.mVoiceNameTv = null;

    recordDurationLayoutView.setOnClickListener(null);
    recordDurationLayoutView = null;
  }
}
