/*
 * Holds typed references to the views of the gun-ball camera player layout, plus a set of boolean
 * state flags that the layout's binding expressions can read. Callers get an instance from one of
 * the static inflate or bind methods. Each of these ends in the data binding library with the same
 * layout resource id. Callers then reach views through the public final fields and push state
 * through the abstract setters. A concrete subclass implements those setters, while the matching
 * getters here simply return protected fields that start as false.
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

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Abstract because each bindable flag's setter has no body here, and the constructor is protected.
 * Outside code therefore gets instances only through the static inflate and bind factories at the
 * end of the class.
 */
public abstract class ActivityGunBallCameraPlayerAliNewBinding extends ViewDataBinding {
  /**
   * Each view field is annotated non-null and assigned exactly once in the constructor. Callers
   * may keep and use these references for the binding's lifetime without re-looking them up.
   */
  @NonNull
  public final AliZoomableTextureView aliLiveGun1Textureview;

  /**
   * A second zoomable texture view, separate from the one above. Code that attaches a video stream
   * must pick the intended field by name, because both have the same type.
   */
  @NonNull
  public final AliZoomableTextureView aliLiveTextureview;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConfigurableFrameLayout configLive;

  @NonNull
  public final ConfigurableFrameLayout configLiveGun2;

  @NonNull
  public final ConstraintLayout constraintTitleLan;

  /**
   * Typed as the QMUI library's frame layout rather than a platform FrameLayout, so that library's
   * corner and border APIs are available on it.
   */
  @NonNull
  public final QMUIFrameLayout flCameraSwitch;

  @NonNull
  public final FrameLayout framePowerOnPrompt;

  @NonNull
  public final AppCompatImageView imgBallBg;

  @NonNull
  public final AppCompatImageView imgFenestruleHide;

  @NonNull
  public final AppCompatImageView imgFenestruleHide1;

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
  public final AppCompatImageView ivCaptureLand;

  @NonNull
  public final AppCompatImageView ivCardPlayback;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudPlayback;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMessageNotification;

  @NonNull
  public final AppCompatImageView ivPreset;

  @NonNull
  public final AppCompatImageView ivPtz;

  @NonNull
  public final AppCompatImageView ivRecordLand;

  @NonNull
  public final AppCompatImageView ivSoundLand;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final LinearLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linCruiseSet;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linPreset;

  @NonNull
  public final LinearLayout linRecordTime;

  /**
   * A different view from linRecordTime above. The two names differ only in the case of one
   * letter, so the exact spelling decides which view is touched.
   */
  @NonNull
  public final LinearLayout linRecordtime;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * Despite its prefix this is an image view, not a layout, so it has no children to add or find.
   */
  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  /**
   * Typed as a ConstraintLayout, not a LinearLayout, even though it shares the lin prefix with the
   * linear layouts around it.
   */
  @NonNull
  public final ConstraintLayout linVolume;

  @NonNull
  public final RelativeLayout liveMonitorLayout;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  /**
   * Three play-button frames and, further down, three play-button text views are held with plain
   * numeric suffixes. Each suffix pairs a frame with its text only by naming.
   */
  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final FrameLayout playBtnLayout1;

  @NonNull
  public final FrameLayout playBtnLayout2;

  @NonNull
  public final SmallPtzPositionView ptzPositionView;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlLiveGun1;

  @NonNull
  public final RelativeLayout rlLiveGun2;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  /**
   * The portrait-named and landscape-named steering wheels are different classes and both are
   * fields here. Showing one and hiding the other is left to whoever uses the binding.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvCameraSwitch;

  @NonNull
  public final AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  /**
   * An image view despite the tv prefix, so the text setters used on the neighbouring tv fields do
   * not apply to it.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvPlayBtn1;

  @NonNull
  public final AppCompatTextView tvPlayBtn2;

  @NonNull
  public final AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvRate1;

  @NonNull
  public final AppCompatTextView tvRate2;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvSpeakerValue;

  @NonNull
  public final AppCompatTextView tvSteer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final AppCompatTextView tvVolume;

  @NonNull
  public final AppCompatTextView txBitRate;

  @NonNull
  public final AppCompatTextView txPackageName;

  @NonNull
  public final AppCompatTextView txPlaybackMultiple;

  /**
   * Bindable state flags. Each pairs with an abstract setter and a plain getter further down. As
   * boolean fields they hold false until a subclass writes them, so every flag reads as off right
   * after inflation.
   */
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

