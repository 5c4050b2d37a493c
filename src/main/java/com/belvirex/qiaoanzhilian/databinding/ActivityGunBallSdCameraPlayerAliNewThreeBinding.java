/*
 * Gives typed access to the views of the activity_gun_ball_sd_camera_player_ali_new_three layout
 * and to the boolean variables its binding expressions read, on top of the AndroidX data binding
 * ViewDataBinding base. Callers get an instance from the static inflate overloads, which inflate
 * that layout resource, or from bind, which wraps a view tree already inflated from it. The
 * constructor stores each supplied view in a final field, so those references stay fixed for the
 * life of the binding. Each boolean variable pairs an abstract setter, implemented by a concrete
 * subclass, with a getter here that only reads the protected field back.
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
 * Declared abstract because the 23 variable setters have no body here, so a concrete subclass must
 * implement all of them before an instance can exist. ViewDataBinding supplies the root view
 * handling and rebind scheduling that the static factories rely on.
 */
public abstract class ActivityGunBallSdCameraPlayerAliNewThreeBinding extends ViewDataBinding {
  @NonNull
  public final AliZoomableTextureView aliLiveGun1Textureview;

  @NonNull
  public final AliZoomableTextureView aliLiveGun2Textureview;

  @NonNull
  public final AliZoomableTextureView aliLiveTextureview;

  @NonNull
  public final AliZoomableTextureView cardGun1PlayerTextureView;

  @NonNull
  public final AliZoomableTextureView cardGun2PlayerTextureView;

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

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RelativeLayout guideLayout1;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final AppCompatImageView imgBallBg;

  @NonNull
  public final AppCompatImageView imgFenestruleHide;

  @NonNull
  public final AppCompatImageView imgFenestruleHide1;

  @NonNull
  public final AppCompatImageView imgGun2Bg;

  @NonNull
  public final AppCompatImageView imgGunBg;

  @NonNull
  public final AppCompatImageView imgPtzBottom;

  @NonNull
  public final AppCompatImageView imgPtzLeft;

  @NonNull
  public final AppCompatImageView imgPtzRight;

  @NonNull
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

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutMultiple;

  @NonNull
  public final LinearLayout layoutScreen;

  @NonNull
  public final QMUILinearLayout linDatePricker;

  @NonNull
  public final LinearLayout linNoCard;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  /**
   * linRecordTime and linRecordtime differ only in the case of one letter yet hold two distinct
   * views; check which one the calling code means before changing either.
   */
  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linRecordtime;

  @NonNull
  public final LinearLayout linScreen;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final RelativeLayout liveMonitorLayout;

  @NonNull
  public final ConstraintLayout nestLl;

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

  @NonNull
  public final RelativeLayout rlLiveGun1;

  @NonNull
  public final RelativeLayout rlLiveGun1Left;

  @NonNull
  public final RelativeLayout rlLiveGun2;

  @NonNull
  public final RelativeLayout rlLiveGun21;

  @NonNull
  public final RelativeLayout rlLiveGun2Right;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  /**
   * timeRuleViewLand and timeRuleViewPort are both filled from the same inflated tree and both
   * non-null, so each exists regardless of orientation and must be handled on its own.
   */
  @NonNull
  public final NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvGun2Time;

  @NonNull
  public final AppCompatTextView tvMultiple;

  @NonNull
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

  @NonNull
  public final AppCompatTextView tvRate1;

  @NonNull
  public final AppCompatTextView tvRate2;

  @NonNull
  public final AppCompatTextView tvRate3;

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

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mBallFullScreen;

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

  /**
   * mPtzShow and mPtzSelected are two separate flags; this class never derives one from the other,
   * so a true mPtzSelected can sit beside a false mPtzShow unless callers keep them in step.
   */
  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mSmallWindowsStatus;

  /**
   * mSmallWindowsbtn and mSmallWindowsStatus have separate setters and getters here; changing one
   * leaves the other's value as it was.
   */
  @Bindable
  protected boolean mSmallWindowsbtn;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mIsPlaybackState;

