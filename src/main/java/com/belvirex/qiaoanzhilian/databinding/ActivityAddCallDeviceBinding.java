/*
 * Binding for the activity_add_call_device layout. It holds final references to the layout's
 * views, three bindable flags, and static helpers that inflate the layout or bind it. The flag
 * setters are abstract and implemented by a subclass; the getters read the protected fields.
 * Callers use inflate for a new view tree, or bind for a tree already inflated from this layout.
 */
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

public abstract class ActivityAddCallDeviceBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.ClearEditText etEnterPhoneNumber;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.view.View line2;

  @NonNull
  public final android.widget.ListView listviewQueryDevice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAddTo;

  @NonNull
  public final android.widget.TextView tvCallAccount;

  @NonNull
  public final android.widget.TextView tvSeek;

  /**
   * The bindable flags start false, and nothing in this class writes them.
   */
  @Bindable
  protected boolean mIsCheck;

  @Bindable
  protected boolean mIsQueryDevice;

  @Bindable
  protected boolean mIsInput;

  /**
   * Receives view references already found in the tree and keeps them for the binding's life. The
   * nested layoutHead is a binding of its own rather than a plain view.
   */
  protected ActivityAddCallDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.lib_common_ui.view.ClearEditText etEnterPhoneNumber, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead, android.view.View line2, android.widget.ListView listviewQueryDevice, androidx.appcompat.widget.AppCompatTextView tvAddTo, android.widget.TextView tvCallAccount, android.widget.TextView tvSeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEnterPhoneNumber = etEnterPhoneNumber;
    this.layoutHead = layoutHead;
    this.line2 = line2;
    this.listviewQueryDevice = listviewQueryDevice;
    this.tvAddTo = tvAddTo;
    this.tvCallAccount = tvCallAccount;
    this.tvSeek = tvSeek;
  }

  public abstract void setIsCheck(boolean isCheck);

  public boolean getIsCheck() {
    return mIsCheck;
  }

  public abstract void setIsQueryDevice(boolean isQueryDevice);

  public boolean getIsQueryDevice() {
    return mIsQueryDevice;
  }

  public abstract void setIsInput(boolean isInput);

  public boolean getIsInput() {
    return mIsInput;
  }

  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component; the three-argument inflate delegates here.
   */
  @NonNull
  @Deprecated
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, null, false, component);
  }

  /**
   * Expects a view inflated from activity_add_call_device; the result is cast to this binding
   * type.
   */
  public static ActivityAddCallDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCallDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCallDeviceBinding)bind(component, view, R.layout.activity_add_call_device);
  }
}
