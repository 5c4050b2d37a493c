/*
 * Holds typed references to the views of the activity_camera_player_new layout, together with a
 * set of bindable boolean flags, on top of the ViewDataBinding base class. Instances are obtained
 * through the static inflate and bind factories, which resolve the layout through
 * R.layout.activity_camera_player_new and hand back this type. The constructor then stores each
 * passed view in a final field. Callers read the view fields directly and push state through the
 * boolean setters, which are abstract here, while the matching getters read the protected fields
 * back. The view fields are never reassigned after construction, so they stay the same objects for
 * the life of the binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Being abstract, this class cannot be instantiated directly. The flag setters below have no body,
 * so a concrete subclass must implement each of them, and the inflate and bind factories
 * necessarily return such a subclass typed as this class.
 */
public abstract class ActivityCameraPlayerNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout capacityLayout;

  /**
   * This is a separate object from capacityLayout, so changing visibility or content on one leaves
   * the other untouched; code meant to affect both must touch both fields. The same holds for the
   * other fields that differ only by a Land suffix, such as ivCapacityLand, tvCapacityLand,
   * tv4gsignalLand and steeringWheelViewLand.
   */
  @NonNull
  public final RelativeLayout capacityLayoutLand;

  @NonNull
  public final ConstraintLayout clRenewNow;

  /**
   * Typed as QMUIFrameLayout from the QMUI library rather than a plain FrameLayout, so that
   * library's layout methods are reachable through this field without a cast.
   */
  @NonNull
  public final QMUIFrameLayout flCameraSwitch;

  /**
   * As a RecyclerView, it displays no items until the calling code attaches both an adapter and a
   * layout manager to it.
   */
  @NonNull
  public final RecyclerView fourRecycler;

  @NonNull
  public final FrameLayout framePowerOnPrompt;

  @NonNull
  public final AppCompatImageView imgCloseVolume;

  @NonNull
  public final AppCompatImageView imgJidianqi1;

  @NonNull
  public final AppCompatImageView imgJidianqi2;

  /**
   * The four imgPtz fields are plain ImageView instances, unlike most image fields here, which are
   * AppCompatImageView. AppCompat-specific methods therefore cannot be called on these four
   * without a change of type.
   */
  @NonNull
  public final ImageView imgPtzBottom;

  @NonNull
  public final ImageView imgPtzLeft;

  @NonNull
  public final ImageView imgPtzRight;

  @NonNull
  public final ImageView imgPtzTop;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCapacityLand;

  @NonNull
  public final AppCompatImageView ivCapture;

  /**
   * ivCapture1 is a different view from ivCapture, and the same split exists for ivRecord1,
   * ivSound1 and ivVoiceIntercom1. Updating the image or state of one member of a pair does not
   * update its partner.
   */
  @NonNull
  public final AppCompatImageView ivCapture1;

  @NonNull
  public final AppCompatImageView ivCardPlayback;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudPlayback;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivFourPictures;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivLandPtz;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMessageNotification;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPreset;

  @NonNull
  public final AppCompatImageView ivPrivacyHide;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecord1;

  @NonNull
  public final AppCompatImageView ivRenewNow;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSound1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final ConstraintLayout linAiBg;

  @NonNull
  public final LinearLayout linBottomMenu;

  @NonNull
  public final LinearLayout linCapture;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final ConstraintLayout linCloudBg;

  @NonNull
  public final LinearLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linCruiseSet;

  @NonNull
  public final LinearLayout linFullScreen;

  @NonNull
  public final LinearLayout linJidianqi1;

  @NonNull
  public final LinearLayout linJidianqi2;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final LinearLayout linOverexposure;

  @NonNull
  public final LinearLayout linPreset;

  @NonNull
  public final LinearLayout linPrivacyHide;

  @NonNull
  public final LinearLayout linRecord;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * Despite the lin prefix, this field is an AppCompatImageView, not a layout, so it has no
   * children and takes image calls instead.
   */
  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayoutCompat linTitle;

  @NonNull
  public final LinearLayout linVideoCall;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final LinearLayout linVolume;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llExpiredTimer;

  @NonNull
  public final FrameLayout playBtnLayout;

  /**
   * Typed as the custom SmallPtzPositionView, so callers reach that class's own methods directly
   * through this field.
   */
  @NonNull
  public final SmallPtzPositionView ptzPositionView;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  @NonNull
  public final RelativeLayout rlVolume;

  /**
   * sbRadio and sbSpeaker are IndicatorSeekBar widgets from the warkiz library. Nothing in this
   * class ties either bar to any text field, so any value shown beside a bar changes only when the
   * caller writes it.
   */
  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  /**
   * Typed as SoftMonitor from the com.belvirex.p2p.view package, so its own API is reachable
   * without a cast.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  /**
   * steeringWheelView and steeringWheelViewLand have different classes, SteeringWheelView and
   * SteeringWheelViewLand, so a method present on one is not guaranteed on the other. Each must be
   * driven through its own field.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tv4gsignal;

  @NonNull
  public final AppCompatTextView tv4gsignalLand;

  @NonNull
  public final AppCompatTextView tvAiContent;

  @NonNull
  public final AppCompatTextView tvAiRenewNow;

  @NonNull
  public final AppCompatTextView tvAiTitle;

  @NonNull
  public final AppCompatTextView tvCameraSwitch;

  @NonNull
  public final AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCapture;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  /**
   * A plain TextView rather than an AppCompatTextView, as is txZoomSet further down.
   */
  @NonNull
  public final TextView tvCloseOverexposure;

  @NonNull
  public final AppCompatTextView tvCloudContent;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  @NonNull
  public final AppCompatTextView tvCloudeTitle;

  /**
   * Despite the tv prefix, this field is an AppCompatImageView, so text setters are not available
   * on it.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvExpire;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOfflineHelp;

  @NonNull
  public final AppCompatTextView tvOutLoad;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvPrivacyHide;

  @NonNull
  public final AppCompatTextView tvQuality;

  /**
   * tvQualityFake is its own view, distinct from tvQuality, so text written to one does not appear
   * in the other.
   */
  @NonNull
  public final AppCompatTextView tvQualityFake;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvRenew;

  @NonNull
  public final AppCompatTextView tvRenewNow;

  @NonNull
  public final AppCompatTextView tvShowUpdate;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvSpeakerValue;

  @NonNull
  public final AppCompatTextView tvSteer;

  /**
   * The seven tvTime fields are separate members, not an array. Code that fills them in a loop has
   * to map each index to its field by hand, for example index 0 to tvTime1 and index 6 to tvTime7.
   */
  @NonNull
  public final AppCompatTextView tvTime1;

  @NonNull
  public final AppCompatTextView tvTime2;

  @NonNull
  public final AppCompatTextView tvTime3;

  @NonNull
  public final AppCompatTextView tvTime4;

  @NonNull
  public final AppCompatTextView tvTime5;

  @NonNull
  public final AppCompatTextView tvTime6;

  @NonNull
  public final AppCompatTextView tvTime7;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final TextView txZoomSet;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  @NonNull
  public final ProgressBar wakeProgressBar;

  /**
   * Typed as ZoomRuleView from the play.widget package, exposing that class's own methods through
   * this field.
   */
  @NonNull
  public final ZoomRuleView zoomRuleView;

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
  protected boolean mShowCloud;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsPowerSupply;

  @Bindable
  protected boolean mIsPrivacyHide;

  @Bindable
  protected boolean mIsFourPictures;

  @Bindable
  protected boolean mIsSleep;

  /**
   * mSmallPtzShow and mPtzShow are independent flags. Nothing here makes setting one change the
   * other, so both can be true at once unless the caller prevents it.
   */
  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mIsVideoCall;

  @Bindable
  protected boolean mIs4gSignal;

  @Bindable
  protected boolean mIsShowLoading;

  @Bindable
  protected boolean mIsShutdown;

  @Bindable
  protected boolean mIsInSpiritDevice;

  @Bindable
  protected boolean mIsMessageNotice;

  @Bindable
  protected boolean mShowBanner;

  @Bindable
  protected boolean mShowAi;

  /**
   * The parameters are positional, and many share a type; for example, ivCapture and ivCapture1
   * are both AppCompatImageView. A caller that passes two such views in swapped order still
   * compiles but binds each field to the wrong view, so the argument order must match this
   * parameter list exactly.
   */
  protected ActivityCameraPlayerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout capacityLayout, RelativeLayout capacityLayoutLand,
      ConstraintLayout clRenewNow, QMUIFrameLayout flCameraSwitch, RecyclerView fourRecycler,
      FrameLayout framePowerOnPrompt, AppCompatImageView imgCloseVolume,
      AppCompatImageView imgJidianqi1, AppCompatImageView imgJidianqi2, ImageView imgPtzBottom,
      ImageView imgPtzLeft, ImageView imgPtzRight, ImageView imgPtzTop,
      AppCompatImageView ivCapacity, AppCompatImageView ivCapacityLand,
      AppCompatImageView ivCapture, AppCompatImageView ivCapture1, AppCompatImageView ivCardPlayback,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayback,
      AppCompatImageView ivDeviceSetting, AppCompatImageView ivFourPictures,
      AppCompatImageView ivFullScreen, AppCompatImageView ivLandPtz, AppCompatImageView ivMessage,
      AppCompatImageView ivMessageNotification, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPreset, AppCompatImageView ivPrivacyHide, AppCompatImageView ivRecord,
      AppCompatImageView ivRecord1, AppCompatImageView ivRenewNow, AppCompatImageView ivSound,
      AppCompatImageView ivSound1, AppCompatImageView ivVoiceIntercom,
      AppCompatImageView ivVoiceIntercom1, LinearLayout lin2, ConstraintLayout linAiBg,
      LinearLayout linBottomMenu, LinearLayout linCapture, LinearLayout linCardPlayback,
      ConstraintLayout linCloudBg, LinearLayout linCloudPlayback, LinearLayout linCruiseSet,
      LinearLayout linFullScreen, LinearLayout linJidianqi1, LinearLayout linJidianqi2,
      ConstraintLayout linLiveContent, LinearLayout linLiveMenu, LinearLayout linMessage,
      LinearLayoutCompat linOffLine, LinearLayoutCompat linOutOfTraffic,
      LinearLayout linOverexposure, LinearLayout linPreset, LinearLayout linPrivacyHide,
      LinearLayout linRecord, LinearLayout linRecordTime, LinearLayout linSound,
      LinearLayout linSteer, AppCompatImageView linSteerImage, LinearLayoutCompat linTitle,
      LinearLayout linVideoCall, LinearLayoutCompat linVideoController,
      LinearLayout linVoiceIntercom, LinearLayout linVolume, LinearLayout llBanner,
      LinearLayout llExpiredTimer, FrameLayout playBtnLayout, SmallPtzPositionView ptzPositionView,
      AppCompatImageView returnBack, RelativeLayout rlBallPtzControl, RelativeLayout rlSetVolume1,
      RelativeLayout rlSetVolume2, RelativeLayout rlVolume, IndicatorSeekBar sbRadio,
      IndicatorSeekBar sbSpeaker, SoftMonitor softMonitor, SteeringWheelView steeringWheelView,
      SteeringWheelViewLand steeringWheelViewLand, ConstraintLayout titleInclude,
      AppCompatTextView tv4gsignal, AppCompatTextView tv4gsignalLand, AppCompatTextView tvAiContent,
      AppCompatTextView tvAiRenewNow, AppCompatTextView tvAiTitle, AppCompatTextView tvCameraSwitch,
      AppCompatTextView tvCameraSwitchTitle, AppCompatTextView tvCapacity,
      AppCompatTextView tvCapacityLand, AppCompatTextView tvCapture, AppCompatTextView tvCardPlayback,
      TextView tvCloseOverexposure, AppCompatTextView tvCloudContent,
      AppCompatTextView tvCloudPlayback, AppCompatTextView tvCloudeTitle,
      AppCompatImageView tvDeviceShare, AppCompatTextView tvExpire, AppCompatTextView tvMessage,
      AppCompatTextView tvOfflineHelp, AppCompatTextView tvOutLoad, AppCompatTextView tvPlayBtn,
      AppCompatTextView tvPowerOnPrompt, AppCompatTextView tvPreset, AppCompatTextView tvPrivacyHide,
      AppCompatTextView tvQuality, AppCompatTextView tvQualityFake, AppCompatTextView tvRadio,
      AppCompatTextView tvRadioValue, AppCompatTextView tvRechargeTraffic,
      AppCompatTextView tvRecord, AppCompatTextView tvRecordTime, AppCompatTextView tvRenew,
      AppCompatTextView tvRenewNow, AppCompatTextView tvShowUpdate, AppCompatTextView tvSound,
      AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue, AppCompatTextView tvSteer,
      AppCompatTextView tvTime1, AppCompatTextView tvTime2, AppCompatTextView tvTime3,
      AppCompatTextView tvTime4, AppCompatTextView tvTime5, AppCompatTextView tvTime6,
      AppCompatTextView tvTime7, AppCompatTextView tvTitle, AppCompatTextView tvTitle1,
      AppCompatTextView tvVoiceIntercom, TextView txZoomSet, AppCompatTextView wakeDeviceBtn,
      AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar, ZoomRuleView zoomRuleView) {
    // The base constructor must run first. It receives the binding component, the root view of the
    // inflated layout and the number of local fields the binding observes.
    super(_bindingComponent, _root, _localFieldCount);
    // Java requires every final field to be assigned exactly once here. Dropping a line is
    // therefore a compile error, while assigning the wrong parameter silently swaps two views.
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clRenewNow = clRenewNow;
    this.flCameraSwitch = flCameraSwitch;
    this.fourRecycler = fourRecycler;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.imgCloseVolume = imgCloseVolume;
    this.imgJidianqi1 = imgJidianqi1;
    this.imgJidianqi2 = imgJidianqi2;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFourPictures = ivFourPictures;
    this.ivFullScreen = ivFullScreen;
    this.ivLandPtz = ivLandPtz;
    this.ivMessage = ivMessage;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPreset = ivPreset;
    this.ivPrivacyHide = ivPrivacyHide;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivRenewNow = ivRenewNow;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.lin2 = lin2;
    this.linAiBg = linAiBg;
    this.linBottomMenu = linBottomMenu;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudBg = linCloudBg;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linFullScreen = linFullScreen;
    this.linJidianqi1 = linJidianqi1;
    this.linJidianqi2 = linJidianqi2;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linOverexposure = linOverexposure;
    this.linPreset = linPreset;
    this.linPrivacyHide = linPrivacyHide;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linTitle = linTitle;
    this.linVideoCall = linVideoCall;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.llBanner = llBanner;
    this.llExpiredTimer = llExpiredTimer;
    this.playBtnLayout = playBtnLayout;
    this.ptzPositionView = ptzPositionView;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.rlVolume = rlVolume;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.softMonitor = softMonitor;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvAiContent = tvAiContent;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloseOverexposure = tvCloseOverexposure;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvExpire = tvExpire;
    this.tvMessage = tvMessage;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvOutLoad = tvOutLoad;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPreset = tvPreset;
    this.tvPrivacyHide = tvPrivacyHide;
    this.tvQuality = tvQuality;
    this.tvQualityFake = tvQualityFake;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRenew = tvRenew;
    this.tvRenewNow = tvRenewNow;
    this.tvShowUpdate = tvShowUpdate;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.txZoomSet = txZoomSet;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    // After this last assignment, every view field is fixed, and the bindable flags still hold
    // their false default.
    this.zoomRuleView = zoomRuleView;
  }

  /**
   * This setter is abstract, so how the value is stored and which views react to it is decided by
   * the implementing subclass.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Returns the protected field as it stands, which is false until a setter has stored another
   * value.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setFullScreen(boolean fullScreen);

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

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsPowerSupply(boolean isPowerSupply);

  public boolean getIsPowerSupply() {
    return mIsPowerSupply;
  }

  public abstract void setIsPrivacyHide(boolean isPrivacyHide);

  public boolean getIsPrivacyHide() {
    return mIsPrivacyHide;
  }

  public abstract void setIsFourPictures(boolean isFourPictures);

  public boolean getIsFourPictures() {
    return mIsFourPictures;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  /**
   * Setting this flag leaves mPtzShow untouched at this level; any coupling between the two would
   * have to come from the implementing setter or the caller.
   */
  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setIsVideoCall(boolean isVideoCall);

  public boolean getIsVideoCall() {
    return mIsVideoCall;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return mIs4gSignal;
  }

  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return mIsShowLoading;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  public abstract void setIsInSpiritDevice(boolean isInSpiritDevice);

  public boolean getIsInSpiritDevice() {
    return mIsInSpiritDevice;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
  }

  public abstract void setShowBanner(boolean showBanner);

  public boolean getShowBanner() {
    return mShowBanner;
  }

  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return mShowAi;
  }

  /**
   * Inflates the layout with the default component supplied by DataBindingUtil. root may be null,
   * and when attachToRoot is true the inflated view is added to root, as LayoutInflater does.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, which takes the component typed as Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate variants end here, apart from the no-parent overload, which makes its own call
    // below. inflateInternal inflates R.layout.activity_camera_player_new and returns the binding
    // typed through the explicit type argument, so a change of layout id has to be made in this
    // call, the one below and the bind call.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. It forwards the default component to the overload below, which
   * passes a null root and false for attachToRoot.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent. The caller
    // must add binding.getRoot() to a view hierarchy, for example through setContentView, before
    // it can be shown.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, null, false, component);
  }

  /**
   * Binds to a view that has already been inflated, using the default component from
   * DataBindingUtil; the view is expected to come from this same layout.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view) {
    // Forwards to the two-argument overload, which takes the component typed as Object.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base-class bind with the same layout id used by the inflate calls, then
    // casts the result to this type, relying on that layout id to select a binding of this class.
    return (ActivityCameraPlayerNewBinding)bind(component, view, R.layout.activity_camera_player_new);
  }
}
