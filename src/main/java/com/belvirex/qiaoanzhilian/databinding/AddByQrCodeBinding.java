/*
 * Abstract binding tied to the fragment_add_by_qr_code layout, with no view fields and no
 * variables of its own. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and the shorter overloads fill in DataBindingUtil.getDefaultComponent(). bind casts
 * the binding produced for an existing view.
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

public abstract class AddByQrCodeBinding extends ViewDataBinding {
  protected AddByQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id used is fragment_add_by_qr_code, not a layout matching the class name, so any
    // view passed to bind must come from that layout.
    return ViewDataBinding.<AddByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_by_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view itself.
    return ViewDataBinding.<AddByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_by_qr_code, null, false, component);
  }

  public static AddByQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddByQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of fragment_add_by_qr_code.
    return (AddByQrCodeBinding)bind(component, view, R.layout.fragment_add_by_qr_code);
  }
}
