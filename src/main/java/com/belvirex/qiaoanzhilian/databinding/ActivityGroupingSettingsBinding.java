/*
 * Typed access to the three views of activity_grouping_settings: a RecyclerView and two TextViews.
 * No variables are declared. inflate and bind give this layout's id to the data binding library,
 * and ActivityGroupingSettingsBindingImpl fills the fields from the mapped views.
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

public abstract class ActivityGroupingSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGroupingList;

  @NonNull
  public final android.widget.TextView tvAddGroup;

  @NonNull
  public final android.widget.TextView tvNoGroup;

  /**
   * The three references are final and assigned once. The subclass passes 0 for _localFieldCount
   * because nothing here is observed.
   */
  protected ActivityGroupingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvGroupingList, android.widget.TextView tvAddGroup, android.widget.TextView tvNoGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroupingList = rvGroupingList;
    this.tvAddGroup = tvAddGroup;
    this.tvNoGroup = tvNoGroup;
  }

  @NonNull
  public static ActivityGroupingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view.
    return ViewDataBinding.<ActivityGroupingSettingsBinding>inflateInternal(inflater, R.layout.activity_grouping_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<ActivityGroupingSettingsBinding>inflateInternal(inflater, R.layout.activity_grouping_settings, null, false, component);
  }

  public static ActivityGroupingSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupingSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of activity_grouping_settings instead of inflating one.
    return (ActivityGroupingSettingsBinding)bind(component, view, R.layout.activity_grouping_settings);
  }
}
