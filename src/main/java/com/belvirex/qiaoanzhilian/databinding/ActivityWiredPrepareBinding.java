/*
 * Abstract binding for activity_wired_prepare that exposes a checkbox and two text views from that
 * layout. A concrete subclass finds the views and passes them to the constructor, which stores
 * them in final fields, so they stay fixed for the binding's life. Each inflate call ends in
 * ViewDataBinding.inflateInternal with the layout id, using DataBindingUtil.getDefaultComponent()
 * when no component is given. bind wraps a view already inflated from that layout.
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

public abstract class ActivityWiredPrepareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbWiredReady;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final android.widget.TextView tvWiredDesc;

  /**
   * Arguments are stored in the order received. tvNext and tvWiredDesc are both TextViews, so
   * passing them swapped would still compile but bind each field to the other view.
   */
  protected ActivityWiredPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbWiredReady, android.widget.TextView tvNext, android.widget.TextView tvWiredDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbWiredReady = cbWiredReady;
    this.tvNext = tvNext;
    this.tvWiredDesc = tvWiredDesc;
  }

  @NonNull
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters. With attachToRoot set to true, the inflated views are also
    // added to it.
    return ViewDataBinding.<ActivityWiredPrepareBinding>inflateInternal(inflater, R.layout.activity_wired_prepare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned view is not yet part of any
    // hierarchy.
    return ViewDataBinding.<ActivityWiredPrepareBinding>inflateInternal(inflater, R.layout.activity_wired_prepare, null, false, component);
  }

  public static ActivityWiredPrepareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWiredPrepareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_wired_prepare layout for the cast to hold.
    return (ActivityWiredPrepareBinding)bind(component, view, R.layout.activity_wired_prepare);
  }
}
