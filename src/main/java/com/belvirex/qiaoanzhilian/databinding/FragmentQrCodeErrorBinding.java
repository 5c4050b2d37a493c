/*
 * Binding for the QR code error layout. It exposes no views and no variables, so it only gives
 * typed access to the inflated root. The shorter inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated overloads, and all of them resolve
 * R.layout.fragment_qr_code_error. Callers reach the content through the root view.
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

public abstract class FragmentQrCodeErrorBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the layout has no view that is found by id or binding tag.
   */
  protected FragmentQrCodeErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it ends in the same inflateInternal call as the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentQrCodeErrorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeErrorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_error, null, false, component);
  }

  public static FragmentQrCodeErrorBinding bind(@NonNull View view) {
    // The view must be this layout's root; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQrCodeErrorBinding)bind(component, view, R.layout.fragment_qr_code_error);
  }
}
