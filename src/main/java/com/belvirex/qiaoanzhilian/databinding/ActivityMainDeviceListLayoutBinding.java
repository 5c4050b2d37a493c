/*
 * Abstract typed binding for R.layout.activity_main_device_list_layout. It exposes imgMessage,
 * imgMore, imgSearch and ivBg as AppCompatImageViews, plus a HomeTabLayout and a ViewPager2. With
 * no variables or includes, its job is typed access to these views. The static inflate and bind
 * overloads all converge on ViewDataBinding.inflateInternal or bind with this layout id, supplying
 * DataBindingUtil's default component when the caller passes none.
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

public abstract class ActivityMainDeviceListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgMore;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgSearch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBg;

  /**
   * Nothing in the binding links tabLayout to viewPager; any pairing between them happens in
   * calling code.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.HomeTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Parameters follow alphabetical field order, and the four image views share one type. Swapping
   * them would compile and silently exchange fields.
   */
  protected ActivityMainDeviceListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imgMessage, androidx.appcompat.widget.AppCompatImageView imgMore, androidx.appcompat.widget.AppCompatImageView imgSearch, androidx.appcompat.widget.AppCompatImageView ivBg, com.belvirex.qiaoanzhilian.ali.view.HomeTabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMessage = imgMessage;
    this.imgMore = imgMore;
    this.imgSearch = imgSearch;
    this.ivBg = ivBg;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the tree is added
    // to root.
    return ViewDataBinding.<ActivityMainDeviceListLayoutBinding>inflateInternal(inflater, R.layout.activity_main_device_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root must be attached by the caller.
    return ViewDataBinding.<ActivityMainDeviceListLayoutBinding>inflateInternal(inflater, R.layout.activity_main_device_list_layout, null, false, component);
  }

  public static ActivityMainDeviceListLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component for a view tree inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainDeviceListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of activity_main_device_list_layout.
    return (ActivityMainDeviceListLayoutBinding)bind(component, view, R.layout.activity_main_device_list_layout);
  }
}
