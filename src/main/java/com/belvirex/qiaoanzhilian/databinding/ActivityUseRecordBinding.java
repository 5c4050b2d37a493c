/*
 * Declares the record screen's binding: the included white title binding, a TabLayout and a
 * ViewPager2 as final fields, plus static factories. The factories either inflate
 * activity_use_record or bind a view already inflated from it. Overloads without a component
 * delegate to the ones taking DataBindingUtil's default component, and those hand off to
 * ViewDataBinding. A subclass supplies the concrete binding.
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

public abstract class ActivityUseRecordBinding extends ViewDataBinding {
  @NonNull
  public final TitleIncludeWhiteBinding rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Subclasses pass the views they found. _localFieldCount is how many observable slots the base
   * class reserves; the implementation passes 1, for the title.
   */
  protected ActivityUseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleIncludeWhiteBinding rlTitle, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUseRecordBinding>inflateInternal(inflater, R.layout.activity_use_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached. Its root
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<ActivityUseRecordBinding>inflateInternal(inflater, R.layout.activity_use_record, null, false, component);
  }

  public static ActivityUseRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (ActivityUseRecordBinding)bind(component, view, R.layout.activity_use_record);
  }
}
