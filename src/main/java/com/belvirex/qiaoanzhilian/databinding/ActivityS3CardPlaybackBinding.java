/*
 * Gives typed access to the views of the activity_s3_card_playback layout and holds a set of
 * boolean flags that the layout's binding expressions can read. Callers obtain an instance through
 * the static inflate or bind factories. Each factory overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, and that twin either inflates the
 * layout resource or binds an existing view. The concrete subclass that those factories return
 * implements every abstract setter, and is responsible for storing the value and refreshing the
 * affected views. The matching getters only read back the protected fields, so they reflect
 * whatever the last setter call stored.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract, so it is never constructed directly; the factories at the bottom return the concrete
 * subclass that implements the setters, typed as this class.
 */
public abstract class ActivityS3CardPlaybackBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, and is assigned exactly once in the constructor.
   * A field cannot be swapped for another view later; to change what it shows, callers must act on
   * the referenced view itself.
   */
  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final LinearLayout capacityLayoutLand;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final AppCompatTextView datePickerTv;

  @NonNull
  public final AppCompatImageView fastPlayImgLand;

  @NonNull
  public final LinearLayout fastPlayLl;

  @NonNull
  public final AppCompatImageView fastPlaybackImg;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCapacityLand;

  @NonNull
  public final AppCompatImageView ivCapture1;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivFullscreenExitLand;

  @NonNull
  public final AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPrivacyHide;

  @NonNull
  public final AppCompatImageView ivRecord1;

  @NonNull
  public final AppCompatImageView ivRecord1Land;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivScreen;

  @NonNull
  public final AppCompatImageView ivScreenshotLand;

  @NonNull
  public final AppCompatImageView ivSound1;

  @NonNull
  public final AppCompatImageView ivSound1Land;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final LinearLayout layoutMultiple;

  @NonNull
  public final LinearLayout layoutScreen;

  @NonNull
  public final RelativeLayout linAiBg;

  @NonNull
  public final RelativeLayout linCloudBg;

  @NonNull
  public final LinearLayoutCompat linController;

  /**
   * Typed as the QMUI library's QMUILinearLayout rather than a platform LinearLayout, so the
   * QMUI-specific layout methods are reachable through this field without a cast.
   */
  @NonNull
  public final QMUILinearLayout linDatePricker;

  @NonNull
  public final LinearLayout linEmptyEvent;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final LinearLayout linLiveUnavailable;

  @NonNull
  public final LinearLayout linNoCard;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final LinearLayout linPowerOnPrompt;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linScreen;

  @NonNull
  public final LinearLayoutCompat linTitle;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final AppCompatImageView nextDayIv;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offLineHelpTv1;

  @NonNull
  public final AppCompatTextView offLineHintTv;

  @NonNull
  public final AppCompatImageView offLineIv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final AppCompatImageView preDayIv;

  /**
   * A SmartRefreshLayout from the SmartRefresh library, which wraps content in a pull-to-refresh
   * container; refresh listeners must be attached to this field, not to its child views.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlTimeAxis;

  /**
   * A RecyclerView needs a layout manager and an adapter set on it before it shows any rows;
   * neither is set in this class.
   */
  @NonNull
  public final RecyclerView rvEventList;

  /**
   * A platform SeekBar; its progress range and change listener are configured by callers, because
   * nothing here touches them.
   */
  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final SoftMonitor softMonitor;

  /**
   * timeRuleViewLand and timeRuleViewPort are two separate NewTimeRuleView instances. Changing the
   * state of one leaves the other as it was, so callers that need both to show the same data must
   * update each one.
   */
  @NonNull
  public final NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvAiContent;

  @NonNull
  public final AppCompatTextView tvAiExpire;

  @NonNull
  public final AppCompatTextView tvAiFreeCollection;

  @NonNull
  public final AppCompatTextView tvAiRenewNow;

  @NonNull
  public final AppCompatTextView tvAiTitle;

  @NonNull
  public final AppCompatTextView tvBeginTime;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCloudContent;

  @NonNull
  public final AppCompatTextView tvCloudeTitle;

  /**
   * Despite the tv prefix, this field holds an AppCompatImageView, not a text view. Code that
   * calls text methods on it will not compile, so treat it as an image.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvExpire;

  @NonNull
  public final AppCompatTextView tvFreeCollection;

  /**
   * Declared as a plain TextView, like tvNoVideoTime, tvPleaseCheck, tvSdStatus and
   * tvSdStatusName, while most other text fields are AppCompatTextView. Only the methods of
   * TextView are available here without a cast.
   */
  @NonNull
  public final TextView tvModeSwitch;

  @NonNull
  public final AppCompatTextView tvMultiple;

  @NonNull
  public final AppCompatTextView tvMultipleLand;

  @NonNull
  public final TextView tvNoVideoTime;

  @NonNull
  public final AppCompatTextView tvOutLoad;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final TextView tvPleaseCheck;

  @NonNull
  public final AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final AppCompatTextView tvPrivacyHide;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvQualityHorizontal;

  @NonNull
  public final AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvRenew;

  @NonNull
  public final AppCompatTextView tvRenewNow;

  @NonNull
  public final AppCompatTextView tvScanTime;

  @NonNull
  public final AppCompatTextView tvScreen;

  @NonNull
  public final TextView tvSdStatus;

  @NonNull
  public final TextView tvSdStatusName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  /**
   * A platform ProgressBar; whether it spins or shows determinate progress depends on the layout
   * attributes, not on anything set here.
   */
  @NonNull
  public final ProgressBar wakeProgressBar;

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
  protected boolean mNoVideoTime;

  /**
   * mIsPlaybackState, mIsPauseOrPlay and mIsPlackPause are three independent fields with separate
   * setters. Setting one never changes the others in this class, so a caller that means to switch
   * state must set each flag it relies on.
   */
  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsPlackPause;

  /**
   * mIsFast, mIsFastPlayBack and mIsPlayBackFast are likewise three separate flags. For example,
   * calling setIsFast(true) leaves getIsFastPlayBack() and getIsPlayBackFast() returning whatever
   * they held before.
   */
  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsEventListMode;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mIsFastPlayBack;

  @Bindable
  protected boolean mIsPrivacyHide;

  @Bindable
  protected boolean mSupportFastPlaybackMultipleList;

  @Bindable
  protected boolean mIsPlayBackFast;

  @Bindable
  protected boolean mOutOffTraffic;

  @Bindable
  protected boolean mIsShutdown;

  @Bindable
  protected boolean mShowBanner;

  @Bindable
  protected boolean mShowCloud;

  @Bindable
  protected boolean mShowAi;

  /**
   * The parameters arrive in the same order as the field declarations and each is stored in the
   * field of the same name. The factories' inflate and bind paths must supply the views in exactly
   * this order, or fields of the same type would silently point at the wrong view.
   */
  protected ActivityS3CardPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout capacityLayout, LinearLayout capacityLayoutLand, LinearLayout datePickerLayout,
      AppCompatTextView datePickerTv, AppCompatImageView fastPlayImgLand,
      LinearLayout fastPlayLl, AppCompatImageView fastPlaybackImg, AppCompatImageView ivCapacity,
      AppCompatImageView ivCapacityLand, AppCompatImageView ivCapture1,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivFullScreen, AppCompatImageView ivFullscreenExitLand,
      AppCompatImageView ivPauseOrPlay, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPrivacyHide, AppCompatImageView ivRecord1,
      AppCompatImageView ivRecord1Land, AppCompatImageView ivReplay, AppCompatImageView ivScreen,
      AppCompatImageView ivScreenshotLand, AppCompatImageView ivSound1,
      AppCompatImageView ivSound1Land, AppCompatImageView ivVoiceIntercom1,
      LinearLayout layoutMultiple, LinearLayout layoutScreen, RelativeLayout linAiBg,
      RelativeLayout linCloudBg, LinearLayoutCompat linController, QMUILinearLayout linDatePricker,
      LinearLayout linEmptyEvent, ConstraintLayout linLiveContent, LinearLayout linLiveUnavailable,
      LinearLayout linNoCard, LinearLayoutCompat linOffLine, LinearLayoutCompat linOutOfTraffic,
      LinearLayout linPowerOnPrompt, LinearLayout linRecordTime, LinearLayout linScreen,
      LinearLayoutCompat linTitle, LinearLayoutCompat linVideoController, LinearLayout llBanner,
      AppCompatImageView nextDayIv, AppCompatTextView offLineHelpTv,
      AppCompatTextView offLineHelpTv1, AppCompatTextView offLineHintTv,
      AppCompatImageView offLineIv, AppCompatTextView offlineTimeTv, FrameLayout playBtnLayout,
      AppCompatImageView preDayIv, SmartRefreshLayout refreshLayout,
      AppCompatImageView returnBack, RelativeLayout rlTimeAxis, RecyclerView rvEventList,
      SeekBar sbTime, SoftMonitor softMonitor, NewTimeRuleView timeRuleViewLand,
      NewTimeRuleView timeRuleViewPort, ConstraintLayout titleInclude,
      AppCompatTextView tvAiContent, AppCompatTextView tvAiExpire,
      AppCompatTextView tvAiFreeCollection, AppCompatTextView tvAiRenewNow,
      AppCompatTextView tvAiTitle, AppCompatTextView tvBeginTime, AppCompatTextView tvCapacity,
      AppCompatTextView tvCapacityLand, AppCompatTextView tvCloudContent,
      AppCompatTextView tvCloudeTitle, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvEndTime, AppCompatTextView tvExpire, AppCompatTextView tvFreeCollection,
      TextView tvModeSwitch, AppCompatTextView tvMultiple, AppCompatTextView tvMultipleLand,
      TextView tvNoVideoTime, AppCompatTextView tvOutLoad, AppCompatTextView tvPlayBtn,
      TextView tvPleaseCheck, AppCompatTextView tvPowerOnPrompt, AppCompatTextView tvPrivacyHide,
      AppCompatTextView tvQuality, AppCompatTextView tvQualityHorizontal,
      AppCompatTextView tvRechargeTraffic, AppCompatTextView tvRecordTime,
      AppCompatTextView tvRenew, AppCompatTextView tvRenewNow, AppCompatTextView tvScanTime,
      AppCompatTextView tvScreen, TextView tvSdStatus, TextView tvSdStatusName,
      AppCompatTextView tvTitle, AppCompatTextView tvTitle1, AppCompatTextView wakeDeviceBtn,
      AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar) {
    // Must run first, as Java requires. It hands the binding component, the root view and
    // _localFieldCount to ViewDataBinding, which uses that count to size its tracking of observed
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference assignments with no null check here; the @NonNull annotation on each field
    // documents the expectation but does not enforce it at runtime.
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.fastPlayImgLand = fastPlayImgLand;
    this.fastPlayLl = fastPlayLl;
    this.fastPlaybackImg = fastPlaybackImg;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture1 = ivCapture1;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivFullscreenExitLand = ivFullscreenExitLand;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPrivacyHide = ivPrivacyHide;
    this.ivRecord1 = ivRecord1;
    this.ivRecord1Land = ivRecord1Land;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.ivScreenshotLand = ivScreenshotLand;
    this.ivSound1 = ivSound1;
    this.ivSound1Land = ivSound1Land;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linAiBg = linAiBg;
    this.linCloudBg = linCloudBg;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLiveContent = linLiveContent;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linPowerOnPrompt = linPowerOnPrompt;
    this.linRecordTime = linRecordTime;
    this.linScreen = linScreen;
    this.linTitle = linTitle;
    this.linVideoController = linVideoController;
    this.llBanner = llBanner;
    this.nextDayIv = nextDayIv;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHelpTv1 = offLineHelpTv1;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.softMonitor = softMonitor;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvAiContent = tvAiContent;
    this.tvAiExpire = tvAiExpire;
    this.tvAiFreeCollection = tvAiFreeCollection;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvBeginTime = tvBeginTime;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvEndTime = tvEndTime;
    this.tvExpire = tvExpire;
    this.tvFreeCollection = tvFreeCollection;
    this.tvModeSwitch = tvModeSwitch;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvOutLoad = tvOutLoad;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPrivacyHide = tvPrivacyHide;
    this.tvQuality = tvQuality;
    this.tvQualityHorizontal = tvQualityHorizontal;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvRecordTime = tvRecordTime;
    this.tvRenew = tvRenew;
    this.tvRenewNow = tvRenewNow;
    this.tvScanTime = tvScanTime;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * Each abstract setter is implemented by the subclass, which decides how the new value reaches
   * the views. The getter below it reads only the field, so it reports the value the subclass
   * stored, not anything read back from a view.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Has no side effects and triggers no view update; it is safe to call repeatedly, for example to
   * toggle with setLiveEnable(!getLiveEnable()).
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

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return mIsFast;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return mIsEventListMode;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setIsFastPlayBack(boolean isFastPlayBack);

  public boolean getIsFastPlayBack() {
    return mIsFastPlayBack;
  }

  public abstract void setIsPrivacyHide(boolean isPrivacyHide);

  public boolean getIsPrivacyHide() {
    return mIsPrivacyHide;
  }

  public abstract void setSupportFastPlaybackMultipleList(boolean supportFastPlaybackMultipleList);

  public boolean getSupportFastPlaybackMultipleList() {
    return mSupportFastPlaybackMultipleList;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return mIsPlayBackFast;
  }

  public abstract void setOutOffTraffic(boolean outOffTraffic);

  public boolean getOutOffTraffic() {
    return mOutOffTraffic;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  public abstract void setShowBanner(boolean showBanner);

  public boolean getShowBanner() {
    return mShowBanner;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return mShowAi;
  }

  /**
   * Convenience form for inflating without a parent. It resolves the default binding component and
   * forwards to the two-argument overload.
   */
  @NonNull
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was registered as the
    // default. That component is passed unchanged as the component argument.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit binding component as an untyped Object. Both the
   * public non-deprecated inflate overloads funnel into the deprecated ones.
   */
  @NonNull
  @Deprecated
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is detached. With no
    // parent during inflation, the root element's layout_ width and height attributes are not
    // turned into layout params; callers that add the root to a container must supply params
    // themselves.
    return ViewDataBinding.<ActivityS3CardPlaybackBinding>inflateInternal(inflater, R.layout.activity_s3_card_playback, null, false, component);
  }

  /**
   * Use this form when a parent is available, so the root's layout params are generated against
   * that parent. When attachToRoot is true, the inflated hierarchy is also added to root.
   */
  @NonNull
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same pattern as the one-argument form: the default component is filled in and the work goes
    // to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated four-argument form; root and attachToRoot pass straight through, with the same
   * meaning they have for LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument overload, both using
    // R.layout.activity_s3_card_playback. Pointing either at another layout would break the view
    // order the constructor expects.
    return ViewDataBinding.<ActivityS3CardPlaybackBinding>inflateInternal(inflater, R.layout.activity_s3_card_playback, root, attachToRoot, component);
  }

  /**
   * Wraps a view hierarchy that already exists instead of inflating a new one; the view passed in
   * is expected to be the root of an activity_s3_card_playback hierarchy.
   */
  @NonNull
  public static ActivityS3CardPlaybackBinding bind(@NonNull View view) {
    // Supplies the default component, mirroring the inflate overloads, so that binding and
    // inflating use the same component when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of bind that accepts an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityS3CardPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id and casts the result to
    // this type. The cast holds only when the binding produced for that layout id is this class's
    // subclass.
    return (ActivityS3CardPlaybackBinding)bind(component, view, R.layout.activity_s3_card_playback);
  }
}
