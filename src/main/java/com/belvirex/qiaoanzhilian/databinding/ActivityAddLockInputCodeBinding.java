/*
 * Declares the typed view holder for activity_add_lock_input_code: a CodeEditView, a text view and
 * the binding of the included white title. A subclass constructor sets all three once. The inflate
 * overloads differ only in whether a parent and attach flag are given and whether the component is
 * explicit. All of them, like both bind overloads, end in the base class with
 * R.layout.activity_add_lock_input_code.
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

public abstract class ActivityAddLockInputCodeBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.lock.views.CodeEditView codeEdt;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInputCompleteInSeconds;

  /**
   * The constructor stores views by position only, so a subclass must pass code field, title
   * binding and text view in that order.
   */
  protected ActivityAddLockInputCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.qiaoanzhilian.ui.activity.lock.views.CodeEditView codeEdt, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout, androidx.appcompat.widget.AppCompatTextView tvInputCompleteInSeconds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdt = codeEdt;
    this.titleLayout = titleLayout;
    this.tvInputCompleteInSeconds = tvInputCompleteInSeconds;
  }

  @NonNull
  public static ActivityAddLockInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLockInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root is used only to produce layout params for the inflated
    // root, which is then returned unattached.
    return ViewDataBinding.<ActivityAddLockInputCodeBinding>inflateInternal(inflater, R.layout.activity_add_lock_input_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLockInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLockInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no container-derived layout params.
    return ViewDataBinding.<ActivityAddLockInputCodeBinding>inflateInternal(inflater, R.layout.activity_add_lock_input_code, null, false, component);
  }

  public static ActivityAddLockInputCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLockInputCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view is the root of activity_add_lock_input_code.
    return (ActivityAddLockInputCodeBinding)bind(component, view, R.layout.activity_add_lock_input_code);
  }
}
