/*
 * Holds typed references to the views of R.layout.activity_gun_ball_sd_playback_new and the
 * boolean state the layout binds to, leaving all update logic to
 * ActivityGunBallSdPlaybackNewBindingImpl. The static inflate and bind methods create an instance.
 * The Impl constructor takes each view from its slot in the bindings array and passes it to this
 * constructor, which stores it in a final field. Each protected m-field holds the last value given
 * to its abstract setter, and its getter returns that value unchanged, false until first set.
 * Callers change state through the setters or through setVariable, and the Impl turns that state
 * into visibility, selection and enabled states on the views declared here.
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

/**
 * Binding for activity_gun_ball_sd_playback_new_three: the views its ActivityGunBallSdPlaybackNewBindingImpl maps, and the variables the layout binds to.
 */
public abstract class ActivityGunBallSdPlaybackNewBinding extends ViewDataBinding {
  /**
   * Slot 56 of the bindings array. The binding only looks this view up and never writes to it, as
   * with every field here whose comment names no variable.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ballNameTv;

  /**
   * Slot 35. It is shown only outside full screen, because the Impl passes it notFullScreen.
   */
  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  /**
   * Slot 53. It is among the id-only views that mapBindings finds through sViewsWithIds.
   */
  @NonNull
  public final android.widget.RelativeLayout cameraLayout;

  /**
   * Slots 106 and 75 hold this view and capacityLayoutLand. Neither gets any state from the
   * binding.
   */
  @NonNull
  public final android.widget.LinearLayout capacityLayout;

  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  /**
   * Slot 40. It is enabled when liveEnable or NoVideoTime is true. The same dateEnabled value goes
   * to datePickerTv, ivScreen, layoutScreen, preDayIv, tvScreen and one unnamed image view.
   */
  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  /**
   * Slot 42. Its enabled state always matches datePickerLayout, since both take dateEnabled in the
   * same apply block.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView guideIv;

  /**
   * guideLayout1, guideIv and guideTv1 sit in slots 110, 111 and 112, and the binding only looks
   * them up.
   */
  @NonNull
  public final android.widget.RelativeLayout guideLayout1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView guideTv1;

  /**
   * gun1NameTv and gun2NameTv sit in slots 63 and 69 and carry no bound state.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView gun1NameTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView gun2NameTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  /**
   * Slot 73, id-only.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  /**
   * Slot 51. It is visible exactly when isSelfDevice is true, together with the unnamed
   * LinearLayout in slot 22.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  /**
   * Slot 28, bound in three ways. It is enabled when isPlaybackState is true and NoVideoTime
   * false, selected by isPlackPause, and visible when isPlaybackState and isPauseOrPlay are both
   * true. Each state comes from its own dirty mask, so setting one of these variables leaves the
   * other two states as they were.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay;

  /**
   * ivPlayerThumb, ivPlayerThumb2 and ivPlayerThumb3 sit in slots 57, 64 and 70, and softMonitor
   * to softMonitor3 sit in 55, 62 and 68. None of them gets bound state.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb3;

  /**
   * Slot 13. It is enabled by the raw liveEnable and selected by recording.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  /**
   * Slot 23. It is visible only when isEventListMode, isPlaybackState, replayIsShow and liveEnable
   * are all true and NoVideoTime is false.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivReplay;

  /**
   * Slot 44. It is enabled by dateEnabled, meaning liveEnable or NoVideoTime.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  /**
   * Slot 36. Its visibility follows isFast alone, while being enabled needs isPlaybackState and
   * liveEnable true with NoVideoTime false.
   */
  @NonNull
  public final android.widget.LinearLayout layoutMultiple;

  /**
   * Slot 43. It is enabled by dateEnabled together with the other date controls.
   */
  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  /**
   * Slot 30. It is visible only when showMediaController, isEventListMode, showEventListSeekbar
   * and liveEnable are all true.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linController;

  @NonNull
  public final com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker;

  /**
   * Slot 48. It is visible in event-list mode when hasData is false, so within that mode it is
   * always the opposite of refreshLayout.
   */
  @NonNull
  public final android.widget.LinearLayout linEmptyEvent;

