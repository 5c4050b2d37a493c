/*
 * Declares the typed views and the bindable state of the door player layout, plus static factories
 * that inflate the layout or bind an existing view. The views are final fields filled once by the
 * constructor, which a concrete subclass calls in a fixed parameter order. The bindable state is
 * fourteen boolean flags and two int values kept in protected fields. Every setter is abstract, so
 * the subclass decides how a value is stored and what it refreshes, while each getter only returns
 * its field. All inflate and bind overloads resolve to R.layout.activity_lock_door_player.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockDoorPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ball1NameTv;

  @NonNull
  public final AppCompatTextView ball2NameTv;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final AppCompatImageView gifTrySwipe;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivReturnBack;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final ConstraintLayout linLiveContent;

  /**
   * linLiveContent1 is a NestedScrollView, while linLiveContent is a ConstraintLayout and
   * linLiveContent2 a RelativeLayout; the shared name does not mean a shared type.
   */
  @NonNull
  public final NestedScrollView linLiveContent1;

  @NonNull
  public final RelativeLayout linLiveContent2;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final LinearLayout playBtnLayoutBall;

  @NonNull
  public final LinearLayout playBtnLayoutGun;

  @NonNull
  public final LinearLayout recordVeiwLayout;

  @NonNull
  public final AppCompatTextView showVoiceGuide;

  /**
   * A SoftMonitor view from the p2p package rather than a platform widget; a second instance is
   * kept in softMonitor2.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  /**
   * Typed only as View, so callers have no widget-specific methods without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvCameraType;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  /**
   * wakeProgressBar, wakeDeviceBtn and wakeDeviceTv are plain references; this class manages none
   * of their visibility.
   */
  @NonNull
  public final ProgressBar wakeProgressBar;

  /**
   * The bindable flags start false, the Java field default, until a subclass setter writes them;
   * the getters below read these fields directly.
   */
  @Bindable
  protected boolean mLiveEnable;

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
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mSupportZoom;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mZoomResponse;

  @Bindable
  protected boolean mLowPowerDevice;

  @Bindable
  protected boolean mSupportVolume;

  /**
   * Both int properties hold 0 before any setter runs.
   */
  @Bindable
  protected int mMultipleMotorsDoubleType;

  @Bindable
  protected int mMultipleMotorsType;

  /**
   * ViewDataBinding receives the component, the root and the local field count, then each argument
   * is stored in its matching final field, so callers must keep this parameter order.
   */
  protected ActivityLockDoorPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ball1NameTv, AppCompatTextView ball2NameTv,
      RelativeLayout cameraLayout, AppCompatImageView gifTrySwipe, AppCompatImageView ivCapture,
      AppCompatImageView ivPlayerThumb, AppCompatImageView ivPlayerThumb2,
      AppCompatImageView ivRecord, AppCompatImageView ivReturnBack, AppCompatImageView ivSound,
      AppCompatImageView ivVoiceIntercom1, ConstraintLayout linLiveContent,
      NestedScrollView linLiveContent1, RelativeLayout linLiveContent2,
      LinearLayoutCompat linOffLine, LinearLayout linRecordTime,
      LinearLayoutCompat linVideoController, AppCompatTextView offLineHelpTv,
      AppCompatTextView offlineTimeTv, FrameLayout playBtnLayout, LinearLayout playBtnLayoutBall,
      LinearLayout playBtnLayoutGun, LinearLayout recordVeiwLayout,
      AppCompatTextView showVoiceGuide, SoftMonitor softMonitor, SoftMonitor softMonitor2,
      LinearLayoutCompat titleLayout, View topView, AppCompatTextView tvCameraType,
      AppCompatTextView tvPlayBtn, AppCompatTextView tvQuality, AppCompatTextView tvRecordTime,
      AppCompatTextView tvTitle, AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv,
      ProgressBar wakeProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ball1NameTv = ball1NameTv;
    this.ball2NameTv = ball2NameTv;
    this.cameraLayout = cameraLayout;
    this.gifTrySwipe = gifTrySwipe;
    this.ivCapture = ivCapture;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivRecord = ivRecord;
    this.ivReturnBack = ivReturnBack;
    this.ivSound = ivSound;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linLiveContent = linLiveContent;
    this.linLiveContent1 = linLiveContent1;
    this.linLiveContent2 = linLiveContent2;
    this.linOffLine = linOffLine;
    this.linRecordTime = linRecordTime;
    this.linVideoController = linVideoController;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.recordVeiwLayout = recordVeiwLayout;
    this.showVoiceGuide = showVoiceGuide;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.titleLayout = titleLayout;
    this.topView = topView;
    this.tvCameraType = tvCameraType;
    this.tvPlayBtn = tvPlayBtn;
    this.tvQuality = tvQuality;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * getLiveEnable reports a new value only if the subclass implementation writes mLiveEnable.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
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

  /**
   * Like every boolean property here, this is an abstract setter paired with a getter that returns
   * the protected field; the pairs differ only in name.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  /**
   * The getter keeps the Is prefix of the property, giving getIsShareHasVoicePermissions rather
   * than isShareHasVoicePermissions.
   */
  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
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

  /**
   * The int setters accept any int, and this class applies no range check, so the valid values are
   * set by the subclass and its callers.
   */
  public abstract void setMultipleMotorsDoubleType(int multipleMotorsDoubleType);

  public int getMultipleMotorsDoubleType() {
    return mMultipleMotorsDoubleType;
  }

  /**
   * mMultipleMotorsType and mMultipleMotorsDoubleType are separate fields; setting one leaves the
   * other's getter unchanged in this class.
   */
  public abstract void setMultipleMotorsType(int multipleMotorsType);

  public int getMultipleMotorsType() {
    return mMultipleMotorsType;
  }

  /**
   * Inflates with the default component; with attachToRoot true, the result is added to root.
   */
  @NonNull
  public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes an explicit component straight to inflateInternal with this
   * layout's id.
   */
  @NonNull
  @Deprecated
  public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockDoorPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_door_player, root, attachToRoot, component);
  }

  /**
   * Shorthand for inflating without a parent, using the default component.
   */
  @NonNull
  public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the root view comes back detached.
   */
  @NonNull
  @Deprecated
  public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockDoorPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_door_player, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityLockDoorPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id to this type.
   */
  @Deprecated
  public static ActivityLockDoorPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLockDoorPlayerBinding)bind(component, view, R.layout.activity_lock_door_player);
  }
}
