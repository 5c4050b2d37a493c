/*
 * Gives typed access to the views of activity_group_details, with the white title bar exposed as a
 * nested TitleIncludeWhiteBinding rather than a plain view. It declares no bindable variables.
 * inflate and bind hand this layout's id to the data binding library, and
 * ActivityGroupDetailsBindingImpl is the subclass that fills these fields from the mapped views.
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

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linAddDevicesToThisGroup;

  @NonNull
  public final android.widget.RelativeLayout rlGroupsName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceList;

  @NonNull
  public final com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout swipeRefreshDeviceList;

  /**
   * The title's own views are reached through this nested binding; the subclass forwards
   * invalidation, pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDeleteGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDeviceCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvGropName;

  /**
   * All eight references are final and set only here, so callers can keep them for the binding's
   * whole life.
   */
  protected ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linAddDevicesToThisGroup, android.widget.RelativeLayout rlGroupsName, androidx.recyclerview.widget.RecyclerView rvDeviceList, com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout swipeRefreshDeviceList, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title, androidx.appcompat.widget.AppCompatTextView tvDeleteGroup, androidx.appcompat.widget.AppCompatTextView tvDeviceCount, androidx.appcompat.widget.AppCompatTextView tvGropName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linAddDevicesToThisGroup = linAddDevicesToThisGroup;
    this.rlGroupsName = rlGroupsName;
    this.rvDeviceList = rvDeviceList;
    this.swipeRefreshDeviceList = swipeRefreshDeviceList;
    this.title = title;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvDeviceCount = tvDeviceCount;
    this.tvGropName = tvGropName;
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves to the four-argument overload with the globally set default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and must be
    // added by the caller.
    return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, null, false, component);
  }

  public static ActivityGroupDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_group_details instead of inflating a new copy.
    return (ActivityGroupDetailsBinding)bind(component, view, R.layout.activity_group_details);
  }
}