  /**
   * linLiveContent and linLiveContent2 sit in slots 54 and 60, id-only.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.RelativeLayout linLiveContent2;

  /**
   * Slot 2. It is hidden only when fullScreen is true and smallWindows is false, and visible in
   * every other combination.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable;

  /**
   * The two RelativeLayouts in slots 61 and 67 get no bound state.
   */
  @NonNull
  public final android.widget.RelativeLayout linLiveContent2Gun1;

  @NonNull
  public final android.widget.RelativeLayout linLiveContent2Gun2;

  /**
   * linNoCard, linOffLine and linOverexposureGun sit in slots 81, 90 and 65, id-only.
   */
  @NonNull
  public final android.widget.LinearLayout linNoCard;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final android.widget.LinearLayout linOverexposureGun;

  /**
   * Slot 25. It is visible exactly when isShutdown is true.
   */
  @NonNull
  public final android.widget.LinearLayout linPowerOnPrompt;

  /**
   * linRecordTime and linScreen sit in slots 78 and 97, id-only. The view the binding shows while
   * recording is the unnamed slot 7, not this one.
   */
  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  /**
   * Slot 31. It is visible when showMediaController is true and fullScreen is false. It and
   * linVideoControllerLand are never visible together, because they need opposite fullScreen
   * values.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  /**
   * Slot 8. It is visible when showMediaController and fullScreen are both true, as is the unnamed
   * ConstraintLayout in slot 4.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoControllerLand;

  /**
   * Slot 24. Its visibility follows isSleep and nothing else.
   */
  @NonNull
  public final android.widget.LinearLayout llSleepMask;

  /**
   * Slot 52, the first of the id-only slots.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.CustomScrollView2 nestScrollView;

  /**
   * Slot 99. Unlike preDayIv, it gets no enabled state from the binding.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offlineTimeTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv;

  /**
   * playBtnLayout, playBtnLayoutBall and playBtnLayoutGun sit in slots 85, 59 and 72, id-only.
   */
  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutBall;

  @NonNull
  public final android.widget.LinearLayout playBtnLayoutGun;

  /**
   * Slot 39. It is enabled by dateEnabled along with the other date controls.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  /**
   * Slot 46. It is visible in event-list mode when hasData is true.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Slot 109, id-only.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rl;

  /**
   * Slot 47. It is visible only when isEventListMode is false.
   */
  @NonNull
  public final android.widget.RelativeLayout rlTimeAxis;

  /**
   * rvEventList and sbTime sit in slots 101 and 95. The binding gives them no state, so
   * showEventListSeekbar acts on linController and not on sbTime.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEventList;

  @NonNull
  public final android.widget.SeekBar sbTime;

  /**
   * Slot 3. It is visible only in full screen and selected by smallWindows. The unnamed image view
   * in slot 10 takes the same selection.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIv;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor2;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor3;

  /**
   * Slot 20. It is shown together with tvScanTimeLand when linVideoControllerLand is visible and
   * either isEventListMode or eventListItemClick is false.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand;

  /**
   * Slot 102. It gets no state from the binding.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort;

  /**
   * Slot 49. It is visible if errorShowTitle is true, or if fullScreen is false and any of
   * showMediaController, isScrollToTop or initShowToolbar is true.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  /**
   * tvBallTime, tvBeginTime and tvEndTime sit in slots 58, 94 and 96, id-only.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBallTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBeginTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  /**
   * Slot 50. It is visible only when isSelfDevice is true and isLocal is false.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEndTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvGun2Time;

  /**
   * Slot 104, id-only.
   */
  @NonNull
  public final android.widget.TextView tvModeSwitch;

  /**
   * Slot 37. It is enabled when isPlaybackState is true and NoVideoTime is false, with no check of
   * liveEnable.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultiple;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultipleLand;

  /**
   * Slot 6. Its visibility follows NoVideoTime directly.
   */
  @NonNull
  public final android.widget.TextView tvNoVideoTime;

