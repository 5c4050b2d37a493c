/*
 * Holds the views of the online-device diagnosis screen and one noDevice flag that the concrete
 * subclass maps onto the visibility of the list and the empty text. The static inflate and bind
 * factories resolve the concrete binding for R.layout.fragment_diagnosis_online_devices. Callers
 * then set the flag through the abstract setter and read it back through the getter. The view
 * fields are set once in the constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_diagnosis_online_devices: the account's online devices for remote
 * diagnosis; noDevice swaps the list for the empty text.
 */
public abstract class FragmentDiagnosisOnlineDevicesBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvNoDevice;

  /**
   * Starts false, so the list shows and the empty text is hidden until the flag is set.
   */
  @Bindable
  protected boolean mNoDevice;

  /**
   * The views arrive already cast from the subclass's slot array.
   */
  protected FragmentDiagnosisOnlineDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvDeviceList,
      AppCompatTextView tvNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvNoDevice = tvNoDevice;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, while getNoDevice
   * returns the stored value at once, before the views change.
   */
  public abstract void setNoDevice(boolean value);

  public boolean getNoDevice() {
    return mNoDevice;
  }

  @NonNull
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a non-null root still gives the inflated view layout params from
    // root.
    return ViewDataBinding.<FragmentDiagnosisOnlineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_online_devices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosisOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDiagnosisOnlineDevicesBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the cast result to be meaningful.
    return (FragmentDiagnosisOnlineDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_diagnosis_online_devices);
  }
}
