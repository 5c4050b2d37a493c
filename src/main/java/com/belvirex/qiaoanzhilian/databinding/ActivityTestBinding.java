/*
 * Declares the typed view fields for the activity_test layout: a tab layout, a ViewPager2 and a
 * nested binding for the included title layout. The static inflate and bind methods all end in
 * ViewDataBinding internals keyed by that layout id, and the concrete subclass supplies the views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * Not a view but the nested binding of the included title layout; its root is reached through
   * this object.
   */
  @NonNull
  public final TitleIncludeWhiteBinding rlTitle;

  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout mTabLayout, ViewPager2 mViewPager, TitleIncludeWhiteBinding rlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.rlTitle = rlTitle;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_test into root and returns the binding created
    // for it. attachToRoot has the same meaning as in LayoutInflater.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated view is left unattached and no parent layout
    // params apply.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast assumes the view is the root of
    // activity_test; a view from another layout does not give this type.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
