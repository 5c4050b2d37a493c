/*
 * Holds the views of the offline-device diagnosis screen and three boolean flags that the concrete
 * subclass turns into view visibility. Callers get an instance through the static inflate or bind
 * factories, which resolve the concrete binding for R.layout.fragment_diagnosis_offline_devices.
 * They then drive the screen through the abstract setters, while the getters read back the last
 * stored value. The view fields are final and set once in the constructor, so each reference stays
 * fixed for the binding's life.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_diagnosis_offline_devices: the account's offline devices found on the LAN.
 * The three flags decide which of the scan, list, empty and no-Wi-Fi views show.
 */
public abstract class FragmentDiagnosisOfflineDevicesBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final ScannerDeviceView scanView;

  @NonNull
  public final AppCompatTextView tvNoDevice;

  @NonNull
  public final AppCompatTextView tvNoWifiTips;

  @NonNull
  public final AppCompatTextView tvOpenWifi;

  /**
   * Starts false, and while true the subclass hides every view except the two no-Wi-Fi views,
   * whatever the other two flags say.
   */
  @Bindable
  protected boolean mWifiNotConnect;

  /**
   * Only shows the scan view when Wi-Fi is connected, so setting it alone does nothing while
   * mWifiNotConnect is true.
   */
  @Bindable
  protected boolean mScanning;

  /**
   * Chooses between the device list and the empty text, but only while Wi-Fi is connected.
   */
  @Bindable
  protected boolean mNoDevice;

  /**
   * The subclass passes views it has already located and cast from its mapped slot array;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentDiagnosisOfflineDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvDeviceList,
      ScannerDeviceView scanView, AppCompatTextView tvNoDevice, AppCompatTextView tvNoWifiTips,
      AppCompatTextView tvOpenWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.scanView = scanView;
    this.tvNoDevice = tvNoDevice;
    this.tvNoWifiTips = tvNoWifiTips;
    this.tvOpenWifi = tvOpenWifi;
  }

  /**
   * The setters are abstract so that the subclass can store the value, mark its dirty bit and
   * schedule a rebind, while each getter reads the field straight away, before the views have been
   * updated.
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

  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets LayoutInflater take layout params from root
    // without adding the view to it.
    return ViewDataBinding.<FragmentDiagnosisOfflineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_offline_devices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  public static FragmentDiagnosisOfflineDevicesBinding bind(@NonNull View view) {
    return (FragmentDiagnosisOfflineDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_diagnosis_offline_devices);
  }
}
