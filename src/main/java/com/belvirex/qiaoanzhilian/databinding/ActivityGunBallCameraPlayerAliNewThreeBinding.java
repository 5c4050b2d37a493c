/*
 * Gives typed access to the views and display state of the
 * activity_gun_ball_camera_player_ali_new_three layout. Each view with an id is held in a final
 * field, and a set of boolean flags plus one int are exposed as bindable properties. A caller gets
 * an instance from one of the static inflate methods, which inflate the layout, or from bind,
 * which wraps a view already inflated from it; both go through ViewDataBinding with this layout id
 * and cast the result to this type. The setters are abstract, so whatever a setter does is defined
 * by a concrete subclass, while the getters here only read the protected fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.VerticalTextImgView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Abstract, so it can never be created with new; callers get an instance only from the static
 * inflate and bind factories at the end of the class, which return a concrete binding cast to this
 * type.
 */
public abstract class ActivityGunBallCameraPlayerAliNewThreeBinding extends ViewDataBinding {
  /**
   * First of three AliZoomableTextureView render surfaces; this one, aliLiveGun2Textureview and
   * the unsuffixed aliLiveTextureview are separate views, so code that routes content to a surface
   * must pick the field by its exact name.
   */
  @NonNull
  public final AliZoomableTextureView aliLiveGun1Textureview;

  @NonNull
  public final AliZoomableTextureView aliLiveGun2Textureview;

  @NonNull
  public final AliZoomableTextureView aliLiveTextureview;

  @NonNull
  public final LinearLayout bottomFunctionLayout;

  @NonNull
  public final RelativeLayout cameraTotalLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * configLive and configLiveGun2 are the only two fields of type ConfigurableFrameLayout, so any
   * ConfigurableFrameLayout-specific call on this binding goes through one of these two.
   */
  @NonNull
  public final ConfigurableFrameLayout configLive;

  @NonNull
  public final ConfigurableFrameLayout configLiveGun2;

  @NonNull
  public final ConstraintLayout constraintTitleLan;

  /**
   * The only QMUIFrameLayout in the binding; other frame containers such as framePowerOnPrompt and
   * the playBtnLayout fields are plain FrameLayout and lack the QMUI methods.
   */
  @NonNull
  public final QMUIFrameLayout flCameraSwitch;

  @NonNull
  public final FrameLayout framePowerOnPrompt;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final AppCompatImageView imgBallBg;

  @NonNull
  public final AppCompatImageView imgFenestruleHide;

  /**
   * imgFenestruleHide and imgFenestruleHide1 are two separate image views; changing one leaves the
   * other as it was.
   */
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

  /**
   * Typed as a plain View, so only View methods are available without a cast; the LinearLayout
   * with the related name is the separate field indicatorLayout.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final AppCompatImageView ivCameraSwitch1;

  @NonNull
  public final AppCompatImageView ivCapture;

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
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordLand;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSoundLand;

  @NonNull
  public final AppCompatImageView ivSwitchMode;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom2;

  @NonNull
  public final LinearLayout linCameraSwitch1;

  @NonNull
  public final LinearLayout linCapture;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final LinearLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linCruiseSet;

  @NonNull
  public final LinearLayout linFullScreen;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linMessage;

  /**
   * One of two LinearLayoutCompat fields, with linVideoController; unlike most lin-prefixed fields
   * it is not an android.widget.LinearLayout, so code that assigns it to a LinearLayout variable
   * will not compile.
   */
  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linPreset;

  @NonNull
  public final LinearLayout linRecord;

  /**
   * linRecordTime and linRecordtime differ only in the case of one letter and hold two distinct
   * views, so a change meant for one can silently land on the other.
   */
  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linRecordtime;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * Despite the lin prefix this is an AppCompatImageView, so image calls apply here and
   * LinearLayout child management does not.
   */
  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final LinearLayout linVoiceIntercom2;