  @Bindable
  protected boolean mSmallWindowsbtn;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mIsShowLoading;

  @Bindable
  protected boolean mIsShutdown;

  @Bindable
  protected boolean mIsMessageNotice;

  /**
   * Called only from a subclass, with every view already located in the inflated hierarchy.
   * _localFieldCount is passed to the library base class, which sizes its per-field observer
   * storage from it.
   */
  protected ActivityGunBallCameraPlayerAliNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AliZoomableTextureView aliLiveGun1Textureview,
      AliZoomableTextureView aliLiveTextureview, ConstraintLayout clBottom,
      AppCompatImageView closeIv, ConfigurableFrameLayout configLive,
      ConfigurableFrameLayout configLiveGun2, ConstraintLayout constraintTitleLan,
      QMUIFrameLayout flCameraSwitch, FrameLayout framePowerOnPrompt,
      AppCompatImageView imgBallBg, AppCompatImageView imgFenestruleHide,
      AppCompatImageView imgFenestruleHide1, AppCompatImageView imgGunBg,
      AppCompatImageView imgPtzBottom, AppCompatImageView imgPtzLeft,
      AppCompatImageView imgPtzRight, AppCompatImageView imgPtzTop,
      AppCompatImageView ivCaptureLand, AppCompatImageView ivCardPlayback,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayback,
      AppCompatImageView ivDeviceSetting, AppCompatImageView ivFullScreen,
      AppCompatImageView ivMessage, AppCompatImageView ivMessageNotification,
      AppCompatImageView ivPreset, AppCompatImageView ivPtz, AppCompatImageView ivRecordLand,
      AppCompatImageView ivSoundLand, AppCompatImageView ivVoiceIntercom,
      AppCompatImageView ivVoiceIntercom1, LinearLayout linCardPlayback,
      LinearLayout linCloudPlayback, LinearLayout linCruiseSet, LinearLayout linLiveMenu,
      LinearLayout linMessage, LinearLayoutCompat linOffLine, LinearLayout linPreset,
      LinearLayout linRecordTime, LinearLayout linRecordtime, LinearLayout linSteer,
      AppCompatImageView linSteerImage, LinearLayoutCompat linVideoController,
      LinearLayout linVoiceIntercom, ConstraintLayout linVolume, RelativeLayout liveMonitorLayout,
      AppCompatTextView offLineHelpTv, AppCompatTextView offlineTimeTv,
      FrameLayout playBtnLayout, FrameLayout playBtnLayout1, FrameLayout playBtnLayout2,
      SmallPtzPositionView ptzPositionView, AppCompatImageView returnBack,
      RelativeLayout rlBallPtzControl, RelativeLayout rlLiveGun1, RelativeLayout rlLiveGun2,
      RelativeLayout rlSetVolume1, RelativeLayout rlSetVolume2, IndicatorSeekBar sbRadio,
      IndicatorSeekBar sbSpeaker, AppCompatImageView smallWindowIcon,
      SteeringWheelView steeringWheelView, SteeringWheelViewLand steeringWheelViewLand,
      ConstraintLayout titleInclude, AppCompatTextView tvCameraSwitch,
      AppCompatTextView tvCameraSwitchTitle, AppCompatTextView tvCardPlayback,
      AppCompatTextView tvCloudPlayback, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvMessage, AppCompatTextView tvPlayBtn, AppCompatTextView tvPlayBtn1,
      AppCompatTextView tvPlayBtn2, AppCompatTextView tvPowerOnPrompt, AppCompatTextView tvPreset,
      AppCompatTextView tvQuality, AppCompatTextView tvRadio, AppCompatTextView tvRadioValue,
      AppCompatTextView tvRate1, AppCompatTextView tvRate2, AppCompatTextView tvRecordTime,
      AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue, AppCompatTextView tvSteer,
      AppCompatTextView tvTitle, AppCompatTextView tvTitle1, AppCompatTextView tvVoiceIntercom,
      AppCompatTextView tvVolume, AppCompatTextView txBitRate, AppCompatTextView txPackageName,
      AppCompatTextView txPlaybackMultiple) {
    // The base constructor runs first, as Java requires, and records the root view and binding
    // component. The lines after it store each argument exactly as passed, so a null argument
    // would be kept as is despite the field annotations.
    super(_bindingComponent, _root, _localFieldCount);
    this.aliLiveGun1Textureview = aliLiveGun1Textureview;
    this.aliLiveTextureview = aliLiveTextureview;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.configLive = configLive;
    this.configLiveGun2 = configLiveGun2;
    this.constraintTitleLan = constraintTitleLan;
    this.flCameraSwitch = flCameraSwitch;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.imgBallBg = imgBallBg;
    this.imgFenestruleHide = imgFenestruleHide;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgGunBg = imgGunBg;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCaptureLand = ivCaptureLand;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMessage = ivMessage;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPreset = ivPreset;
    this.ivPtz = ivPtz;
    this.ivRecordLand = ivRecordLand;
    this.ivSoundLand = ivSoundLand;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linPreset = linPreset;
    this.linRecordTime = linRecordTime;
    this.linRecordtime = linRecordtime;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.liveMonitorLayout = liveMonitorLayout;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayout1 = playBtnLayout1;
    this.playBtnLayout2 = playBtnLayout2;
    this.ptzPositionView = ptzPositionView;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlLiveGun1 = rlLiveGun1;
    this.rlLiveGun2 = rlLiveGun2;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPlayBtn1 = tvPlayBtn1;
    this.tvPlayBtn2 = tvPlayBtn2;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPreset = tvPreset;
    this.tvQuality = tvQuality;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVolume = tvVolume;
    this.txBitRate = txBitRate;
    this.txPackageName = txPackageName;
    this.txPlaybackMultiple = txPlaybackMultiple;
  }

  /**
   * Setters are abstract, so how a new value is stored and when the views are refreshed is decided
   * by the subclass. Callers should go through these rather than writing the protected fields.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Returns the stored field directly. The value reflects only what a subclass last wrote, not any
   * state read back from the views themselves.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  /**
   * Recording and intercom are independent flags here: setting one through this class never
   * changes the other.
   */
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

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  /**
   * The self-device and share-permission flags are stored separately. Any rule combining them,
   * such as a shared device needing voice permission, lives outside this class.
   */
  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  /**
   * Named as it stands; like the others it is a plain flag with an abstract setter and a direct
   * getter.
   */
  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  /**
   * ptzShow and ptzSelected are two separate flags, so a control can be shown without being marked
   * selected, and the reverse.
   */
  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  /**
   * smallWindowsStatus and smallWindowsbtn, declared just below, are separate flags with separate
   * setters. Setting one leaves the other at whatever value it already had.
   */
  public abstract void setSmallWindowsStatus(boolean smallWindowsStatus);

  public boolean getSmallWindowsStatus() {
    return mSmallWindowsStatus;
  }

  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public boolean getSmallWindowsbtn() {
    return mSmallWindowsbtn;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  /**
   * Kept apart from ptzShow above. A subclass may drive the small and full pan-tilt views from
   * different flags.
   */
  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return mIsShowLoading;
  }

  /**
   * The shutdown and loading flags are separate, so a caller can set both true at once; this class
   * does not resolve the clash.
   */
  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  /**
   * Last of the bindable flags. Like the rest, its getter returns false until the subclass setter
   * has stored a value.
   */
  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
  }

  /**
   * Shortcut that fills in the app-wide default binding component from DataBindingUtil. The call
   * goes to the two-argument overload below, which inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null parent, the parent supplies layout params for the inflated root. attachToRoot
   * true also adds the view to that parent, while false uses the parent only to build those
   * params.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit binding component, which may be null. All inflate
   * paths reach the library through this method or the overload below, always with this class's
   * layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only casts the library's result. The layout id is what tells the library
    // which binding to create for the inflated views.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new, root, attachToRoot, component);
  }

  /**
   * Deprecated form with no parent. It is reached by the one-argument inflate above, for example
   * inflate(inflater) leading to inflate(inflater, defaultComponent) and then to the library call.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the inflated view has no parent yet. The layout_
    // attributes on its root element are not turned into layout params until it is added to a
    // container.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new, null, false, component);
  }

  /**
   * Wraps a view hierarchy that already exists, such as content an activity inflated itself, using
   * the default binding component.
   */
  public static ActivityGunBallCameraPlayerAliNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in should be the root inflated from this same layout, because the library
   * resolves the binding by that layout id. The raw result is then cast to this type, so a
   * mismatched layout cannot yield a usable binding of this class.
   */
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGunBallCameraPlayerAliNewBinding)bind(component, view, R.layout.activity_gun_ball_camera_player_ali_new);
  }
}
