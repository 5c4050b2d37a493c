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

public abstract class FragmentDiagnosisOnlineDevicesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNoDevice;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceList;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoDevice;

  @Bindable
  protected boolean mNoDevice;

  protected FragmentDiagnosisOnlineDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivNoDevice, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvDeviceList, androidx.appcompat.widget.AppCompatTextView tvNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoDevice = ivNoDevice;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvNoDevice = tvNoDevice;
  }

  public abstract void setNoDevice(boolean noDevice);

  public boolean getNoDevice() {
    return mNoDevice;
  }

  @NonNull
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosisOnlineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_online_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosisOnlineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_online_devices, null, false, component);
  }

  public static FragmentDiagnosisOnlineDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisOnlineDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiagnosisOnlineDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_online_devices);
  }
}
