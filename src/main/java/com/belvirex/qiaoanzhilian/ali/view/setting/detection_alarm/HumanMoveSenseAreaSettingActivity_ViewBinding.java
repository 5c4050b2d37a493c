/*
 * When constructed with the activity, it looks up each view in the decor view or in the given root
 * view. It stores three views in the activity's fields and sets debounced click listeners that
 * call selectAllArea, saveAllArea and returnBack. The views with listeners are kept so unbind can
 * detach them. unbind clears the activity's fields and this object's references, and a second call
 * throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the area screen's views to its @BindView fields and its clicks to its @OnClick methods.
 */
public class HumanMoveSenseAreaSettingActivity_ViewBinding implements Unbinder {
  private HumanMoveSenseAreaSettingActivity target;

  private View viewFunction;

  private View viewSave;

  private View viewReturn;

  @UiThread
  public HumanMoveSenseAreaSettingActivity_ViewBinding(HumanMoveSenseAreaSettingActivity target) {
    // The one-argument form binds against the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HumanMoveSenseAreaSettingActivity_ViewBinding(final HumanMoveSenseAreaSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // the method in that failure.
    view = Utils.findRequiredView(source, R.id.function_tv, "field 'function_tv' and method 'selectAllArea'");
    target.function_tv = Utils.castView(view, R.id.function_tv, "field 'function_tv'", TextView.class);
    viewFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllArea();
      }
    });
    // region_bg_v is bound but gets no listener, so unbind only nulls the field.
    target.region_bg_v = Utils.findRequiredViewAsType(source, R.id.region_bg_v, "field 'region_bg_v'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_all, "field 'save_all' and method 'saveAllArea'");
    target.save_all = Utils.castView(view, R.id.save_all, "field 'save_all'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAllArea();
      }
    });
    // return_bt gets only a click handler; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.return_bt, "method 'returnBack'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HumanMoveSenseAreaSettingActivity target = this.target;
    // Reading and then nulling target first makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.function_tv = null;
    target.region_bg_v = null;
    target.save_all = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewFunction.setOnClickListener(null);
    viewFunction = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
