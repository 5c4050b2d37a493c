/*
 * Binding for activity_add_device. It holds final references to the layout's views and a nested
 * title binding, plus static helpers to inflate the layout or bind an existing tree. The views
 * include the Bluetooth name list, the search indicators, and the Wi-Fi, wired and 4G layouts. The
 * class has no bindable values. Any changing state lives in the concrete subclass, which tracks
 * the nested title binding.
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

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bluLoadingIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deviceDeviceTv;

  @NonNull
  public final android.widget.LinearLayout fourGLayout;

  @NonNull
  public final android.widget.LinearLayout linBleNameList;

  @NonNull
  public final android.widget.ListView lvBleName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView searchDeviceIv;

  @NonNull
  public final android.widget.LinearLayout searchDeviceLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView searchFinishTv;

  /**
   * The included title bar is its own binding rather than a plain view, so its views are reached
   * through it.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final android.widget.LinearLayout wifiLayout;

  @NonNull
  public final android.widget.LinearLayout wiredLayout;

  /**
   * Takes the views the subclass found in the tree and keeps them for the binding's life.
   */
  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView bluLoadingIv, androidx.appcompat.widget.AppCompatTextView deviceDeviceTv, android.widget.LinearLayout fourGLayout, android.widget.LinearLayout linBleNameList, android.widget.ListView lvBleName, androidx.appcompat.widget.AppCompatImageView searchDeviceIv, android.widget.LinearLayout searchDeviceLayout, androidx.appcompat.widget.AppCompatTextView searchFinishTv, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout, android.widget.LinearLayout wifiLayout, android.widget.LinearLayout wiredLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluLoadingIv = bluLoadingIv;
    this.deviceDeviceTv = deviceDeviceTv;
    this.fourGLayout = fourGLayout;
    this.linBleNameList = linBleNameList;
    this.lvBleName = lvBleName;
    this.searchDeviceIv = searchDeviceIv;
    this.searchDeviceLayout = searchDeviceLayout;
    this.searchFinishTv = searchFinishTv;
    this.titleLayout = titleLayout;
    this.wifiLayout = wifiLayout;
    this.wiredLayout = wiredLayout;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component; the three-argument inflate delegates here.
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  /**
   * Works only for a view from activity_add_device; the result is cast to this type.
   */
  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
