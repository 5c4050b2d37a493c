/*
 * Provides typed factories for the activity_light_intensity layout: inflate builds a fresh view
 * tree from it, and bind wraps a tree that already exists. Overloads with no component argument
 * fill in DataBindingUtil's default component and call the deprecated forms, which reach
 * ViewDataBinding.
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

/**
 * Has no view fields; the layout's views are reached through getRoot().
 */
public abstract class ActivityLightIntensityBinding extends ViewDataBinding {
  protected ActivityLightIntensityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true the tree joins root; if false, root only lends layout parameters.
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false returns a root attached to no view group.
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, null, false, component);
  }

  public static ActivityLightIntensityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLightIntensityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from activity_light_intensity.
    return (ActivityLightIntensityBinding)bind(component, view, R.layout.activity_light_intensity);
  }
}
