/*
 * Declares the typed binding for the activity_gun_ball_sd_playback_new_four layout, together with
 * the static factories that create it. The constructor only forwards every view reference, in the
 * same order, to ActivityGunBallSdPlaybackNewThreeBinding, which holds the fields; this class
 * declares none of its own. The inflate overloads go through ViewDataBinding.inflateInternal with
 * this layout id. The bind overloads wrap a view that is already inflated. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin, so both
 * paths end in the same runtime call.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding for activity_gun_ball_sd_playback_new_four: the views its ActivityGunBallSdPlaybackNewFourBindingImpl maps and the variables
 * the layout binds to, the same as the three-lens playback's, so the playback screen runs on either.
 */
public abstract class ActivityGunBallSdPlaybackNewFourBinding extends ActivityGunBallSdPlaybackNewThreeBinding {
  /**
   * The parameter order is a contract with both neighbours:
   * ActivityGunBallSdPlaybackNewFourBindingImpl passes its casts in exactly this order, and super
   * receives them in the same order. Adding, removing or reordering a view therefore means
   * changing all three lists together. Two neighbouring parameters of the same type can be swapped
   * without any compile error, and the wrong view then lands in the field. _localFieldCount is
   * passed through untouched.
   */
  protected ActivityGunBallSdPlaybackNewFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
      android.widget.ProgressBar wakeProgressBar) {
    // Every reference goes straight to the base class, so the fields read later, such as
    // this.bottomLayout, are the base class fields.
    super(_bindingComponent, _root, _localFieldCount,
        ballNameTv,
        bottomLayout,
        cameraLayout,
        capacityLayout,
        capacityLayoutLand,
        datePickerLayout,
        datePickerTv,
        guideIv,
        guideLayout1,
        guideTv1,
        gun1NameTv,
        gun2NameTv,
        ivCapacity,
        ivCapacityLand,
        ivCloseFullScreen,
        ivDeviceSetting,
        ivPauseOrPlay,
        ivPlayerThumb,
        ivPlayerThumb2,
        ivPlayerThumb3,
        ivRecord,
        ivReplay,
        ivScreen,
        layoutMultiple,
        layoutScreen,
        linController,
        linDatePricker,
        linEmptyEvent,
        linLiveContent,
        linLiveContent2,
        linLiveContent2Configurable,
        linLiveContent2Gun1,
        linLiveContent2Gun2,
        linNoCard,
        linOffLine,
        linOverexposureGun,
        linPowerOnPrompt,
        linRecordTime,
        linScreen,
        linVideoController,
        linVideoControllerLand,
        llSleepMask,
        nestScrollView,
        nextDayIv,
        offLineHelpTv,
        offlineTimeTv,
        overexposureKonwGunTv,
        playBtnLayout,
        playBtnLayoutBall,
        playBtnLayoutGun,
        preDayIv,
        refreshLayout,
        returnBack,
        rl,
        rlTimeAxis,
        rvEventList,
        sbTime,
        smallWindowIv,
        softMonitor,
        softMonitor2,
        softMonitor3,
        timeRuleViewLand,
        timeRuleViewPort,
        titleInclude,
        tvBallTime,
        tvBeginTime,
        tvCapacity,
        tvCapacityLand,
        tvDeviceShare,
        tvEndTime,
        tvGun2Time,
        tvModeSwitch,
        tvMultiple,
        tvMultipleLand,
        tvNoVideoTime,
        tvPlayBtn,
        tvPleaseCheck,
        tvPowerOnPrompt,
        tvRecordTime,
        tvScanTime,
        tvScanTimeLand,
        tvScreen,
        tvSdStatus,
        tvSdStatusName,
        tvTitle,
        tvTitle1,
        wakeDeviceBtn,
        wakeDeviceTv,
        wakeProgressBar);
  }

  /**
   * Convenience form that uses the process-wide default DataBindingComponent and delegates to the
   * four-argument overload below.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own DataBindingComponent. inflateInternal inflates the layout into
   * root, attaches it when attachToRoot is true, and returns the binding the runtime creates for
   * this layout id, cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewFourBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new_four, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent view and uses the default component; the two-argument overload below
   * does the work.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null for root and false for attachToRoot, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewFourBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new_four, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityGunBallSdPlaybackNewFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The static bind looks up or creates the binding for view under this layout id, and the cast
   * requires that view came from this layout.
   */
  @Deprecated
  public static ActivityGunBallSdPlaybackNewFourBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGunBallSdPlaybackNewFourBinding)bind(component, view, R.layout.activity_gun_ball_sd_playback_new_four);
  }
}