  /**
   * tvPlayBtn, tvPleaseCheck, tvPowerOnPrompt and tvRecordTime sit in slots 86, 83, 93 and 79,
   * id-only.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final android.widget.TextView tvPleaseCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTime;

  /**
   * Slot 19. Its visibility always matches timeRuleViewLand, since both are set in the same apply
   * block.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTimeLand;

  /**
   * Slot 45. It is enabled by dateEnabled.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScreen;

  /**
   * tvSdStatus, tvSdStatusName, tvTitle and tvTitle1 sit in slots 84, 82, 105 and 74, id-only.
   */
  @NonNull
  public final android.widget.TextView tvSdStatus;

  @NonNull
  public final android.widget.TextView tvSdStatusName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  /**
   * wakeDeviceBtn, wakeDeviceTv and wakeProgressBar sit in slots 88, 87 and 89, id-only.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  /**
   * Each bound variable is false by Java default until its setter runs. The Impl setter writes the
   * field, and executeBindings copies every field into a local once at the start of each pass.
   */
  @Bindable
  protected boolean mShowEventListSeekbar;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mSmallWindows;

  /**
   * Stored but read by no binding expression. The Impl setter for this field, and those for
   * mBallFullScreen, mPtzShow, mVolumeSelected and mPtzSelected, set no dirty bit, so changing
   * them only changes what their getters return.
   */
  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mIsEventListMode;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIsPlayBackFast;

  @Bindable
  protected boolean mReplayIsShow;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mErrorShowTitle;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mEventListItemClick;

  @Bindable
  protected boolean mIsScrollToTop;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mInitShowToolbar;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsShutdown;

