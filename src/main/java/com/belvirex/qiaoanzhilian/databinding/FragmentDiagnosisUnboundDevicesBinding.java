/*
 * Declares the abstract data-binding class for the fragment_diagnosis_unbound_devices layout. Its
 * public final fields hold the layout's views with ids, and three bindable booleans (Wi-Fi not
 * connected, scanning, no device) hold the state that decides which of those views are visible.
 * The concrete subclass implements the setters, records what changed and later applies it to the
 * views. Callers get an instance from the static inflate or bind methods. Each overload without a
 * component argument passes DataBindingUtil's default component to the matching overload.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDiagnosisUnboundDevicesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoDevice;

  @NonNull
  public final AppCompatImageView ivNoWifiDevice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final ScannerDeviceView scanView;

  @NonNull
  public final AppCompatTextView tvNoDevice;

  @NonNull
  public final AppCompatTextView tvNoWifiDevice;

  @NonNull
  public final AppCompatTextView tvNoWifiTips;

  @NonNull
  public final AppCompatTextView tvOpenWifi;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBgNoWifi;

  /**
   * Only the getter below reads this flag directly. Writes should go through the subclass setter,
   * which also marks the value dirty and schedules a rebind; assigning the field alone would leave
   * the views unchanged.
   */
  @Bindable
  protected boolean mWifiNotConnect;

  @Bindable
  protected boolean mScanning;

  @Bindable
  protected boolean mNoDevice;

  /**
   * The views arrive already looked up by the subclass, which also passes a local field count of
   * zero. The constructor only stores them, so each field keeps the reference given here for the
   * binding's lifetime.
   */
  protected FragmentDiagnosisUnboundDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivNoDevice, AppCompatImageView ivNoWifiDevice,
      SmartRefreshLayout refreshLayout, RecyclerView rvDeviceList, ScannerDeviceView scanView,
      AppCompatTextView tvNoDevice, AppCompatTextView tvNoWifiDevice,
      AppCompatTextView tvNoWifiTips, AppCompatTextView tvOpenWifi, View viewBg,
      View viewBgNoWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoDevice = ivNoDevice;
    this.ivNoWifiDevice = ivNoWifiDevice;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.scanView = scanView;
    this.tvNoDevice = tvNoDevice;
    this.tvNoWifiDevice = tvNoWifiDevice;
    this.tvNoWifiTips = tvNoWifiTips;
    this.tvOpenWifi = tvOpenWifi;
    this.viewBg = viewBg;
    this.viewBgNoWifi = viewBgNoWifi;
  }

  /**
   * Abstract so that the subclass can pair the store with its dirty-flag bookkeeping; the getter
   * beside each setter only returns the stored value.
   */
  public abstract void setWifiNotConnect(boolean value);

  public boolean getWifiNotConnect() {
    return mWifiNotConnect;
  }

  public abstract void setScanning(boolean value);

  public boolean getScanning() {
    return mScanning;
  }

  public abstract void setNoDevice(boolean value);

  public boolean getNoDevice() {
    return mNoDevice;
  }

  /**
   * Inflates a new view tree for this layout. As with LayoutInflater, the root is the parent to
   * attach to when attachToRoot is true, and otherwise only supplies layout parameters.
   */
  @NonNull
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_diagnosis_unbound_devices and returns the binding
    // created for its root view.
    return ViewDataBinding.<FragmentDiagnosisUnboundDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_unbound_devices, root, attachToRoot, component);
  }

  /**
   * This overload inflates without a parent, so the result is not attached and must be added to a
   * container by the caller.
   */
  @NonNull
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosisUnboundDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_unbound_devices, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one; the
   * view should be this layout's root.
   */
  public static FragmentDiagnosisUnboundDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisUnboundDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDiagnosisUnboundDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_unbound_devices);
  }
}
