/*
 * Declares typed handles to the views of the activity_doorbell_player layout and twelve boolean
 * state flags, on top of the AndroidX Data Binding base class ViewDataBinding. There are two ways
 * to get an instance. The static inflate overloads build the layout fresh, and bind wraps a root
 * view that already exists. Both paths end in ViewDataBinding helpers that resolve the views and
 * pass them to the protected constructor. Callers then reach views through the public final
 * fields. The flags are read through getters, but their setters are abstract, so writing a flag
 * and reacting to it happens in a subclass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;

/**
 * The class is abstract because the flag setters have no body here. Callers therefore never
 * construct it directly. They get it from inflate or bind, which return the concrete instance
 * typed as this class.
 */
public abstract class ActivityDoorbellPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final LinearLayout capacityLayoutLand;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  /**
   * Unlike its neighbours, this field holds a nested binding object rather than a View. Views
   * inside that included part are reached through that object's own fields, not through fields on
   * this class.
   */
  @NonNull
  public final Include30DaysComboGuideBinding include30DaysCombo;

  @NonNull
  public final ImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCapacityLand;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivCapture1;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivMessageNotification;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecord1;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSound1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final LinearLayout linCapture;

  @NonNull
  public final ConstraintLayout linCloudPlayBack;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linLiveUnavailable;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final ConstraintLayout linQuickReply;

  @NonNull
  public final LinearLayout linRecord;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final ConstraintLayout linSounder;

  @NonNull
  public final LinearLayoutCompat linTitle;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final ConstraintLayout linWorkModel;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offLineHintTv;

  @NonNull
  public final AppCompatImageView offLineIv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  /**
   * This field is typed as SoftMonitor rather than a platform widget, so callers can use that
   * class's own methods on it without a cast.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final AppCompatTextView textview1;

  @NonNull
  public final AppCompatTextView textview2;

  @NonNull
  public final AppCompatTextView textview3;

  @NonNull
  public final AppCompatTextView textview4;

  @NonNull
  public final AppCompatTextView textview5;

  @NonNull
  public final AppCompatTextView textview6;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCapture;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvQualityHorizontal;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView tvSounder;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  /**
   * The three mask fields are declared as plain View, so only View methods such as setVisibility
   * are available on them without a cast.
   */
  @NonNull
  public final View vLiveUnavailableMask1;

  @NonNull
  public final View vLiveUnavailableMask2;

  @NonNull
  public final View vLiveUnavailableMask3;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  @NonNull
  public final ProgressBar wakeProgressBar;

  @NonNull
  public final AppCompatTextView workModelTv;

  @NonNull
  public final AppCompatTextView workModelTv3;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mIsShowLoading;

  @Bindable
  protected boolean mIsMessageNotice;

  /**
   * The constructor receives every view already resolved from the inflated hierarchy and stores
   * each one in the field of the same name. Many parameters share a type, so swapping two
   * arguments, such as imageView3 and imageView4, would still compile but point each field at the
   * wrong view.
   */
  protected ActivityDoorbellPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView4, LinearLayout capacityLayoutLand,
      AppCompatImageView imageView3, AppCompatImageView imageView4, AppCompatImageView imageView5,
      AppCompatImageView imageView7, AppCompatImageView imageView8,
      Include30DaysComboGuideBinding include30DaysCombo, ImageView ivCapacity,
      AppCompatImageView ivCapacityLand, AppCompatImageView ivCapture, AppCompatImageView ivCapture1,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivFullScreen, AppCompatImageView ivMessageNotification,
      AppCompatImageView ivPlayerThumb, AppCompatImageView ivRecord, AppCompatImageView ivRecord1,
      AppCompatImageView ivSound, AppCompatImageView ivSound1, AppCompatImageView ivVoiceIntercom,
      AppCompatImageView ivVoiceIntercom1, LinearLayout linCapture,
      ConstraintLayout linCloudPlayBack, ConstraintLayout linLiveContent, LinearLayout linLiveMenu,
      LinearLayout linLiveUnavailable, LinearLayoutCompat linOffLine, ConstraintLayout linQuickReply,
      LinearLayout linRecord, LinearLayout linRecordTime, LinearLayout linSound,
      ConstraintLayout linSounder, LinearLayoutCompat linTitle,
      LinearLayoutCompat linVideoController, LinearLayout linVoiceIntercom,
      ConstraintLayout linWorkModel, AppCompatTextView offLineHelpTv,
      AppCompatTextView offLineHintTv, AppCompatImageView offLineIv,
      AppCompatTextView offlineTimeTv, FrameLayout playBtnLayout, AppCompatImageView returnBack,
      SoftMonitor softMonitor, AppCompatTextView textview1, AppCompatTextView textview2,
      AppCompatTextView textview3, AppCompatTextView textview4, AppCompatTextView textview5,
      AppCompatTextView textview6, ConstraintLayout titleInclude, AppCompatTextView tvCapacity,
      AppCompatTextView tvCapacityLand, AppCompatTextView tvCapture,
      AppCompatImageView tvDeviceShare, AppCompatTextView tvPlayBtn, AppCompatTextView tvQuality,
      AppCompatTextView tvQualityHorizontal, AppCompatTextView tvRecord,
      AppCompatTextView tvRecordTime, AppCompatTextView tvSound, AppCompatTextView tvSounder,
      AppCompatTextView tvTitle, AppCompatTextView tvTitle1, AppCompatTextView tvVoiceIntercom,
      View vLiveUnavailableMask1, View vLiveUnavailableMask2, View vLiveUnavailableMask3,
      AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar,
      AppCompatTextView workModelTv, AppCompatTextView workModelTv3) {
    // The base constructor must run before the fields are set. It records the binding component,
    // the root view and _localFieldCount, the number of observable local fields the base class
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView4 = appCompatImageView4;
    this.capacityLayoutLand = capacityLayoutLand;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.include30DaysCombo = include30DaysCombo;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linCapture = linCapture;
    this.linCloudPlayBack = linCloudPlayBack;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linOffLine = linOffLine;
    this.linQuickReply = linQuickReply;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSounder = linSounder;
    this.linTitle = linTitle;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linWorkModel = linWorkModel;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.softMonitor = softMonitor;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvDeviceShare = tvDeviceShare;
    this.tvPlayBtn = tvPlayBtn;
    this.tvQuality = tvQuality;
    this.tvQualityHorizontal = tvQualityHorizontal;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSound = tvSound;
    this.tvSounder = tvSounder;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.vLiveUnavailableMask1 = vLiveUnavailableMask1;
    this.vLiveUnavailableMask2 = vLiveUnavailableMask2;
    this.vLiveUnavailableMask3 = vLiveUnavailableMask3;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.workModelTv = workModelTv;
    this.workModelTv3 = workModelTv3;
  }

  /**
   * This setter is abstract, so any write to mLiveEnable happens in a subclass. Nothing in this
   * class assigns any of the twelve flags.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * The getter is a plain read of the stored flag. It reports false until a setter implementation
   * has stored true.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Like every getter here, it only returns the field and triggers no view update or notification.
   */
  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  /**
   * It reads mShowMediaController directly, so its value matches whatever the last
   * setShowMediaController implementation stored.
   */
  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return mIsShowLoading;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
  }

  /**
   * This convenience overload passes DataBindingUtil's default component, which is null unless the
   * app has installed one with setDefaultComponent.
   */
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_doorbell_player with the standard LayoutInflater
    // rules. With attachToRoot true, the new hierarchy is added to root. With false, root only
    // supplies layout parameters and the caller attaches the view later.
    return ViewDataBinding.<ActivityDoorbellPlayerBinding>inflateInternal(inflater, R.layout.activity_doorbell_player, root, attachToRoot, component);
  }

  /**
   * This overload is for callers that have no parent yet, for example an activity that will pass
   * binding.getRoot() to setContentView.
   */
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root detached and without
    // parent-derived layout parameters until the caller places it.
    return ViewDataBinding.<ActivityDoorbellPlayerBinding>inflateInternal(inflater, R.layout.activity_doorbell_player, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_doorbell_player instead of inflating a new
   * copy, again using the default component.
   */
  public static ActivityDoorbellPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDoorbellPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id and returns the general ViewDataBinding type, so the
    // result is downcast to this class before it is returned.
    return (ActivityDoorbellPlayerBinding)bind(component, view, R.layout.activity_doorbell_player);
  }
}
