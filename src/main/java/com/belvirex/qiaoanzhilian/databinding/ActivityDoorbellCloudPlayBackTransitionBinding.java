/*
 * Holds typed references to the five views with ids in
 * activity_doorbell_cloud_play_back_transition and declares no variables. The static inflate
 * methods inflate that layout, and bind wraps a tree already inflated from it. Both return the
 * subclass that ViewDataBinding selects for the layout id, whose constructor fills the final
 * fields once.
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
 * Binding for activity_doorbell_cloud_play_back_transition: its views with ids.
 */
public abstract class ActivityDoorbellCloudPlayBackTransitionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivEventImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLive;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Arguments map one to one, in order, onto the fields. The subclass passes bindings[1] to
   * bindings[5] in this order, so both lists must change together.
   */
  protected ActivityDoorbellCloudPlayBackTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivEventImage,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      androidx.appcompat.widget.AppCompatTextView tvCloudPlayback,
      androidx.appcompat.widget.AppCompatTextView tvLive,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEventImage = ivEventImage;
    this.returnBack = returnBack;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvLive = tvLive;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload. When attachToRoot is false, root only supplies layout params for
    // the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout by resource id and returns the binding created for it.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackTransitionBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating with no parent, for example as a whole activity content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's layout params from the file are not applied.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackTransitionBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, null, false, component);
  }

  public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view) {
    // Wraps an existing view tree from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityDoorbellCloudPlayBackTransitionBinding)bind(component, view, R.layout.activity_doorbell_cloud_play_back_transition);
  }
}
