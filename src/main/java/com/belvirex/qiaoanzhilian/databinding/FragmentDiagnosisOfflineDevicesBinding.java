package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class FragmentDiagnosisOfflineDevicesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNoDevice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNoWifiDevice;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceList;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView scanView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoDevice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoWifiDevice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoWifiTips;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOpenWifi;

  @Bindable
  protected boolean mWifiNotConnect;

  @Bindable
  protected boolean mScanning;

  @Bindable
  protected boolean mNoDevice;

  protected FragmentDiagnosisOfflineDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivNoDevice, androidx.appcompat.widget.AppCompatImageView ivNoWifiDevice, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvDeviceList, com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView scanView, androidx.appcompat.widget.AppCompatTextView tvNoDevice, androidx.appcompat.widget.AppCompatTextView tvNoWifiDevice, androidx.appcompat.widget.AppCompatTextView tvNoWifiTips, androidx.appcompat.widget.AppCompatTextView tvOpenWifi) {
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
  }

  public abstract void setWifiNotConnect(boolean wifiNotConnect);

  public boolean getWifiNotConnect() {
    return mWifiNotConnect;
  }

  public abstract void setScanning(boolean scanning);

  public boolean getScanning() {
    return mScanning;
  }

  public abstract void setNoDevice(boolean noDevice);

  public boolean getNoDevice() {
    return mNoDevice;
  }

  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosisOfflineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_offline_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosisOfflineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_offline_devices, null, false, component);
  }

  public static FragmentDiagnosisOfflineDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisOfflineDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiagnosisOfflineDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_offline_devices);
  }
}
