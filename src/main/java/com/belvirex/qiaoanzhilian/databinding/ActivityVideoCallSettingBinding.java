/*
 * Abstract binding for the activity_video_call_setting layout, exposing no view fields and no
 * variables. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). bind
 * wraps a view already inflated from the same layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityVideoCallSettingBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. The concrete subclass passes 0 as _localFieldCount because
   * it observes nothing.
   */
  protected ActivityVideoCallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root gives the new views their layout parameters. When attachToRoot is true, the views are
    // also added to it.
    return ViewDataBinding.<ActivityVideoCallSettingBinding>inflateInternal(inflater, R.layout.activity_video_call_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<ActivityVideoCallSettingBinding>inflateInternal(inflater, R.layout.activity_video_call_setting, null, false, component);
  }

  public static ActivityVideoCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_video_call_setting layout for this cast to succeed.
    return (ActivityVideoCallSettingBinding)bind(component, view, R.layout.activity_video_call_setting);
  }
}
