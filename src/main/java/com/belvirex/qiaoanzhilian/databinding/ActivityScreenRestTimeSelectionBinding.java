/*
 * Gives typed access to the activity_screen_rest_time_selection layout through static factories
 * that either inflate the layout or bind an already inflated root view. The overloads without a
 * component argument add DataBindingUtil's default component and forward to the deprecated ones.
 * Every path therefore ends in inflateInternal or bind with the same layout id, and
 * ViewDataBinding returns the concrete subclass that holds the binding logic.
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

public abstract class ActivityScreenRestTimeSelectionBinding extends ViewDataBinding {
  protected ActivityScreenRestTimeSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters for the inflated view under
    // the usual LayoutInflater rules, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenRestTimeSelectionBinding>inflateInternal(inflater, R.layout.activity_screen_rest_time_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return the view detached, so layout parameters on the
    // layout's root element are not resolved against any parent.
    return ViewDataBinding.<ActivityScreenRestTimeSelectionBinding>inflateInternal(inflater, R.layout.activity_screen_rest_time_selection, null, false, component);
  }

  public static ActivityScreenRestTimeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenRestTimeSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_screen_rest_time_selection, because the cast assumes
    // bind returns that layout's binding for it.
    return (ActivityScreenRestTimeSelectionBinding)bind(component, view, R.layout.activity_screen_rest_time_selection);
  }
}
