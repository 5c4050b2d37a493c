/*
 * Exposes three SoftMonitor views from activity_test_play and a large set of bindable flags that
 * the layout's expressions read. The flags are booleans apart from one int, mZoomNum. Each flag
 * pairs a protected @Bindable field with an abstract setter, which the concrete subclass
 * implements, and a plain getter that only reads the field. The constructor receives the mapped
 * monitors in order. The static factories inflate or bind the layout and forward the default
 * component when none is given.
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

public abstract class ActivityTestPlayBinding extends ViewDataBinding {
  /**
   * The three monitors share one type, so only the constructor's argument order decides which
   * mapped view lands in softMonitor1, 2 or 3.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor1;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor2;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor3;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsShowZoom;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mSupportZoom;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mFourCameraFullScreen;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mZoomResponse;

  @Bindable
  protected boolean mLiveEnable;

  /**
   * The only int among the flags; it starts at 0, and nothing in this class limits its range.
   */
  @Bindable
  protected int mZoomNum;

  @Bindable
  protected boolean mLowPowerDevice;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mFourSelected;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsLocal;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the subclass decides how many
   * observed fields it tracks.
   */
  protected ActivityTestPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.p2p.view.SoftMonitor softMonitor1, com.belvirex.p2p.view.SoftMonitor softMonitor2, com.belvirex.p2p.view.SoftMonitor softMonitor3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.softMonitor1 = softMonitor1;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
  }

  /**
   * Implemented by the subclass; getSmallPtzShow right after a call reads the field, not any view
   * state.
   */
  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsShowZoom(boolean isShowZoom);

  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  /**
   * Takes any int, and no check on the value is made in this class.
   */
  public abstract void setZoomNum(int zoomNum);

  /**
   * Returns 0 before the first setZoomNum call.
   */
  public int getZoomNum() {
    return mZoomNum;
  }

  public abstract void setLowPowerDevice(boolean lowPowerDevice);

  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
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

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here. With attachToRoot false, the caller must add the
    // returned view to root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached and without parent-resolved
    // layout parameters.
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, null, false, component);
  }

  public static ActivityTestPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_test_play, because the cast assumes bind returns
    // that layout's binding.
    return (ActivityTestPlayBinding)bind(component, view, R.layout.activity_test_play);
  }
}
