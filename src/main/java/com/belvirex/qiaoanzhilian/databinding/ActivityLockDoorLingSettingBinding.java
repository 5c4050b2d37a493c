/*
 * Declares the typed view fields of the door-ling setting layout, together with static factories
 * that inflate that layout or bind an existing view to it. The fields are final and set once by
 * the constructor, which a concrete subclass calls with views it has already located. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, each with R.layout.activity_lock_door_ling_setting.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockDoorLingSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAppVideo;

  /**
   * The layout root; the concrete binding passes slot 0 of its bindings array here.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvAppVideo;

  @NonNull
  public final AppCompatTextView tvAppVideoTip;

  @NonNull
  public final AppCompatTextView tvWaitingPlease;

  @NonNull
  public final AppCompatTextView tvWechatSoundTalk;

  @NonNull
  public final AppCompatTextView tvWechatSoundTalkTip;

  @NonNull
  public final View vAppVideo;

  @NonNull
  public final View vWechatSoundTalk;

  /**
   * The local field count goes to ViewDataBinding, and each view argument is stored unchanged, so
   * a caller must supply the views in this exact parameter order.
   */
  protected ActivityLockDoorLingSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAppVideo, ConstraintLayout main,
      AppCompatTextView tvAppVideo, AppCompatTextView tvAppVideoTip,
      AppCompatTextView tvWaitingPlease, AppCompatTextView tvWechatSoundTalk,
      AppCompatTextView tvWechatSoundTalkTip, View vAppVideo, View vWechatSoundTalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAppVideo = clAppVideo;
    this.main = main;
    this.tvAppVideo = tvAppVideo;
    this.tvAppVideoTip = tvAppVideoTip;
    this.tvWaitingPlease = tvWaitingPlease;
    this.tvWechatSoundTalk = tvWechatSoundTalk;
    this.tvWechatSoundTalkTip = tvWechatSoundTalkTip;
    this.vAppVideo = vAppVideo;
    this.vWechatSoundTalk = vWechatSoundTalk;
  }

  /**
   * Uses the default binding component; with attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityLockDoorLingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes an explicit component straight to inflateInternal with this
   * layout's id.
   */
  @NonNull
  @Deprecated
  public static ActivityLockDoorLingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockDoorLingSettingBinding>inflateInternal(inflater, R.layout.activity_lock_door_ling_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockDoorLingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached until the
   * caller adds it to a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityLockDoorLingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockDoorLingSettingBinding>inflateInternal(inflater, R.layout.activity_lock_door_ling_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityLockDoorLingSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id to this type.
   */
  @Deprecated
  public static ActivityLockDoorLingSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLockDoorLingSettingBinding)bind(component, view, R.layout.activity_lock_door_ling_setting);
  }
}
