/*
 * Holds typed references to every view of the activity_gun_ball_camera_player_new layout, plus a
 * set of bindable state values, on top of the AndroidX data binding base class. The static inflate
 * and bind factories pass that layout resource id to ViewDataBinding helpers. Those helpers either
 * build a fresh view tree or wrap an existing one, and since this class is abstract, what they
 * return is always an instance of a concrete subclass. The constructor receives each view and
 * stores it in a final field, so the references are fixed once binding finishes. State enters
 * through abstract setters that the subclass must implement and leaves through getters that read
 * the protected @Bindable fields directly; this class itself writes none of those fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class ActivityGunBallCameraPlayerNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ball1NameTv;

  @NonNull
  public final AppCompatTextView ball2NameTv;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final RelativeLayout capacityLayout;

  @NonNull
  public final LinearLayout capacityLayoutLand;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * Typed as QMUIFrameLayout from the QMUI library rather than a platform FrameLayout, so
   * QMUI-specific methods are available on it without a cast.
   */
  @NonNull
  public final QMUIFrameLayout flCameraSwitch;

  @NonNull
  public final QMUIFrameLayout flWipers;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is attached
   * anywhere in this class.
   */
  @NonNull
  public final RecyclerView fourRecycler;

  @NonNull
  public final FrameLayout framePowerOnPrompt;

  @NonNull
  public final AppCompatImageView imgCowelf;

  @NonNull
  public final AppCompatImageView imgPtzBottom;

  /**
   * The "Second" fields are separate view objects of the same type as their unsuffixed partners.
   * Each is filled from its own constructor parameter, so swapping two parameters at a call site
   * would silently swap the views.
   */
  @NonNull
  public final AppCompatImageView imgPtzBottomSecond;

  @NonNull
  public final AppCompatImageView imgPtzLeft;

  @NonNull
  public final AppCompatImageView imgPtzLeftSecond;

  @NonNull
  public final AppCompatImageView imgPtzRight;

  @NonNull
  public final AppCompatImageView imgPtzRightSecond;

  @NonNull
  public final AppCompatImageView imgPtzTop;

  @NonNull
  public final AppCompatImageView imgPtzTopSecond;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCapacityLand;

  @NonNull
  public final AppCompatImageView ivCapture;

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
  public final AppCompatImageView ivPlayerThumb;

  /**
   * A distinct AppCompatImageView from ivPlayerThumb; the two fields never share an instance in
   * this class.
   */
  @NonNull
  public final AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final AppCompatImageView ivPreset;

  @NonNull
  public final AppCompatImageView ivPtz;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivSound;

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
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final RelativeLayout linLiveContent2;

  /**
   * Declared with the app's own ConfigurableFrameLayout type, so any API that type adds is
   * reachable without casting.
   */
  @NonNull
  public final ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linOverexposure;

  @NonNull
  public final LinearLayout linOverexposureGun;

  @NonNull
  public final LinearLayout linPreset;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * Although it sits among the lin-prefixed layout fields, its type is AppCompatImageView, not a
   * LinearLayout.
   */
  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final ConstraintLayout linVolume;

  /**
   * Declared with the app's LinkageView type, imported from the gun_ball activity package.
   */
  @NonNull
  public final LinkageView linkageView;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast; the same
   * holds for multipleMotorsSelected2 and viewLine.
   */
  @NonNull
  public final View multipleMotorsSelected1;

  @NonNull
  public final View multipleMotorsSelected2;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final AppCompatTextView overexposureKonwGunTv;

  @NonNull
  public final AppCompatTextView overexposureKonwTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final LinearLayout playBtnLayoutBall;

  @NonNull
  public final LinearLayout playBtnLayoutGun;

  /**
   * Declared with SmallPtzPositionView from the play activity package.
   */
  @NonNull
  public final SmallPtzPositionView ptzPositionView;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlBallPtzControlSecond;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  /**
   * Uses IndicatorSeekBar from the warkiz widget library, as do sbSpeaker, zoomSeekBar and
   * zoomSeekBarLand. Its listener and range API is that library's, not android.widget.SeekBar's.
   */
  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  @NonNull
  public final AppCompatImageView smallWindowIv;

  /**
   * Typed as SoftMonitor from the com.belvirex.p2p.view package; softMonitor2 is a second,
   * separate instance of the same type.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  /**
   * steeringWheelView and steeringWheelViewLand have different declared types, SteeringWheelView
   * and SteeringWheelViewLand, so code written for one cannot take the other without a cast.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  /**
   * Holds the ConstraintLayout itself, not a nested binding object, so its children are not
   * exposed as typed fields here.
   */
  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tv4gsignal;

  @NonNull
  public final AppCompatTextView tv4gsignalLand;

  @NonNull
  public final AppCompatTextView tvCameraSwitch;

  @NonNull
  public final AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  /**
   * Despite its tv prefix, this field is declared as AppCompatImageView; casting it to a TextView
   * type would fail at run time.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvQualityFake;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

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

  /**
   * The only text field declared as a plain android.widget.TextView instead of AppCompatTextView.
   */
  @NonNull
  public final TextView tvWipers;

  @NonNull
  public final AppCompatTextView txBitRate;

  @NonNull
  public final AppCompatTextView txBitRateLand;

  @NonNull
  public final View viewLine;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  @NonNull
  public final ProgressBar wakeProgressBar;

  @NonNull
  public final AppCompatTextView zoomEndTv;

  @NonNull
  public final AppCompatTextView zoomEndTvLand;

  @NonNull
  public final AppCompatImageView zoomGuideIcon;

  @NonNull
  public final AppCompatImageView zoomGuideIcon2;

  @NonNull
  public final RelativeLayout zoomGuideLayout;

  @NonNull
  public final LinearLayout zoomIconLayoutLand;

  @NonNull
  public final AppCompatTextView zoomIconTvLand;

  @NonNull
  public final AppCompatTextView zoomKnowTv;

  @NonNull
  public final RelativeLayout zoomLayout;

  @NonNull
  public final RelativeLayout zoomLayoutLand;

  @NonNull
  public final LinearLayout zoomMultipleLayout;

  @NonNull
  public final AppCompatTextView zoomMultipleTv;

  /**
   * The zoom slider reference; its range and progress are not set anywhere in this class.
   */
  @NonNull
  public final IndicatorSeekBar zoomSeekBar;

  @NonNull
  public final IndicatorSeekBar zoomSeekBarLand;

  @NonNull
  public final AppCompatTextView zoomStartTv;

  @NonNull
  public final AppCompatTextView zoomStartTvLand;

  @NonNull
  public final AppCompatTextView zoomTv;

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
  protected boolean mFourSelected;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mSupportZoom;

  /**
   * One of three int properties here, along with mMultipleMotorsDoubleType and
   * mMultipleMotorsType; every other bindable field is boolean. Its getter returns 0 until the
   * subclass stores a value.
   */
  @Bindable
  protected int mZoomNum;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mFourCameraFullScreen;

  @Bindable
  protected boolean mZoomResponse;

  @Bindable
  protected boolean mLowPowerDevice;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsShowZoom;

  /**
   * An int, not a boolean, so expressions that read it compare numbers. Before any setter call it
   * reads as 0.
   */
  @Bindable
  protected int mMultipleMotorsDoubleType;

  @Bindable
  protected int mMultipleMotorsType;

  @Bindable
  protected boolean mShowPresetPoint;

  @Bindable
  protected boolean mIs4gSignal;

  @Bindable
  protected boolean mIsLinkage;

  @Bindable
  protected boolean mIsShutdown;

  @Bindable
  protected boolean mIsShowLoading;

  @Bindable
  protected boolean mIsMessageNotice;

  /**
   * Protected, so only a subclass can call it, and it runs inside the factories below. The
   * parameters must arrive in exactly this order, because each is matched to a field by position.
   * Adding a view means adding a parameter, a final field and an assignment together; a final
   * field left unassigned fails compilation.
   */
  protected ActivityGunBallCameraPlayerNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ball1NameTv, AppCompatTextView ball2NameTv,
      RelativeLayout cameraLayout, RelativeLayout capacityLayout, LinearLayout capacityLayoutLand,
      ConstraintLayout clBottom, AppCompatImageView closeIv, QMUIFrameLayout flCameraSwitch,
      QMUIFrameLayout flWipers, RecyclerView fourRecycler, FrameLayout framePowerOnPrompt,
      AppCompatImageView imgCowelf, AppCompatImageView imgPtzBottom,
      AppCompatImageView imgPtzBottomSecond, AppCompatImageView imgPtzLeft,
      AppCompatImageView imgPtzLeftSecond, AppCompatImageView imgPtzRight,
      AppCompatImageView imgPtzRightSecond, AppCompatImageView imgPtzTop,
      AppCompatImageView imgPtzTopSecond, AppCompatImageView ivCapacity,
      AppCompatImageView ivCapacityLand, AppCompatImageView ivCapture,
      AppCompatImageView ivCardPlayback, AppCompatImageView ivCloseFullScreen,
      AppCompatImageView ivCloudPlayback, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivFullScreen, AppCompatImageView ivMessage,
      AppCompatImageView ivMessageNotification, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPlayerThumb2, AppCompatImageView ivPreset, AppCompatImageView ivPtz,
      AppCompatImageView ivRecord, AppCompatImageView ivSound, AppCompatImageView ivVoiceIntercom,
      AppCompatImageView ivVoiceIntercom1, LinearLayout linCardPlayback,
      LinearLayout linCloudPlayback, LinearLayout linCruiseSet, ConstraintLayout linLiveContent,
      RelativeLayout linLiveContent2, ConfigurableFrameLayout linLiveContent2Configurable,
      LinearLayout linLiveMenu, LinearLayout linMessage, LinearLayoutCompat linOffLine,
      LinearLayout linOverexposure, LinearLayout linOverexposureGun, LinearLayout linPreset,
      LinearLayout linRecordTime, LinearLayout linSteer, AppCompatImageView linSteerImage,
      LinearLayoutCompat linVideoController, LinearLayout linVoiceIntercom,
      ConstraintLayout linVolume, LinkageView linkageView, View multipleMotorsSelected1,
      View multipleMotorsSelected2, AppCompatTextView offLineHelpTv,
      AppCompatTextView offlineTimeTv, AppCompatTextView overexposureKonwGunTv,
      AppCompatTextView overexposureKonwTv, FrameLayout playBtnLayout,
      LinearLayout playBtnLayoutBall, LinearLayout playBtnLayoutGun,
      SmallPtzPositionView ptzPositionView, AppCompatImageView returnBack,
      RelativeLayout rlBallPtzControl, RelativeLayout rlBallPtzControlSecond,
      RelativeLayout rlSetVolume1, RelativeLayout rlSetVolume2, IndicatorSeekBar sbRadio,
      IndicatorSeekBar sbSpeaker, AppCompatImageView smallWindowIcon,
      AppCompatImageView smallWindowIv, SoftMonitor softMonitor, SoftMonitor softMonitor2,
      SteeringWheelView steeringWheelView, SteeringWheelViewLand steeringWheelViewLand,
      ConstraintLayout titleInclude, AppCompatTextView tv4gsignal, AppCompatTextView tv4gsignalLand,
      AppCompatTextView tvCameraSwitch, AppCompatTextView tvCameraSwitchTitle,
      AppCompatTextView tvCapacity, AppCompatTextView tvCapacityLand,
      AppCompatTextView tvCardPlayback, AppCompatTextView tvCloudPlayback,
      AppCompatImageView tvDeviceShare, AppCompatTextView tvMessage, AppCompatTextView tvPlayBtn,
      AppCompatTextView tvPowerOnPrompt, AppCompatTextView tvPreset, AppCompatTextView tvQuality,
      AppCompatTextView tvQualityFake, AppCompatTextView tvRadio, AppCompatTextView tvRadioValue,
      AppCompatTextView tvRecordTime, AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue,
      AppCompatTextView tvSteer, AppCompatTextView tvTitle, AppCompatTextView tvTitle1,
      AppCompatTextView tvVoiceIntercom, AppCompatTextView tvVolume, TextView tvWipers,
      AppCompatTextView txBitRate, AppCompatTextView txBitRateLand, View viewLine,
      AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv,
      ProgressBar wakeProgressBar, AppCompatTextView zoomEndTv, AppCompatTextView zoomEndTvLand,
      AppCompatImageView zoomGuideIcon, AppCompatImageView zoomGuideIcon2,
      RelativeLayout zoomGuideLayout, LinearLayout zoomIconLayoutLand,
      AppCompatTextView zoomIconTvLand, AppCompatTextView zoomKnowTv,
      RelativeLayout zoomLayout, RelativeLayout zoomLayoutLand, LinearLayout zoomMultipleLayout,
      AppCompatTextView zoomMultipleTv, IndicatorSeekBar zoomSeekBar,
      IndicatorSeekBar zoomSeekBarLand, AppCompatTextView zoomStartTv,
      AppCompatTextView zoomStartTvLand, AppCompatTextView zoomTv) {
    // Java requires this call first. _bindingComponent may be null when no default component has
    // been registered with DataBindingUtil. _localFieldCount sizes the base class's table of
    // observers for observable objects the layout expressions watch, so it must match what the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // These straight copies from parameter to field do not inspect or validate any view; a null
    // argument is stored as null.
    this.ball1NameTv = ball1NameTv;
    this.ball2NameTv = ball2NameTv;
    this.cameraLayout = cameraLayout;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.flCameraSwitch = flCameraSwitch;
    this.flWipers = flWipers;
    this.fourRecycler = fourRecycler;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.imgCowelf = imgCowelf;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzBottomSecond = imgPtzBottomSecond;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzLeftSecond = imgPtzLeftSecond;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzRightSecond = imgPtzRightSecond;
    this.imgPtzTop = imgPtzTop;
    this.imgPtzTopSecond = imgPtzTopSecond;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMessage = ivMessage;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivPreset = ivPreset;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivSound = ivSound;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOverexposure = linOverexposure;
    this.linOverexposureGun = linOverexposureGun;
    this.linPreset = linPreset;
    this.linRecordTime = linRecordTime;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.linkageView = linkageView;
    this.multipleMotorsSelected1 = multipleMotorsSelected1;
    this.multipleMotorsSelected2 = multipleMotorsSelected2;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.overexposureKonwTv = overexposureKonwTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.ptzPositionView = ptzPositionView;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlBallPtzControlSecond = rlBallPtzControlSecond;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallWindowIcon = smallWindowIcon;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPreset = tvPreset;
    this.tvQuality = tvQuality;
    this.tvQualityFake = tvQualityFake;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVolume = tvVolume;
    this.tvWipers = tvWipers;
    this.txBitRate = txBitRate;
    this.txBitRateLand = txBitRateLand;
    this.viewLine = viewLine;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.zoomEndTv = zoomEndTv;
    this.zoomEndTvLand = zoomEndTvLand;
    this.zoomGuideIcon = zoomGuideIcon;
    this.zoomGuideIcon2 = zoomGuideIcon2;
    this.zoomGuideLayout = zoomGuideLayout;
    this.zoomIconLayoutLand = zoomIconLayoutLand;
    this.zoomIconTvLand = zoomIconTvLand;
    this.zoomKnowTv = zoomKnowTv;
    this.zoomLayout = zoomLayout;
    this.zoomLayoutLand = zoomLayoutLand;
    this.zoomMultipleLayout = zoomMultipleLayout;
    this.zoomMultipleTv = zoomMultipleTv;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomSeekBarLand = zoomSeekBarLand;
    this.zoomStartTv = zoomStartTv;
    this.zoomStartTvLand = zoomStartTvLand;
    // After this last assignment, every final view field has been set exactly once, which the
    // compiler checks for final fields.
    this.zoomTv = zoomTv;
  }

  /**
   * Each setter is abstract, so the concrete subclass decides how a new value is stored and
   * propagated to the views. This class supplies only the matching getter that reads the field.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Returns the field as it stands, without computing anything or reading any view. The result is
   * only as current as the subclass's last write.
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

  public abstract void setIsOpenSound(boolean isOpenSound);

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

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  /**
   * The only int setter among the zoom properties. Whatever range the value has is enforced, if at
   * all, by the subclass and not here.
   */
  public abstract void setZoomNum(int zoomNum);

  /**
   * Returns the stored int directly; before any setter call it is 0, the Java default.
   */
  public int getZoomNum() {
    return mZoomNum;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  public abstract void setLowPowerDevice(boolean lowPowerDevice);

  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsShowZoom(boolean isShowZoom);

  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  /**
   * Paired with setMultipleMotorsType below; both take ints, and neither constrains the value in
   * this class.
   */
  public abstract void setMultipleMotorsDoubleType(int multipleMotorsDoubleType);

  public int getMultipleMotorsDoubleType() {
    return mMultipleMotorsDoubleType;
  }

  public abstract void setMultipleMotorsType(int multipleMotorsType);

  public int getMultipleMotorsType() {
    return mMultipleMotorsType;
  }

  public abstract void setShowPresetPoint(boolean showPresetPoint);

  public boolean getShowPresetPoint() {
    return mShowPresetPoint;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return mIs4gSignal;
  }

  public abstract void setIsLinkage(boolean isLinkage);

  public boolean getIsLinkage() {
    return mIsLinkage;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return mIsShowLoading;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  /**
   * Reads the field directly, so it returns false until the subclass sets it.
   */
  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
  }

  /**
   * The usual entry point for inflating this layout under a parent. It delegates to the
   * four-argument overload with the process-wide default binding component.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only to
    // resolve the top view's layout parameters, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit type witness makes the generic inflateInternal return this binding type
    // directly, so no cast is needed, unlike in bind below. The layout id passed here is what ties
    // this binding to its XML.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, for cases such as setting an activity's content directly from
   * the binding's root.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater) {
    // The second argument is declared as Object, so this resolves to the two-argument component
    // overload below, not to the three-argument parent-taking one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent with attachToRoot false means the root view is not attached anywhere,
    // and any layout parameters declared on its top element are not resolved against a parent.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one. It delegates
   * with the default component, just as inflate does.
   */
  public static ActivityGunBallCameraPlayerNewBinding bind(@NonNull View view) {
    // The argument order (View, Object) selects the deprecated overload declared next in this
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCameraPlayerNewBinding bind(@NonNull View view, Object component) {
    // Putting the component first matches the protected static bind(Object, View, int) inherited
    // from ViewDataBinding, not this class's own bind(View, Object). That helper returns the base
    // type, so the cast to this binding class is required.
    return (ActivityGunBallCameraPlayerNewBinding)bind(component, view, R.layout.activity_gun_ball_camera_player_new);
  }
}
