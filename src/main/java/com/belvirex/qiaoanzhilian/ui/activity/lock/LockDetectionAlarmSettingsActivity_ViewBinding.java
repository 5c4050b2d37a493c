/*
 * Connects the activity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required id, stores the view on the target and, for three of them,
 * attaches a click listener that calls the matching activity method. unbind reverses this: it
 * nulls every bound field and detaches the three listeners. It may be called only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockDetectionAlarmSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LockDetectionAlarmSettingsActivity target;

  /**
   * Kept only so unbind can detach the listener; the other click views are kept for the same
   * reason.
   */
  private View openDoorClickView;

  private View alarmClickView;

  private View remindClickView;

  public LockDetectionAlarmSettingsActivity_ViewBinding(
      LockDetectionAlarmSettingsActivity target) {
    // With no root given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LockDetectionAlarmSettingsActivity_ViewBinding(
      final LockDetectionAlarmSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming this description, if the id is absent from source, so a layout missing any
    // bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.v_open_door_type, "field 'mOpenDoorView' and method 'openDoorClick'");
    target.mOpenDoorView = view;
    openDoorClickView = view;
    // Butterknife's debouncing listener drops rapid repeat taps, so a double tap does not dispatch
    // two switch commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDoorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_alarm_type, "field 'mAlarmView' and method 'alarmClick'");
    target.mAlarmView = view;
    alarmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_remand_type, "field 'mRemindView' and method 'remindClick'");
    target.mRemindView = view;
    remindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindClick();
      }
    });
    // Each lookup also casts the view to the stated type, failing with the description if the view
    // is of another type.
    target.mDetSensitivityTv = Utils.findRequiredViewAsType(source, R.id.tv_detection_sensitivity, "field 'mDetSensitivityTv'", AppCompatTextView.class);
    target.mDetDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_detection_duration, "field 'mDetDurationTv'", AppCompatTextView.class);
    target.recordDurationNameTv = Utils.findRequiredViewAsType(source, R.id.record_duration_tv_name, "field 'recordDurationNameTv'", AppCompatTextView.class);
    target.recordDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'recordDurationTv'", AppCompatTextView.class);
    target.recordDurationArrow = Utils.findRequiredView(source, R.id.v_record_duration_arrow, "field 'recordDurationArrow'");
  }

  @Override
  public void unbind() {
    LockDetectionAlarmSettingsActivity target = this.target;
    // A second call finds target already cleared and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenDoorView = null;
    target.mAlarmView = null;
    target.mRemindView = null;
    target.mDetSensitivityTv = null;
    target.mDetDurationTv = null;
    target.recordDurationNameTv = null;
    target.recordDurationTv = null;
    target.recordDurationArrow = null;

    // Clearing the listeners stops later taps from calling into the activity after unbind.
    openDoorClickView.setOnClickListener(null);
    openDoorClickView = null;
    alarmClickView.setOnClickListener(null);
    alarmClickView = null;
    remindClickView.setOnClickListener(null);
    remindClickView = null;
  }
}
