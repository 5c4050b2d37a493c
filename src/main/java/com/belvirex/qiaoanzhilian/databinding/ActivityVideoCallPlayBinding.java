/*
 * Declares the video-call playback screen's binding. It has public final fields for every view the
 * layout exposes, six @Bindable boolean state values with getters, and abstract setters that a
 * concrete binding implements. Callers inflate activity_video_call_play, or bind an existing view,
 * through the static factories. They then push state through the setters and read it back through
 * the getters. The getters only return the protected fields, so what they report depends on what
 * the subclass setters store.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;

public abstract class ActivityVideoCallPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClosePtz;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linCamera;

  @NonNull
  public final LinearLayout linHangUp;

  @NonNull
  public final LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final LinearLayout linPtzControl;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mIsCamera;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mIsShowPtz;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mOutOffTraffic;

  @NonNull
  public final RelativeLayout linSoft;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayout linSwitchCamera;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SurfaceView surfaceview;

  @NonNull
  public final AppCompatTextView surfaceviewText;

  @NonNull
  public final TextView tvCameraStates;

  @NonNull
  public final TextView tvMicrophoneStates;

  @NonNull
  public final AppCompatTextView tvOutLoad;

  @NonNull
  public final AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final TextView tvSpeakerStates;

  @NonNull
  public final SoftMonitor videoCallSoftMonitor;

  /**
   * Subclasses must pass the nineteen views in exactly this parameter order, which is alphabetical
   * by field name. Seven of them are LinearLayout and several are TextView or AppCompatTextView,
   * so a swapped argument compiles but stores the wrong view. Each is stored unchanged.
   */
  protected ActivityVideoCallPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgClosePtz, LinearLayout linBottom, LinearLayout linCamera,
      LinearLayout linHangUp, LinearLayoutCompat linOutOfTraffic, LinearLayout linPtzControl,
      RelativeLayout linSoft, LinearLayout linSound, LinearLayout linSwitchCamera,
      LinearLayout linVoiceIntercom, SteeringWheelView steeringWheelView, SurfaceView surfaceview,
      AppCompatTextView surfaceviewText, TextView tvCameraStates, TextView tvMicrophoneStates,
      AppCompatTextView tvOutLoad, AppCompatTextView tvRechargeTraffic,
      TextView tvSpeakerStates, SoftMonitor videoCallSoftMonitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClosePtz = imgClosePtz;
    this.linBottom = linBottom;
    this.linCamera = linCamera;
    this.linHangUp = linHangUp;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linPtzControl = linPtzControl;
    this.linSoft = linSoft;
    this.linSound = linSound;
    this.linSwitchCamera = linSwitchCamera;
    this.linVoiceIntercom = linVoiceIntercom;
    this.steeringWheelView = steeringWheelView;
    this.surfaceview = surfaceview;
    this.surfaceviewText = surfaceviewText;
    this.tvCameraStates = tvCameraStates;
    this.tvMicrophoneStates = tvMicrophoneStates;
    this.tvOutLoad = tvOutLoad;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvSpeakerStates = tvSpeakerStates;
    this.videoCallSoftMonitor = videoCallSoftMonitor;
  }

  /**
   * Returns the last stored value. This is false until a setter has run, since a boolean field
   * defaults to false.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public boolean getIntercom() {
    return mIntercom;
  }

  public boolean getIsCamera() {
    return mIsCamera;
  }

  public boolean getIsShowPtz() {
    return mIsShowPtz;
  }

  public boolean getOutOffTraffic() {
    return mOutOffTraffic;
  }

  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the view is added to root; the binding is
    // returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout params are not resolved against a parent.
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, null, false, component);
  }

  public static ActivityVideoCallPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the base class builds for the view, and the result is cast
    // to this type.
    return (ActivityVideoCallPlayBinding)bind(component, view, R.layout.activity_video_call_play);
  }

  /**
   * Left to the concrete binding. Each matching getter returns only what that implementation
   * stores in the protected field.
   */
  public abstract void setIntercom(boolean Intercom);

  public abstract void setIsCamera(boolean IsCamera);

  public abstract void setIsOpenSound(boolean IsOpenSound);

  public abstract void setIsShowPtz(boolean IsShowPtz);

  public abstract void setLiveEnable(boolean LiveEnable);

  public abstract void setOutOffTraffic(boolean OutOffTraffic);
}