  /**
   * Another lin-prefixed field that is not a LinearLayout: linVolume is a ConstraintLayout, so
   * layout parameters set on its children must be ConstraintLayout ones.
   */
  @NonNull
  public final ConstraintLayout linVolume;

  @NonNull
  public final RelativeLayout liveMonitorLayout;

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

  /**
   * The only SmallPtzPositionView in the binding; the other PTZ-named views are image views
   * (imgPtzTop, imgPtzBottom, imgPtzLeft, imgPtzRight, ivPtz) or steering wheel views.
   */
  @NonNull
  public final SmallPtzPositionView ptzPositionView;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlLiveGun;

  @NonNull
  public final RelativeLayout rlLiveGun1;

  @NonNull
  public final RelativeLayout rlLiveGun1Left;

  @NonNull
  public final RelativeLayout rlLiveGun2;

  @NonNull
  public final RelativeLayout rlLiveGun2Right;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  /**
   * sbRadio and sbSpeaker are the only IndicatorSeekBar fields, from the com.warkiz widget
   * library, so any seek bar listener for this screen attaches to one of these two.
   */
  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  /**
   * steeringWheelView and steeringWheelView2 share the type SteeringWheelView, while
   * steeringWheelViewLand is a different class, SteeringWheelViewLand; code that treats all three
   * alike cannot assume one type.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelView steeringWheelView2;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvCameraSwitch;

  @NonNull
  public final AppCompatTextView tvCameraSwitch1;

  @NonNull
  public final AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final AppCompatTextView tvCapture;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  /**
   * Named with the tv prefix yet declared as AppCompatImageView, so text setters are not available
   * on it; go by the declared type when changing it.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvGun2Time;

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

  /**
   * tvRate1, tvRate2 and tvRate3 are three separate text views, each set on its own.
   */
  @NonNull
  public final AppCompatTextView tvRate1;

  @NonNull
  public final AppCompatTextView tvRate2;

  @NonNull
  public final AppCompatTextView tvRate3;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvSound;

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
  public final AppCompatTextView tvVoiceIntercom2;

  @NonNull
  public final AppCompatTextView tvVolume;

  @NonNull
  public final AppCompatTextView txBitRate;

  @NonNull
  public final AppCompatTextView txPackageName;

  @NonNull
  public final RelativeLayout videoMoveGuideLayout;

  /**
   * The only VerticalTextImgView in the binding, a view type from the lib_common_ui module.
   */
  @NonNull
  public final VerticalTextImgView wipers2;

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
   * mPtzShow and mPtzShow2 further down are independent flags; setting one does not change the
   * other, and each has its own setter and getter pair.
   */
  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIsLocal;

  /**
   * mSmallWindowsStatus and mSmallWindowsbtn are separate flags with names that differ only in
   * their suffix; each is read and written through its own pair of methods.
   */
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
  protected boolean mIsOneAndTwoMode;

  @Bindable
  protected boolean mSupportCloudBack;

  @Bindable
  protected boolean mSupportMessage;

  @Bindable
  protected boolean mSupportCardBack;

  @Bindable
  protected boolean mPtzShow2;

  /**
   * The only non-boolean state in this class; it starts at 0 before its setter runs, and since
   * setter and getter take an int, callers may pass more than two values, unlike the boolean flags
   * around it.
   */
  @Bindable
  protected int mIsShowFullScreen;

  @Bindable
  protected boolean mSupportPreset;

  @Bindable
  protected boolean mSupportCruiseSet;

  @Bindable
  protected boolean mIsShutdown;

  @Bindable
  protected boolean mIsMessageNotice;