  /**
   * Slots 113 and 114 hold this view and steeringWheelViewLand. They are declared after the bound
   * variables, passed last to the constructor and assigned first inside it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * Called only by the Impl, with _localFieldCount 0 and each view cast from its slot. Parameters
   * must line up one for one with the Impl's argument list. Two same-typed parameters swapped
   * would still compile and would store the wrong views.
   */
  protected ActivityGunBallSdPlaybackNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView ballNameTv,
      android.widget.LinearLayout bottomLayout,
      android.widget.RelativeLayout cameraLayout,
      android.widget.LinearLayout capacityLayout,
      android.widget.LinearLayout capacityLayoutLand,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
      androidx.appcompat.widget.AppCompatImageView guideIv,
      android.widget.RelativeLayout guideLayout1,
      androidx.appcompat.widget.AppCompatTextView guideTv1,
      androidx.appcompat.widget.AppCompatTextView gun1NameTv,
      androidx.appcompat.widget.AppCompatTextView gun2NameTv,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb2,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb3,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivReplay,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      android.widget.LinearLayout layoutMultiple,
      android.widget.LinearLayout layoutScreen,
      androidx.appcompat.widget.LinearLayoutCompat linController,
      com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker,
      android.widget.LinearLayout linEmptyEvent,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.RelativeLayout linLiveContent2,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout linLiveContent2Configurable,
      android.widget.RelativeLayout linLiveContent2Gun1,
      android.widget.RelativeLayout linLiveContent2Gun2,
      android.widget.LinearLayout linNoCard,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      android.widget.LinearLayout linOverexposureGun,
      android.widget.LinearLayout linPowerOnPrompt,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linScreen,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      androidx.appcompat.widget.LinearLayoutCompat linVideoControllerLand,
      android.widget.LinearLayout llSleepMask,
      com.belvirex.lib_common_ui.view.CustomScrollView2 nestScrollView,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offlineTimeTv,
      androidx.appcompat.widget.AppCompatTextView overexposureKonwGunTv,
      android.widget.FrameLayout playBtnLayout,
      android.widget.LinearLayout playBtnLayoutBall,
      android.widget.LinearLayout playBtnLayoutGun,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rl,
      android.widget.RelativeLayout rlTimeAxis,
      androidx.recyclerview.widget.RecyclerView rvEventList,
      android.widget.SeekBar sbTime,
      androidx.appcompat.widget.AppCompatImageView smallWindowIv,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.p2p.view.SoftMonitor softMonitor2,
      com.belvirex.p2p.view.SoftMonitor softMonitor3,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvBallTime,
      androidx.appcompat.widget.AppCompatTextView tvBeginTime,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvEndTime,
      androidx.appcompat.widget.AppCompatTextView tvGun2Time,
      android.widget.TextView tvModeSwitch,
      androidx.appcompat.widget.AppCompatTextView tvMultiple,
      androidx.appcompat.widget.AppCompatTextView tvMultipleLand,
      android.widget.TextView tvNoVideoTime,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      android.widget.TextView tvPleaseCheck,
      androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTimeLand,
      androidx.appcompat.widget.AppCompatTextView tvScreen,
      android.widget.TextView tvSdStatus,
      android.widget.TextView tvSdStatusName,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand) {
    // The base class takes the component, root and local field count before any view field is
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order has no effect. Every final field only has to be set before the constructor
    // returns.
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.ballNameTv = ballNameTv;
    this.bottomLayout = bottomLayout;
    this.cameraLayout = cameraLayout;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.guideIv = guideIv;
    this.guideLayout1 = guideLayout1;
    this.guideTv1 = guideTv1;
    this.gun1NameTv = gun1NameTv;
    this.gun2NameTv = gun2NameTv;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivPlayerThumb3 = ivPlayerThumb3;
    this.ivRecord = ivRecord;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveContent2Gun1 = linLiveContent2Gun1;
    this.linLiveContent2Gun2 = linLiveContent2Gun2;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linOverexposureGun = linOverexposureGun;
    this.linPowerOnPrompt = linPowerOnPrompt;
    this.linRecordTime = linRecordTime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.linVideoControllerLand = linVideoControllerLand;
    this.llSleepMask = llSleepMask;
    this.nestScrollView = nestScrollView;
    this.nextDayIv = nextDayIv;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rl = rl;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvBallTime = tvBallTime;
    this.tvBeginTime = tvBeginTime;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvDeviceShare = tvDeviceShare;
    this.tvEndTime = tvEndTime;
    this.tvGun2Time = tvGun2Time;
    this.tvModeSwitch = tvModeSwitch;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvRecordTime = tvRecordTime;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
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
   * Each variable has an abstract setter, implemented by the Impl, and a getter that reads the
   * stored field directly without the lock the Impl uses for its dirty flags.
   */
  public abstract void setShowEventListSeekbar(boolean showEventListSeekbar);

  /**
   * Returns the raw field. executeBindings combines it with showMediaController and
   * isEventListMode only in a local variable, so the field keeps what the setter stored.
   */
  public boolean getShowEventListSeekbar() {
    return mShowEventListSeekbar;
  }

  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return mIsFast;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return mIsEventListMode;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return mIsPlayBackFast;
  }

  public abstract void setReplayIsShow(boolean replayIsShow);

  public boolean getReplayIsShow() {
    return mReplayIsShow;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setErrorShowTitle(boolean errorShowTitle);

  public boolean getErrorShowTitle() {
    return mErrorShowTitle;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setEventListItemClick(boolean eventListItemClick);

  public boolean getEventListItemClick() {
    return mEventListItemClick;
  }

  public abstract void setIsScrollToTop(boolean isScrollToTop);

  public boolean getIsScrollToTop() {
    return mIsScrollToTop;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setInitShowToolbar(boolean initShowToolbar);

  public boolean getInitShowToolbar() {
    return mInitShowToolbar;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  /**
   * Uses DataBindingUtil's default component, which the deprecated overload below takes
   * explicitly.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_gun_ball_sd_playback_new into root, attaches it
    // only if attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root given, the inflated view is returned detached, and its root layout params are
    // not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new, null, false, component);
  }

  /**
   * For a view already inflated from this layout. The binding is obtained with the default
   * component.
   */
  public static ActivityGunBallSdPlaybackNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallSdPlaybackNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed selects this binding type.
    return (ActivityGunBallSdPlaybackNewBinding)bind(component, view, R.layout.activity_gun_ball_sd_playback_new);
  }
}
