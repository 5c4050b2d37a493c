/*
 * Declares the typed base binding for the lock password-entry layout, which holds nine final view
 * fields for the two password inputs, their hide toggles and the tip texts. The static inflate and
 * bind factories create the generated subclass through ViewDataBinding and use the default binding
 * component when none is given.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockInputPwdBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText inputFirstPwdEdt;

  @NonNull
  public final ConstraintLayout inputFirstPwdLayout;

  @NonNull
  public final AppCompatTextView inputPwdCompleteTv;

  @NonNull
  public final AppCompatTextView inputPwdErrorTipsTv;

  @NonNull
  public final AppCompatTextView inputPwdTipsTv;

  @NonNull
  public final AppCompatEditText inputSecondPwdEdt;

  @NonNull
  public final ConstraintLayout inputSecondPwdLayout;

  @NonNull
  public final AppCompatImageView lockFirstHidePwdImg;

  @NonNull
  public final AppCompatImageView lockSecondHidePwdImg;

  /**
   * Only the generated subclass calls this, passing the views that mapBindings found. The fields
   * are final and set once here.
   */
  protected ActivityLockInputPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputFirstPwdEdt, ConstraintLayout inputFirstPwdLayout,
      AppCompatTextView inputPwdCompleteTv, AppCompatTextView inputPwdErrorTipsTv,
      AppCompatTextView inputPwdTipsTv, AppCompatEditText inputSecondPwdEdt,
      ConstraintLayout inputSecondPwdLayout, AppCompatImageView lockFirstHidePwdImg,
      AppCompatImageView lockSecondHidePwdImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputFirstPwdEdt = inputFirstPwdEdt;
    this.inputFirstPwdLayout = inputFirstPwdLayout;
    this.inputPwdCompleteTv = inputPwdCompleteTv;
    this.inputPwdErrorTipsTv = inputPwdErrorTipsTv;
    this.inputPwdTipsTv = inputPwdTipsTv;
    this.inputSecondPwdEdt = inputSecondPwdEdt;
    this.inputSecondPwdLayout = inputSecondPwdLayout;
    this.lockFirstHidePwdImg = lockFirstHidePwdImg;
    this.lockSecondHidePwdImg = lockSecondHidePwdImg;
  }

  /**
   * Takes the default component from DataBindingUtil and delegates to the deprecated overload.
   */
  @NonNull
  public static ActivityLockInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_lock_input_pwd into root, optionally attaches it, and
    // returns the binding typed for that layout.
    return ViewDataBinding.<ActivityLockInputPwdBinding>inflateInternal(inflater, R.layout.activity_lock_input_pwd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout params from a parent are applied.
   */
  @NonNull
  public static ActivityLockInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockInputPwdBinding>inflateInternal(inflater, R.layout.activity_lock_input_pwd, null, false, component);
  }

  /**
   * The view must come from activity_lock_input_pwd, because bind looks up the binding for that
   * layout id.
   */
  public static ActivityLockInputPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockInputPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id resolves to this binding type.
    return (ActivityLockInputPwdBinding)bind(component, view, R.layout.activity_lock_input_pwd);
  }
}
