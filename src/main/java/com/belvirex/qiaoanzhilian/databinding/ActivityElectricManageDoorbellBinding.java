/*
 * Exposes the views of activity_electric_manage_doorbell as final fields, including layoutHead,
 * the binding of an included title layout. It also declares six bindable variables: five booleans
 * and the int powerSavingMode. The setters are abstract and each getter only returns its protected
 * field, so reading a value never triggers a binding pass. Static inflate and bind methods pass
 * the layout id to ViewDataBinding, which creates the concrete subclass and fills the fields
 * through the protected constructor.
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

public abstract class ActivityElectricManageDoorbellBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView electricBgView;

  @NonNull
  public final android.widget.LinearLayout flashAlarmRl;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPower;

  /**
   * layoutHead is a nested binding, not a View: reach the title views through its own fields, and
   * its root view through getRoot().
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.widget.LinearLayout linAovCaptureInterval;

  @NonNull
  public final android.widget.LinearLayout linAovEventRecordingDuration;

  @NonNull
  public final android.widget.LinearLayout linAovEventTriggerInterval;

  @NonNull
  public final android.widget.LinearLayout linAovFullTime;

  @NonNull
  public final android.widget.LinearLayout linAovStandbyMode;

  @NonNull
  public final android.widget.LinearLayout linAovSuperPowerSavingMode;

  @NonNull
  public final android.widget.LinearLayout linIntelligentPowerSavingMode;

  @NonNull
  public final android.widget.LinearLayout linPerformanceMode;

  @NonNull
  public final android.widget.LinearLayout linPowerSavingMode;

  @NonNull
  public final android.widget.LinearLayout linSuperEventRecordingDuration;

  @NonNull
  public final android.widget.LinearLayout linSuperEventTriggerInterval;

  @NonNull
  public final android.widget.LinearLayout linSuperPowerSavingMode;

  @NonNull
  public final android.widget.LinearLayout linUltraPowerSavingMode;

  /**
   * mTabLayout and mViewPager are public view references despite the m prefix, which the fields
   * below use for bindable state.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout mTabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 mViewPager;

  @NonNull
  public final android.widget.LinearLayout powerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView powerLowerTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView powerTitleTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAovCaptureInterval;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAovEventRecordingDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAovEventTriggerInterval;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBattery;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPower;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPower100;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSuperEventRecordingDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSuperEventTriggerInterval;

  @Bindable
  protected boolean mIsS3;

  @Bindable
  protected boolean mIsAov;

  @Bindable
  protected boolean mIsPowerCensus;

  /**
   * Unlike the boolean flags, powerSavingMode is an int, and nothing here checks its range.
   */
  @Bindable
  protected int mPowerSavingMode;

  @Bindable
  protected boolean mIsL2;

  @Bindable
  protected boolean mChargingStatus;

  /**
   * Arguments must arrive in the order in which the subclass unpacks its bindings array.
   * layoutHead is passed as a binding object rather than a view, and _localFieldCount is forwarded
   * to ViewDataBinding.
   */
  protected ActivityElectricManageDoorbellBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView electricBgView, android.widget.LinearLayout flashAlarmRl, androidx.appcompat.widget.AppCompatImageView ivPower, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead, android.widget.LinearLayout linAovCaptureInterval, android.widget.LinearLayout linAovEventRecordingDuration, android.widget.LinearLayout linAovEventTriggerInterval, android.widget.LinearLayout linAovFullTime, android.widget.LinearLayout linAovStandbyMode, android.widget.LinearLayout linAovSuperPowerSavingMode, android.widget.LinearLayout linIntelligentPowerSavingMode, android.widget.LinearLayout linPerformanceMode, android.widget.LinearLayout linPowerSavingMode, android.widget.LinearLayout linSuperEventRecordingDuration, android.widget.LinearLayout linSuperEventTriggerInterval, android.widget.LinearLayout linSuperPowerSavingMode, android.widget.LinearLayout linUltraPowerSavingMode, com.google.android.material.tabs.TabLayout mTabLayout, androidx.viewpager2.widget.ViewPager2 mViewPager, android.widget.LinearLayout powerLayout, androidx.appcompat.widget.AppCompatTextView powerLowerTv, androidx.appcompat.widget.AppCompatTextView powerTitleTv, androidx.appcompat.widget.AppCompatTextView tvAovCaptureInterval, androidx.appcompat.widget.AppCompatTextView tvAovEventRecordingDuration, androidx.appcompat.widget.AppCompatTextView tvAovEventTriggerInterval, androidx.appcompat.widget.AppCompatTextView tvBattery, androidx.appcompat.widget.AppCompatTextView tvPower, androidx.appcompat.widget.AppCompatTextView tvPower100, androidx.appcompat.widget.AppCompatTextView tvSuperEventRecordingDuration, androidx.appcompat.widget.AppCompatTextView tvSuperEventTriggerInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.electricBgView = electricBgView;
    this.flashAlarmRl = flashAlarmRl;
    this.ivPower = ivPower;
    this.layoutHead = layoutHead;
    this.linAovCaptureInterval = linAovCaptureInterval;
    this.linAovEventRecordingDuration = linAovEventRecordingDuration;
    this.linAovEventTriggerInterval = linAovEventTriggerInterval;
    this.linAovFullTime = linAovFullTime;
    this.linAovStandbyMode = linAovStandbyMode;
    this.linAovSuperPowerSavingMode = linAovSuperPowerSavingMode;
    this.linIntelligentPowerSavingMode = linIntelligentPowerSavingMode;
    this.linPerformanceMode = linPerformanceMode;
    this.linPowerSavingMode = linPowerSavingMode;
    this.linSuperEventRecordingDuration = linSuperEventRecordingDuration;
    this.linSuperEventTriggerInterval = linSuperEventTriggerInterval;
    this.linSuperPowerSavingMode = linSuperPowerSavingMode;
    this.linUltraPowerSavingMode = linUltraPowerSavingMode;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.powerLayout = powerLayout;
    this.powerLowerTv = powerLowerTv;
    this.powerTitleTv = powerTitleTv;
    this.tvAovCaptureInterval = tvAovCaptureInterval;
    this.tvAovEventRecordingDuration = tvAovEventRecordingDuration;
    this.tvAovEventTriggerInterval = tvAovEventTriggerInterval;
    this.tvBattery = tvBattery;
    this.tvPower = tvPower;
    this.tvPower100 = tvPower100;
    this.tvSuperEventRecordingDuration = tvSuperEventRecordingDuration;
    this.tvSuperEventTriggerInterval = tvSuperEventTriggerInterval;
  }

  /**
   * Abstract setter, so the concrete subclass decides how the value reaches the views; getIsS3
   * reads mIsS3 directly.
   */
  public abstract void setIsS3(boolean isS3);

  public boolean getIsS3() {
    return mIsS3;
  }

  public abstract void setIsAov(boolean isAov);

  public boolean getIsAov() {
    return mIsAov;
  }

  public abstract void setIsPowerCensus(boolean isPowerCensus);

  public boolean getIsPowerCensus() {
    return mIsPowerCensus;
  }

  /**
   * Takes an int, so callers pass a mode number rather than a flag; getPowerSavingMode returns
   * mPowerSavingMode unchanged.
   */
  public abstract void setPowerSavingMode(int powerSavingMode);

  public int getPowerSavingMode() {
    return mPowerSavingMode;
  }

  public abstract void setIsL2(boolean isL2);

  public boolean getIsL2() {
    return mIsL2;
  }

  public abstract void setChargingStatus(boolean chargingStatus);

  public boolean getChargingStatus() {
    return mChargingStatus;
  }

  /**
   * Inflates with the default component. attachToRoot true adds the root view to root, while false
   * only uses root for layout params.
   */
  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant with an explicit component; the layout id chooses the inflated layout, and
   * inflateInternal returns the result typed as this binding.
   */
  @NonNull
  @Deprecated
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityElectricManageDoorbellBinding>inflateInternal(inflater, R.layout.activity_electric_manage_doorbell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false for root and attachToRoot, matching the one-argument overload.
   */
  @NonNull
  @Deprecated
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityElectricManageDoorbellBinding>inflateInternal(inflater, R.layout.activity_electric_manage_doorbell, null, false, component);
  }

  /**
   * Binds an existing root view of activity_electric_manage_doorbell with the default component.
   */
  public static ActivityElectricManageDoorbellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityElectricManageDoorbellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from this layout, because bind picks the binding
    // class by the layout id.
    return (ActivityElectricManageDoorbellBinding)bind(component, view, R.layout.activity_electric_manage_doorbell);
  }
}
