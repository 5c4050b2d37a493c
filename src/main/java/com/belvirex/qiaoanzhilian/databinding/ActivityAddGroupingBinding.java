/*
 * Binding for activity_add_grouping, which exposes no views and no bindable values. It only
 * provides static helpers to inflate the layout or bind an existing tree to it. The three-argument
 * inflate and the one-argument bind use the default component, while the deprecated overloads take
 * a component explicitly.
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

public abstract class ActivityAddGroupingBinding extends ViewDataBinding {
  /**
   * With no view fields, the constructor only passes the component, root and field count up.
   */
  protected ActivityAddGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddGroupingBinding>inflateInternal(inflater, R.layout.activity_add_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and left unattached; the caller adds the root view.
    return ViewDataBinding.<ActivityAddGroupingBinding>inflateInternal(inflater, R.layout.activity_add_grouping, null, false, component);
  }

  /**
   * The view must come from activity_add_grouping for the cast to hold.
   */
  public static ActivityAddGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddGroupingBinding)bind(component, view, R.layout.activity_add_grouping);
  }
}
