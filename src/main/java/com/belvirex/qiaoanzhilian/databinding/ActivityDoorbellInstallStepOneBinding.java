/*
 * Holds typed references to the five views with ids in activity_doorbell_install_step_one, with no
 * bindable variables. Instances come from inflate, which inflates the layout, or from bind, which
 * wraps a tree already inflated from it. ViewDataBinding supplies the layout's concrete subclass,
 * whose constructor sets each final field exactly once.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding for activity_doorbell_install_step_one: its views with ids.
 */
public abstract class ActivityDoorbellInstallStepOneBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivInstall;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInstallTips;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNext;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Assigned in parameter order. The subclass passes slots 1 to 5 of its bindings array in this
   * same order, so ivInstall must stay first and tvTitle last unless both sides change.
   */
  protected ActivityDoorbellInstallStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivInstall,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      androidx.appcompat.widget.AppCompatTextView tvInstallTips,
      androidx.appcompat.widget.AppCompatTextView tvNext,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInstall = ivInstall;
    this.returnBack = returnBack;
    this.tvInstallTips = tvInstallTips;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the caller must add the
    // returned root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_doorbell_install_step_one by resource id and returns the
    // binding created for that layout.
    return ViewDataBinding.<ActivityDoorbellInstallStepOneBinding>inflateInternal(inflater, R.layout.activity_doorbell_install_step_one, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating with no parent view available.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root element's layout params in the file are dropped.
    return ViewDataBinding.<ActivityDoorbellInstallStepOneBinding>inflateInternal(inflater, R.layout.activity_doorbell_install_step_one, null, false, component);
  }

  public static ActivityDoorbellInstallStepOneBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellInstallStepOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general type, so the result is cast to this layout's binding.
    return (ActivityDoorbellInstallStepOneBinding)bind(component, view, R.layout.activity_doorbell_install_step_one);
  }
}