  /**
   * Takes every view as a positional argument in the same order as the field list; many parameters
   * share a type (dozens are AppCompatImageView or AppCompatTextView), so swapping two compiles
   * but wires the wrong view into a field, and the caller's argument order must stay aligned with
   * this list.
   */
  protected ActivityGunBallCameraPlayerAliNewThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AliZoomableTextureView aliLiveGun1Textureview,
      AliZoomableTextureView aliLiveGun2Textureview, AliZoomableTextureView aliLiveTextureview,
      LinearLayout bottomFunctionLayout, RelativeLayout cameraTotalLayout,
      ConstraintLayout clBottom, AppCompatImageView closeIv, ConfigurableFrameLayout configLive,
      ConfigurableFrameLayout configLiveGun2, ConstraintLayout constraintTitleLan,
      QMUIFrameLayout flCameraSwitch, FrameLayout framePowerOnPrompt, AppCompatImageView guideIv,
      AppCompatTextView guideTv1, HorizontalScrollView horizontalScrollView,
      AppCompatImageView imgBallBg, AppCompatImageView imgFenestruleHide,
      AppCompatImageView imgFenestruleHide1, AppCompatImageView imgGun2Bg,
      AppCompatImageView imgGunBg, AppCompatImageView imgPtzBottom, AppCompatImageView imgPtzLeft,
      AppCompatImageView imgPtzRight, AppCompatImageView imgPtzTop, View indicator,
      LinearLayout indicatorLayout, AppCompatImageView ivCameraSwitch1,
      AppCompatImageView ivCapture, AppCompatImageView ivCaptureLand,
      AppCompatImageView ivCardPlayback, AppCompatImageView ivCloseFullScreen,
      AppCompatImageView ivCloudPlayback, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivFullScreen, AppCompatImageView ivMessage,
      AppCompatImageView ivMessageNotification, AppCompatImageView ivPreset,
      AppCompatImageView ivPtz, AppCompatImageView ivRecord, AppCompatImageView ivRecordLand,
      AppCompatImageView ivSound, AppCompatImageView ivSoundLand,
      AppCompatImageView ivSwitchMode, AppCompatImageView ivVoiceIntercom,
      AppCompatImageView ivVoiceIntercom1, AppCompatImageView ivVoiceIntercom2,
      LinearLayout linCameraSwitch1, LinearLayout linCapture, LinearLayout linCardPlayback,
      LinearLayout linCloudPlayback, LinearLayout linCruiseSet, LinearLayout linFullScreen,
      LinearLayout linLiveMenu, LinearLayout linMessage, LinearLayoutCompat linOffLine,
      LinearLayout linPreset, LinearLayout linRecord, LinearLayout linRecordTime,
      LinearLayout linRecordtime, LinearLayout linSound, LinearLayout linSteer,
      AppCompatImageView linSteerImage, LinearLayoutCompat linVideoController,
      LinearLayout linVoiceIntercom, LinearLayout linVoiceIntercom2, ConstraintLayout linVolume,
      RelativeLayout liveMonitorLayout, AppCompatTextView offLineHelpTv,
      AppCompatTextView offlineTimeTv, FrameLayout playBtnLayout, FrameLayout playBtnLayout1,
      FrameLayout playBtnLayout2, SmallPtzPositionView ptzPositionView,
      AppCompatImageView returnBack, RelativeLayout rlBallPtzControl, RelativeLayout rlLiveGun,
      RelativeLayout rlLiveGun1, RelativeLayout rlLiveGun1Left, RelativeLayout rlLiveGun2,
      RelativeLayout rlLiveGun2Right, RelativeLayout rlSetVolume1, RelativeLayout rlSetVolume2,
      IndicatorSeekBar sbRadio, IndicatorSeekBar sbSpeaker, ScrollView scrollView,
      AppCompatImageView smallWindowIcon, SteeringWheelView steeringWheelView,
      SteeringWheelView steeringWheelView2, SteeringWheelViewLand steeringWheelViewLand,
      ConstraintLayout titleInclude, AppCompatTextView tvCameraSwitch,
      AppCompatTextView tvCameraSwitch1, AppCompatTextView tvCameraSwitchTitle,
      AppCompatTextView tvCapture, AppCompatTextView tvCardPlayback,
      AppCompatTextView tvCloudPlayback, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvGun2Time, AppCompatTextView tvMessage, AppCompatTextView tvPlayBtn,
      AppCompatTextView tvPlayBtn1, AppCompatTextView tvPlayBtn2,
      AppCompatTextView tvPowerOnPrompt, AppCompatTextView tvPreset, AppCompatTextView tvQuality,
      AppCompatTextView tvRadio, AppCompatTextView tvRadioValue, AppCompatTextView tvRate1,
      AppCompatTextView tvRate2, AppCompatTextView tvRate3, AppCompatTextView tvRecord,
      AppCompatTextView tvRecordTime, AppCompatTextView tvSound, AppCompatTextView tvSpeaker,
      AppCompatTextView tvSpeakerValue, AppCompatTextView tvSteer, AppCompatTextView tvTitle,
      AppCompatTextView tvTitle1, AppCompatTextView tvVoiceIntercom,
      AppCompatTextView tvVoiceIntercom2, AppCompatTextView tvVolume, AppCompatTextView txBitRate,
      AppCompatTextView txPackageName, RelativeLayout videoMoveGuideLayout,
      VerticalTextImgView wipers2) {
    // Must come first, as Java requires; ViewDataBinding keeps the binding component, the root
    // view and _localFieldCount, the number of observable local fields it will track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final view field must be assigned exactly once in this constructor, or the class will
    // not compile; the assignments copy references only, so these fields name the same objects the
    // caller inflated.
    this.aliLiveGun1Textureview = aliLiveGun1Textureview;
    this.aliLiveGun2Textureview = aliLiveGun2Textureview;
    this.aliLiveTextureview = aliLiveTextureview;
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.cameraTotalLayout = cameraTotalLayout;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.configLive = configLive;
    this.configLiveGun2 = configLiveGun2;
    this.constraintTitleLan = constraintTitleLan;
    this.flCameraSwitch = flCameraSwitch;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.guideIv = guideIv;
    this.guideTv1 = guideTv1;
    this.horizontalScrollView = horizontalScrollView;
    this.imgBallBg = imgBallBg;
    this.imgFenestruleHide = imgFenestruleHide;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgGun2Bg = imgGun2Bg;
    this.imgGunBg = imgGunBg;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.ivCameraSwitch1 = ivCameraSwitch1;
    this.ivCapture = ivCapture;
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
    this.ivRecord = ivRecord;
    this.ivRecordLand = ivRecordLand;
    this.ivSound = ivSound;
    this.ivSoundLand = ivSoundLand;
    this.ivSwitchMode = ivSwitchMode;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceIntercom2 = ivVoiceIntercom2;
    this.linCameraSwitch1 = linCameraSwitch1;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linFullScreen = linFullScreen;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linPreset = linPreset;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linRecordtime = linRecordtime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVoiceIntercom2 = linVoiceIntercom2;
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
    this.rlLiveGun = rlLiveGun;
    this.rlLiveGun1 = rlLiveGun1;
    this.rlLiveGun1Left = rlLiveGun1Left;
    this.rlLiveGun2 = rlLiveGun2;
    this.rlLiveGun2Right = rlLiveGun2Right;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.scrollView = scrollView;
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelView2 = steeringWheelView2;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitch1 = tvCameraSwitch1;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvGun2Time = tvGun2Time;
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
    this.tvRate3 = tvRate3;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoiceIntercom2 = tvVoiceIntercom2;
    this.tvVolume = tvVolume;
    this.txBitRate = txBitRate;
    this.txPackageName = txPackageName;
    this.videoMoveGuideLayout = videoMoveGuideLayout;
    this.wipers2 = wipers2;
  }

  /**
   * Abstract with no storage here: for example, getLiveEnable returns false until an
   * implementation of this setter writes mLiveEnable, and the same holds for every setter and
   * getter pair below.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Reads the protected field directly; it does not re-evaluate the layout, so it reports whatever
   * value a concrete setter last stored.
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

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  /**
   * The parameter is spelled IsOpenSound with a capital letter, unlike the other setters; the
   * property it feeds is still mIsOpenSound, returned by getIsOpenSound.
   */
  public abstract void setIsOpenSound(boolean IsOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(
      boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setPtzShow(boolean ptzShow);

  /**
   * Returns only mPtzShow; the separate mPtzShow2 flag is read through getPtzShow2.
   */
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

  public abstract void setSmallWindowsStatus(boolean smallWindowsStatus);

  /**
   * Reads mSmallWindowsStatus only; the state behind the small-window button is kept in
   * mSmallWindowsbtn and read through getSmallWindowsbtn.
   */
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

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  /**
   * Like the other flags, mIsShowLoading starts false, so getIsShowLoading reports false until
   * setIsShowLoading has run on a concrete instance.
   */
  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return mIsShowLoading;
  }

  public abstract void setIsOneAndTwoMode(boolean isOneAndTwoMode);

  public boolean getIsOneAndTwoMode() {
    return mIsOneAndTwoMode;
  }

  public abstract void setSupportCloudBack(boolean supportCloudBack);

  public boolean getSupportCloudBack() {
    return mSupportCloudBack;
  }

  public abstract void setSupportMessage(boolean supportMessage);

  public boolean getSupportMessage() {
    return mSupportMessage;
  }

  public abstract void setSupportCardBack(boolean supportCardBack);

  public boolean getSupportCardBack() {
    return mSupportCardBack;
  }

  public abstract void setPtzShow2(boolean ptzShow2);

  public boolean getPtzShow2() {
    return mPtzShow2;
  }

  /**
   * Takes an int, not a boolean, so a caller migrating code from the boolean flags must pass a
   * number; the stored value starts at 0 before any call.
   */
  public abstract void setIsShowFullScreen(int isShowFullScreen);

  /**
   * Returns the raw int as stored, with no range check, so a caller sees any value previously
   * passed to setIsShowFullScreen.
   */
  public int getIsShowFullScreen() {
    return mIsShowFullScreen;
  }

  public abstract void setSupportPreset(boolean supportPreset);

  public boolean getSupportPreset() {
    return mSupportPreset;
  }

  public abstract void setSupportCruiseSet(boolean supportCruiseSet);

  public boolean getSupportCruiseSet() {
    return mSupportCruiseSet;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  /**
   * Last of the getters; like the others it has no side effects and can be called before any
   * setter, returning the field's default of false.
   */
  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
  }

  /**
   * Inflates the layout under an optional parent: when attachToRoot is true the new hierarchy is
   * added to root, and when root is null the parent-dependent layout attributes of the top view
   * are not turned into layout parameters.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent(), the
    // component set through DataBindingUtil.setDefaultComponent, so non-deprecated callers never
    // pass a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_gun_ball_camera_player_ali_new_three and returns
    // its binding, typed by the explicit type argument; the layout id must name this layout, or
    // the result will not match this class.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new_three, root, attachToRoot, component);
  }

  /**
   * Convenience form for a detached hierarchy, such as an activity content view that is set
   * afterwards; it supplies the default component and no parent.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Routes to the two-argument deprecated overload, which fixes root to null and attachToRoot to
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as root and false for attachToRoot, so the inflated view is returned unattached,
    // and the caller must add it to a window or parent itself.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new_three, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one; it
   * supplies the default component and then defers to the component-taking overload.
   */
  public static ActivityGunBallCameraPlayerAliNewThreeBinding bind(@NonNull View view) {
    // Passing DataBindingUtil.getDefaultComponent() here keeps bind consistent with the inflate
    // methods, so both routes build the binding with the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for the same reason as the component-taking inflate overloads; the one-argument
   * bind is the entry point to keep using.
   */
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the component, the view and this layout id to ViewDataBinding.bind, then casts the
    // result to this class; if the view's binding were of another type, the cast would throw a
    // ClassCastException.
    return (ActivityGunBallCameraPlayerAliNewThreeBinding)bind(component, view, R.layout.activity_gun_ball_camera_player_ali_new_three);
  }
}
