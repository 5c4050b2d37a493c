/*
 * Gives typed entry points for the activity_host_spot_management layout: the inflate overloads
 * build a new view tree from it, and the bind overloads wrap a tree that already exists. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated forms,
 * which do the work through ViewDataBinding.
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
 * Declares no view fields, so callers reach the layout's views only through getRoot().
 */
public abstract class ActivityHostSpotManagementBinding extends ViewDataBinding {
  protected ActivityHostSpotManagementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHostSpotManagementBinding>inflateInternal(inflater, R.layout.activity_host_spot_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root is attached to no view group, ready for use
    // such as setContentView.
    return ViewDataBinding.<ActivityHostSpotManagementBinding>inflateInternal(inflater, R.layout.activity_host_spot_management, null, false, component);
  }

  public static ActivityHostSpotManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHostSpotManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was built from activity_host_spot_management.
    return (ActivityHostSpotManagementBinding)bind(component, view, R.layout.activity_host_spot_management);
  }
}
