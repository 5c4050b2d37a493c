/*
 * Holds typed references to the views of the activity_gun_ball_sd_camera_player_ali_new layout
 * together with 23 bindable boolean flags, so one object serves both for view lookup and for state
 * that drives the UI. A caller gets an instance through one of the static inflate or bind methods,
 * which pass the layout resource to ViewDataBinding. Because this class is abstract, the object
 * returned is always a concrete subclass. The constructor receives every view and stores it in a
 * final field, so view references cannot change after construction. Flag values go in through the
 * abstract setters, whose bodies live in a subclass, and come back out through plain getters that
 * return the protected fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CustomScrollView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Abstract, so every instance is a subclass that implements the 23 setters; callers can work
 * against this type and its public view fields without naming that subclass.
 */
public abstract class ActivityGunBallSdCameraPlayerAliNewBinding extends ViewDataBinding {

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsOpenSound;

  /**
   * mIsPauseOrPlay, mIsPlackPause and mIsPlaybackState are three separate flags, each with its own
   * setter and getter; changing one has no effect on the others in this class.
   */
  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsPlayBackFast;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mSmallWindowsStatus;

  @Bindable
  protected boolean mSmallWindowsbtn;

  @Bindable
  protected boolean mVolumeSelected;

  @Nullable
  public final AliZoomableTextureView aliLiveGun1Textureview;

  @NonNull
  public final AliZoomableTextureView aliLiveTextureview;

  @NonNull
  public final AliZoomableTextureView cardGun1PlayerTextureView;

  @NonNull
  public final AliZoomableTextureView cardPlayerTextureView;

  @NonNull
  public final ConfigurableFrameLayout configLive;

  @NonNull
  public final ConfigurableFrameLayout configLiveGun2;

  @NonNull
  public final ConstraintLayout constraintTitleLan;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final AppCompatTextView datePickerTv;

  @Nullable
  public final AppCompatImageView imgBallBg;

  @Nullable
  public final AppCompatImageView imgFenestruleHide;

  @Nullable
  public final AppCompatImageView imgFenestruleHide1;

  @Nullable
  public final AppCompatImageView imgGunBg;

  @Nullable
  public final AppCompatImageView imgPtzBottom;

  @Nullable
  public final AppCompatImageView imgPtzLeft;

  @Nullable
  public final AppCompatImageView imgPtzRight;

  @Nullable
  public final AppCompatImageView imgPtzTop;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivScreen;

  @Nullable
  public final LinearLayout layoutMultiple;

  @NonNull
  public final LinearLayout layoutScreen;

  /**
   * linDatePricker is a nullable QMUILinearLayout, separate from the non-null datePickerLayout
   * above; code that needs a date container that is always present should use datePickerLayout.
   */
  @Nullable
  public final QMUILinearLayout linDatePricker;

  @NonNull
  public final LinearLayout linNoCard;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  /**
   * linRecordTime (nullable) and linRecordtime (non-null) differ only in the case of one letter
   * and are two distinct views. Using the wrong one still compiles, but it either acts on another
   * view or can throw on a null reference.
   */
  @Nullable
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linRecordtime;

  @NonNull
  public final LinearLayout linScreen;

  @Nullable
  public final LinearLayoutCompat linVideoController;

  @Nullable
  public final LinearLayoutCompat linVideoController2;

  @NonNull
  public final RelativeLayout liveMonitorLayout;

  @NonNull
  public final LinearLayout nestLl;

  @NonNull
  public final CustomScrollView nestScrollView;

  @NonNull
  public final AppCompatImageView nextDayIv;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final FrameLayout playBtnLayout1;

  @NonNull
  public final FrameLayout playBtnLayout2;

  @NonNull
  public final AppCompatImageView preDayIv;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  /**
   * rlLiveGun1 and rlLiveGun2 may be null, while configLive, configLiveGun2 and the texture views
   * they sit beside are declared non-null, so null checks are needed only on these wrappers.
   */
  @Nullable
  public final RelativeLayout rlLiveGun1;

  @Nullable
  public final RelativeLayout rlLiveGun2;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  /**
   * The steering wheel view and both time rule views are non-null, so the landscape and portrait
   * time rules can be updated without null checks.
   */
  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvMultiple;

  /**
   * tvMultipleLand is nullable, while tvMultiple is non-null; code that updates both has to guard
   * only the landscape one.
   */
  @Nullable
  public final AppCompatTextView tvMultipleLand;

  @NonNull
  public final AppCompatTextView tvNoVideoTime;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvPlayBtn1;

  @NonNull
  public final AppCompatTextView tvPlayBtn2;

  @NonNull
  public final AppCompatTextView tvPleaseCheck;

