/*
 * Declares the typed view references and the inSelect variable for the add-device-to-grouping
 * layout, along with the static entry points that create an instance. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with R.layout.activity_add_device_to_grouping, and the
 * bind overloads end in ViewDataBinding.bind with the same layout. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent. ActivityAddDeviceToGroupingBindingImpl fills
 * the fields and implements setInSelect.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAddDeviceToGroupingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linNoDevice;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SuperSwipeRefreshLayout swipeRefreshDeviceList;

  @NonNull
  public final TitleIncludeWhiteBinding title;

  @NonNull
  public final AppCompatTextView tvAddToGroup;

  /**
   * Last value given to setInSelect; read by getInSelect and by the subclass when it updates
   * tvAddToGroup.
   */
  @Bindable
  protected boolean mInSelect;

  /**
   * _localFieldCount is the number of observed child objects and is passed through to
   * ViewDataBinding unchanged.
   */
  protected ActivityAddDeviceToGroupingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linNoDevice, RecyclerView rvDeviceList,
      SuperSwipeRefreshLayout swipeRefreshDeviceList, TitleIncludeWhiteBinding title,
      AppCompatTextView tvAddToGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linNoDevice = linNoDevice;
    this.rvDeviceList = rvDeviceList;
    this.swipeRefreshDeviceList = swipeRefreshDeviceList;
    this.title = title;
    this.tvAddToGroup = tvAddToGroup;
  }

  public abstract void setInSelect(boolean InSelect);

  public boolean getInSelect() {
    return mInSelect;
  }

  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceToGroupingBinding>inflateInternal(inflater, R.layout.activity_add_device_to_grouping, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached anywhere
   * until the caller adds it.
   */
  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceToGroupingBinding>inflateInternal(inflater, R.layout.activity_add_device_to_grouping, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityAddDeviceToGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceToGroupingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddDeviceToGroupingBinding)bind(component, view, R.layout.activity_add_device_to_grouping);
  }
}