  /**
   * mIsFast and mIsPlayBackFast are independent flags; nothing in this class keeps them
   * consistent, so a caller that needs both changed must call both setters.
   */
  @Bindable
  protected boolean mIsFast;

  /**
   * mIsPlackPause and mIsPauseOrPlay are likewise stored apart and read back apart by their
   * getters.
   */
  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsPlayBackFast;

  protected ActivityGunBallSdCameraPlayerAliNewThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AliZoomableTextureView aliLiveGun1Textureview,
      AliZoomableTextureView aliLiveGun2Textureview, AliZoomableTextureView aliLiveTextureview,
      AliZoomableTextureView cardGun1PlayerTextureView,
      AliZoomableTextureView cardGun2PlayerTextureView,
      AliZoomableTextureView cardPlayerTextureView, ConfigurableFrameLayout configLive,
      ConfigurableFrameLayout configLiveGun2, ConstraintLayout constraintTitleLan,
      LinearLayout datePickerLayout, AppCompatTextView datePickerTv, AppCompatImageView guideIv,
      RelativeLayout guideLayout1, AppCompatTextView guideTv1, AppCompatImageView imgBallBg,
      AppCompatImageView imgFenestruleHide, AppCompatImageView imgFenestruleHide1,
      AppCompatImageView imgGun2Bg, AppCompatImageView imgGunBg, AppCompatImageView imgPtzBottom,
      AppCompatImageView imgPtzLeft, AppCompatImageView imgPtzRight, AppCompatImageView imgPtzTop,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivPauseOrPlay, AppCompatImageView ivRecord, AppCompatImageView ivScreen,
      LinearLayoutCompat layoutBottom, RelativeLayout layoutContainer, LinearLayout layoutMultiple,
      LinearLayout layoutScreen, QMUILinearLayout linDatePricker, LinearLayout linNoCard,
      LinearLayoutCompat linOffLine, LinearLayout linRecordTime, LinearLayout linRecordtime,
      LinearLayout linScreen, LinearLayoutCompat linVideoController,
      RelativeLayout liveMonitorLayout, ConstraintLayout nestLl, CustomScrollView nestScrollView,
      AppCompatImageView nextDayIv, AppCompatTextView offLineHelpTv,
      AppCompatTextView offlineTimeTv, FrameLayout playBtnLayout, FrameLayout playBtnLayout1,
      FrameLayout playBtnLayout2, AppCompatImageView preDayIv, AppCompatImageView returnBack,
      RelativeLayout rlBallPtzControl, RelativeLayout rlLiveGun1, RelativeLayout rlLiveGun1Left,
      RelativeLayout rlLiveGun2, RelativeLayout rlLiveGun21, RelativeLayout rlLiveGun2Right,
      AppCompatImageView smallWindowIcon, SteeringWheelViewLand steeringWheelViewLand,
      NewTimeRuleView timeRuleViewLand, NewTimeRuleView timeRuleViewPort,
      ConstraintLayout titleInclude, AppCompatImageView tvDeviceShare, AppCompatTextView tvGun2Time,
      AppCompatTextView tvMultiple, AppCompatTextView tvMultipleLand,
      AppCompatTextView tvNoVideoTime, AppCompatTextView tvPlayBtn, AppCompatTextView tvPlayBtn1,
      AppCompatTextView tvPlayBtn2, AppCompatTextView tvPleaseCheck, AppCompatTextView tvRate1,
      AppCompatTextView tvRate2, AppCompatTextView tvRate3, AppCompatTextView tvRecordTime,
      AppCompatTextView tvScanTime, AppCompatTextView tvScanTimeLand, AppCompatTextView tvScreen,
      AppCompatTextView tvSdStatus, AppCompatTextView tvSdStatusName, AppCompatTextView tvTitle,
      AppCompatTextView tvTitle1, AppCompatTextView txBitRate, AppCompatTextView txPackageName,
      AppCompatTextView txPlaybackMultiple) {
    // ViewDataBinding must be set up first, as Java requires; it keeps the component and root and
    // sizes its table of observed-field listeners from _localFieldCount, so a count of 0 allocates
    // no listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.aliLiveGun1Textureview = aliLiveGun1Textureview;
    this.aliLiveGun2Textureview = aliLiveGun2Textureview;
    this.aliLiveTextureview = aliLiveTextureview;
    this.cardGun1PlayerTextureView = cardGun1PlayerTextureView;
    this.cardGun2PlayerTextureView = cardGun2PlayerTextureView;
    this.cardPlayerTextureView = cardPlayerTextureView;
    this.configLive = configLive;
    this.configLiveGun2 = configLiveGun2;
    this.constraintTitleLan = constraintTitleLan;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.guideIv = guideIv;
    this.guideLayout1 = guideLayout1;
    this.guideTv1 = guideTv1;
    this.imgBallBg = imgBallBg;
    this.imgFenestruleHide = imgFenestruleHide;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgGun2Bg = imgGun2Bg;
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
    this.layoutBottom = layoutBottom;
    this.layoutContainer = layoutContainer;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linDatePricker = linDatePricker;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linRecordTime = linRecordTime;
    this.linRecordtime = linRecordtime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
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
    this.rlLiveGun1Left = rlLiveGun1Left;
    this.rlLiveGun2 = rlLiveGun2;
    this.rlLiveGun21 = rlLiveGun21;
    this.rlLiveGun2Right = rlLiveGun2Right;
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvDeviceShare = tvDeviceShare;
    this.tvGun2Time = tvGun2Time;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPlayBtn1 = tvPlayBtn1;
    this.tvPlayBtn2 = tvPlayBtn2;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRate3 = tvRate3;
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
   * The getter below returns mLiveEnable directly, so it reports a new value only after the
   * implementing subclass has written that field; setLiveEnable(true) followed by getLiveEnable()
   * yields true only under that condition.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Reads the field with no side effects; it does not run pending bindings or touch any view, so
   * it reflects the last stored value even if the views have not yet been updated.
   */
  public boolean getLiveEnable() {
    return this.mLiveEnable;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  /**
   * mBallFullScreen is kept apart from mFullScreen; a call to one setter leaves the other getter's
   * result unchanged in this class.
   */
  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return this.mBallFullScreen;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return this.mRecording;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return this.mIntercom;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return this.mIsOpenSound;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return this.mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return this.mIsShareHasVoicePermissions;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return this.mIsCowelf;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return this.mPtzShow;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return this.mPtzSelected;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return this.mVolumeSelected;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return this.mIsLocal;
  }

  public abstract void setSmallWindowsStatus(boolean smallWindowsStatus);

  public boolean getSmallWindowsStatus() {
    return this.mSmallWindowsStatus;
  }

  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public boolean getSmallWindowsbtn() {
    return this.mSmallWindowsbtn;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return this.mShowBitRate;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return this.mNoVideoTime;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return this.mIsPlaybackState;
  }

  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return this.mIsFast;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return this.mIsPlackPause;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return this.mIsPauseOrPlay;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return this.mIsPlayBackFast;
  }

  /**
   * Convenience overload that forwards DataBindingUtil.getDefaultComponent(), which is null unless
   * the app installed one with DataBindingUtil.setDefaultComponent. With a non-null root and
   * attachToRoot true the inflated layout is added to root; with attachToRoot false, root only
   * supplies layout parameters for the layout's top view.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is unattached and the layout's top view gets no
   * parent-derived layout parameters until it is added to a container.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false keeps the one-argument overload's contract: nothing is attached, and
    // the given component is forwarded unchanged.
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new_three, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, such as the content view an activity set,
   * using the default component; the view must come from this same layout resource.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it; the layout id is fixed,
    // which ties this method to views inflated from
    // activity_gun_ball_sd_camera_player_ali_new_three.
    return (ActivityGunBallSdCameraPlayerAliNewThreeBinding)bind(component, view, R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
  }
}
