/*
 * Declares the typed view holder for activity_add_lock_device: two text views and a nested binding
 * for the included white title. A subclass constructor passes all three in once, and they are
 * never reassigned. Every static inflate and bind overload resolves the same layout id. The short
 * forms fill in DataBindingUtil's default component and delegate to the deprecated forms that take
 * it explicitly, which call inflateInternal or the base bind.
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

public abstract class ActivityAddLockDeviceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView confirmHearLockSoundTips;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvHearVoiceNextStep;

  /**
   * _localFieldCount goes only to the base class, which sizes its observed-field slots from it.
   * The three views are stored exactly as passed.
   */
  protected ActivityAddLockDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView confirmHearLockSoundTips, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout, androidx.appcompat.widget.AppCompatTextView tvHearVoiceNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmHearLockSoundTips = confirmHearLockSoundTips;
    this.titleLayout = titleLayout;
    this.tvHearVoiceNextStep = tvHearVoiceNextStep;
  }

  @NonNull
  public static ActivityAddLockDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLockDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddLockDeviceBinding>inflateInternal(inflater, R.layout.activity_add_lock_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLockDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLockDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and with no layout
    // params from a container. The caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityAddLockDeviceBinding>inflateInternal(inflater, R.layout.activity_add_lock_device, null, false, component);
  }

  public static ActivityAddLockDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLockDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_add_lock_device for the cast to this type to hold.
    return (ActivityAddLockDeviceBinding)bind(component, view, R.layout.activity_add_lock_device);
  }
}
