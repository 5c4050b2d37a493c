/*
 * When constructed with the sensitivity activity, it looks up the title text view and the three
 * selection-mark views into the activity's fields. It then sets debounced click listeners: the
 * return button calls returnBack, and the high, middle and low frames all call modeClick with the
 * clicked view, so modeClick must tell them apart by that view. The clickable views are kept for
 * unbind, which clears the listeners, the fields and the target, and throws if called twice.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the sensitivity screen's views to its @BindView fields and its clicks to its @OnClick
 * methods.
 */
public class NewMotionDetectSenseActivity_ViewBinding implements Unbinder {
  private NewMotionDetectSenseActivity target;

  private View viewReturn;

  private View viewHigh;

  private View viewLow;

  private View viewMiddle;

  @UiThread
  public NewMotionDetectSenseActivity_ViewBinding(NewMotionDetectSenseActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMotionDetectSenseActivity_ViewBinding(final NewMotionDetectSenseActivity target, View source) {
    this.target = target;

    View view;
    // The select_*_modu_v views are only stored; their clicks come from the matching _fl frames
    // below.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.select_high_modu_v = Utils.findRequiredView(source, R.id.select_high_modu_v, "field 'select_high_modu_v'");
    target.select_middle_modu_v = Utils.findRequiredView(source, R.id.select_middle_modu_v, "field 'select_middle_modu_v'");
    target.select_low_modu_v = Utils.findRequiredView(source, R.id.select_low_modu_v, "field 'select_low_modu_v'");
    view = Utils.findRequiredView(source, R.id.iv_return_view, "method 'returnBack'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    // All three frames share one handler method and pass p0, the view that was clicked.
    view = Utils.findRequiredView(source, R.id.select_high_modu_fl, "method 'modeClick'");
    viewHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    // The low frame is bound before the middle one; the order has no effect, because each frame
    // gets its own listener.
    view = Utils.findRequiredView(source, R.id.select_low_modu_fl, "method 'modeClick'");
    viewLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_middle_modu_fl, "method 'modeClick'");
    viewMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMotionDetectSenseActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.select_high_modu_v = null;
    target.select_middle_modu_v = null;
    target.select_low_modu_v = null;

    // Listeners are cleared before the references, so no debounced click can reach a cleared
    // activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewHigh.setOnClickListener(null);
    viewHigh = null;
    viewLow.setOnClickListener(null);
    viewLow = null;
    viewMiddle.setOnClickListener(null);
    viewMiddle = null;
  }
}
