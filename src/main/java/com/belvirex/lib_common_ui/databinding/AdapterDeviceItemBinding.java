/*
 * Binds the adapter_device_item row layout to a DeviceData value: the row's TextView is exposed as
 * tvName, and the current value is held in mItem. Every static inflate and bind method funnels
 * into ViewDataBinding with R.layout.adapter_device_item, using the default binding component
 * unless one is passed in. A concrete subclass supplies setItem, which stores the value and
 * schedules a rebind that fills tvName.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Row of BottomDeviceListDialog: the device name, selected when the item is.
 */
public abstract class AdapterDeviceItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found in the inflated layout, and never
   * reassigned.
   */
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Holds the last value passed to setItem; getItem returns it as is, even if the views have not
   * been rebound yet.
   */
  @Bindable
  protected com.raldatro.lib_common_data.bean.v3.DeviceResponse.DeviceData mItem;

  protected AdapterDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable com.raldatro.lib_common_data.bean.v3.DeviceResponse.DeviceData item);

  @Nullable
  public com.raldatro.lib_common_data.bean.v3.DeviceResponse.DeviceData getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Passing a parent with attachToRoot false gives the row
    // that parent's layout params without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterDeviceItemBinding>inflateInternal(inflater, R.layout.adapter_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return ViewDataBinding.<AdapterDeviceItemBinding>inflateInternal(inflater, R.layout.adapter_device_item, null, false, component);
  }

  public static AdapterDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated against this layout id and casts the result to this
    // type.
    return (AdapterDeviceItemBinding)bind(component, view, R.layout.adapter_device_item);
  }
}