  /**
   * tvRate1 and tvRate2 are nullable, while txBitRate is non-null, so code that shows a rate in
   * all three must skip the first two when they are absent.
   */
  @Nullable
  public final AppCompatTextView tvRate1;

  @Nullable
  public final AppCompatTextView tvRate2;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvScanTime;

  @NonNull
  public final AppCompatTextView tvScanTimeLand;

  @NonNull
  public final AppCompatTextView tvScreen;

  @NonNull
  public final AppCompatTextView tvSdStatus;

  @NonNull
  public final AppCompatTextView tvSdStatusName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView txBitRate;

  @NonNull
  public final AppCompatTextView txPackageName;

  @NonNull
  public final AppCompatTextView txPlaybackMultiple;

  /**
   * Arguments are positional, and many of them share a type. Two views of the same type passed in
   * swapped order, such as tvPlayBtn1 and tvPlayBtn2, still compile, but each field then holds the
   * other's view, so the parameter order must stay in step with the assignments. Each parameter's
   * nullability annotation matches its field's.
   */
  protected ActivityGunBallSdCameraPlayerAliNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @Nullable AliZoomableTextureView aliLiveGun1Textureview,
      @NonNull AliZoomableTextureView aliLiveTextureview,
      @NonNull AliZoomableTextureView cardGun1PlayerTextureView,
      @NonNull AliZoomableTextureView cardPlayerTextureView,
      @NonNull ConfigurableFrameLayout configLive,
      @NonNull ConfigurableFrameLayout configLiveGun2,
      @NonNull ConstraintLayout constraintTitleLan, @NonNull LinearLayout datePickerLayout,
      @NonNull AppCompatTextView datePickerTv, @Nullable AppCompatImageView imgBallBg,
      @Nullable AppCompatImageView imgFenestruleHide, @Nullable AppCompatImageView imgFenestruleHide1,
      @Nullable AppCompatImageView imgGunBg, @Nullable AppCompatImageView imgPtzBottom,
      @Nullable AppCompatImageView imgPtzLeft, @Nullable AppCompatImageView imgPtzRight,
      @Nullable AppCompatImageView imgPtzTop, @NonNull AppCompatImageView ivCloseFullScreen,
      @NonNull AppCompatImageView ivDeviceSetting, @NonNull AppCompatImageView ivPauseOrPlay,
      @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivScreen,
      @Nullable LinearLayout layoutMultiple, @NonNull LinearLayout layoutScreen,
      @Nullable QMUILinearLayout linDatePricker, @NonNull LinearLayout linNoCard,
      @NonNull LinearLayoutCompat linOffLine, @Nullable LinearLayout linRecordTime,
      @NonNull LinearLayout linRecordtime, @NonNull LinearLayout linScreen,
      @Nullable LinearLayoutCompat linVideoController,
      @Nullable LinearLayoutCompat linVideoController2,
      @NonNull RelativeLayout liveMonitorLayout, @NonNull LinearLayout nestLl,
      @NonNull CustomScrollView nestScrollView, @NonNull AppCompatImageView nextDayIv,
      @NonNull AppCompatTextView offLineHelpTv, @NonNull AppCompatTextView offlineTimeTv,
      @NonNull FrameLayout playBtnLayout, @NonNull FrameLayout playBtnLayout1,
      @NonNull FrameLayout playBtnLayout2, @NonNull AppCompatImageView preDayIv,
      @NonNull AppCompatImageView returnBack, @NonNull RelativeLayout rlBallPtzControl,
      @Nullable RelativeLayout rlLiveGun1, @Nullable RelativeLayout rlLiveGun2,
      @NonNull AppCompatImageView smallWindowIcon,
      @NonNull SteeringWheelViewLand steeringWheelViewLand,
      @NonNull NewTimeRuleView timeRuleViewLand, @NonNull NewTimeRuleView timeRuleViewPort,
      @NonNull ConstraintLayout titleInclude, @NonNull AppCompatImageView tvDeviceShare,
      @NonNull AppCompatTextView tvMultiple, @Nullable AppCompatTextView tvMultipleLand,
      @NonNull AppCompatTextView tvNoVideoTime, @NonNull AppCompatTextView tvPlayBtn,
      @NonNull AppCompatTextView tvPlayBtn1, @NonNull AppCompatTextView tvPlayBtn2,
      @NonNull AppCompatTextView tvPleaseCheck, @Nullable AppCompatTextView tvRate1,
      @Nullable AppCompatTextView tvRate2, @NonNull AppCompatTextView tvRecordTime,
      @NonNull AppCompatTextView tvScanTime, @NonNull AppCompatTextView tvScanTimeLand,
      @NonNull AppCompatTextView tvScreen, @NonNull AppCompatTextView tvSdStatus,
      @NonNull AppCompatTextView tvSdStatusName, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView txBitRate,
      @NonNull AppCompatTextView txPackageName, @NonNull AppCompatTextView txPlaybackMultiple) {
    // Java requires this call to run first; it passes the binding component, the layout's root
    // view and the local field count to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Every view field is final, so this constructor is the only place they can be set; leaving
    // one out is a compile error rather than a silently null field.
    this.aliLiveGun1Textureview = aliLiveGun1Textureview;
    this.aliLiveTextureview = aliLiveTextureview;
    this.cardGun1PlayerTextureView = cardGun1PlayerTextureView;
    this.cardPlayerTextureView = cardPlayerTextureView;
    this.configLive = configLive;
    this.configLiveGun2 = configLiveGun2;
    this.constraintTitleLan = constraintTitleLan;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.imgBallBg = imgBallBg;
    this.imgFenestruleHide = imgFenestruleHide;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgGunBg = imgGunBg;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivRecord = ivRecord;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linDatePricker = linDatePricker;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linRecordTime = linRecordTime;
    this.linRecordtime = linRecordtime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.linVideoController2 = linVideoController2;
    this.liveMonitorLayout = liveMonitorLayout;
    this.nestLl = nestLl;
    this.nestScrollView = nestScrollView;
    this.nextDayIv = nextDayIv;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayout1 = playBtnLayout1;
    this.playBtnLayout2 = playBtnLayout2;
    this.preDayIv = preDayIv;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlLiveGun1 = rlLiveGun1;
    this.rlLiveGun2 = rlLiveGun2;
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvDeviceShare = tvDeviceShare;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPlayBtn1 = tvPlayBtn1;
    this.tvPlayBtn2 = tvPlayBtn2;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRecordTime = tvRecordTime;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.txBitRate = txBitRate;
    this.txPackageName = txPackageName;
    this.txPlaybackMultiple = txPlaybackMultiple;
  }

  /**
   * The setters are abstract, so whether a value is stored in its matching field and shown in the
   * UI depends only on the subclass. Nothing in this class guarantees that a later getter returns
   * the value that was set.
   */
  public abstract void setBallFullScreen(boolean ballFullScreen);

  public abstract void setFullScreen(boolean fullScreen);

  public abstract void setIntercom(boolean intercom);

  public abstract void setIsCowelf(boolean isCowelf);

  public abstract void setIsFast(boolean isFast);

  public abstract void setIsLocal(boolean isLocal);

  public abstract void setIsOpenSound(boolean isOpenSound);

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public abstract void setIsPlackPause(boolean isPlackPause);

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public abstract void setLiveEnable(boolean liveEnable);

  public abstract void setNoVideoTime(boolean noVideoTime);

  public abstract void setPtzSelected(boolean ptzSelected);

  public abstract void setPtzShow(boolean ptzShow);

  public abstract void setRecording(boolean recording);

  public abstract void setShowBitRate(boolean showBitRate);

  public abstract void setShowMediaController(boolean showMediaController);

  public abstract void setSmallWindowsStatus(boolean smallWindowsStatus);

  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public abstract void setVolumeSelected(boolean volumeSelected);

  /**
   * Getters read the protected fields directly and have no side effects. They are listed in a
   * different order from the fields and setters, but each returns only its own matching field.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public boolean getRecording() {
    return mRecording;
  }

  public boolean getIntercom() {
    return mIntercom;
  }

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public boolean getSmallWindowsStatus() {
    return mSmallWindowsStatus;
  }

  public boolean getSmallWindowsbtn() {
    return mSmallWindowsbtn;
  }

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public boolean getIsFast() {
    return mIsFast;
  }

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  public boolean getIsPlayBackFast() {
    return mIsPlayBackFast;
  }

  /**
   * This overload passes DataBindingUtil's default component, so the caller does not need a
   * binding component of its own.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_gun_ball_sd_camera_player_ali_new through inflateInternal. Under
    // LayoutInflater rules, root supplies layout params, and when attachToRoot is true the
    // inflated view is also added to it; with a null root there is nothing to attach to.
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The root is null and attachToRoot is false, so the returned view is
   * detached and the layout's root params are not resolved against any container.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same layout resource as the three-argument path, fixed to a null root and false
    // for attachToRoot; the caller must add binding.getRoot() to a parent itself.
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new, null, false, component);
  }

  /**
   * For a view that is already inflated, such as one set by setContentView; no new views are
   * created, and the default component is passed along.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so ViewDataBinding knows which layout the view came from, then casts
    // the result to this type. The view must be the root of this same layout for the cast to hold.
    return (ActivityGunBallSdCameraPlayerAliNewBinding)bind(component, view, R.layout.activity_gun_ball_sd_camera_player_ali_new);
  }
}
