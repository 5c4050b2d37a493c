/*
 * Exposes the views of activity_l2_cloud_player as final fields: an IjkVideoView, a play-or-pause
 * image, a loading ProgressBar, a back image, a SeekBar and three text views for duration, title
 * and video position. Instances come from the inflate overloads, which create the view tree, or
 * from the bind overloads, which wrap an existing one; those without a component pass
 * DataBindingUtil's default component to the deprecated forms. The constructor is the only place
 * the fields are set, so a holder of the binding sees the same views for its whole life.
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
 * Binding for activity_l2_cloud_player: its views with ids.
 */
public abstract class ActivityL2CloudPlayerBinding extends ViewDataBinding {
  /**
   * Its type is in the com.raldatro.lib_video.ijk package, so that library must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final android.widget.ProgressBar loadingBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.SeekBar sbTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVideoPosition;

  /**
   * The view arguments follow the field order; a subclass passes them from fixed slots of its
   * mapped array.
   */
  protected ActivityL2CloudPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView,
      androidx.appcompat.widget.AppCompatImageView ivPlayerOrPause,
      android.widget.ProgressBar loadingBar,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.SeekBar sbTime,
      androidx.appcompat.widget.AppCompatTextView tvDuration,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvVideoPosition) {
    // The root and component are set by ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.loadingBar = loadingBar;
    this.returnBack = returnBack;
    this.sbTime = sbTime;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvVideoPosition = tvVideoPosition;
  }

  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityL2CloudPlayerBinding>inflateInternal(inflater, R.layout.activity_l2_cloud_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a root attached to no view group.
    return ViewDataBinding.<ActivityL2CloudPlayerBinding>inflateInternal(inflater, R.layout.activity_l2_cloud_player, null, false, component);
  }

  public static ActivityL2CloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityL2CloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was built from activity_l2_cloud_player.
    return (ActivityL2CloudPlayerBinding)bind(component, view, R.layout.activity_l2_cloud_player);
  }
}
