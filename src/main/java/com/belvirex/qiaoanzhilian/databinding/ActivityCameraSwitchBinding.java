/*
 * Holds typed references to the views of the activity_camera_switch layout, including the included
 * white title bar exposed as its own binding, and offers static factories that either inflate that
 * layout or bind an already inflated view. The parameterless and three-argument inflate overloads
 * and the one-argument bind pass DataBindingUtil's default component on to the overloads that take
 * a component, and those call into ViewDataBinding with this layout's resource id. The concrete
 * subclass fills the fields from the views it maps.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityCameraSwitchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTimeSet;

  @NonNull
  public final TitleIncludeWhiteBinding title;

  @NonNull
  public final View vCameraSwitch;

  @NonNull
  public final View vTimePeriodShutdown;

  /**
   * Stores the mapped views. The local field count tells the base class how many observable slots
   * to track, and the subclass passes 1 so the included title can be watched.
   */
  protected ActivityCameraSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlTimeSet, TitleIncludeWhiteBinding title, View vCameraSwitch,
      View vTimePeriodShutdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTimeSet = rlTimeSet;
    this.title = title;
    this.vCameraSwitch = vCameraSwitch;
    this.vTimePeriodShutdown = vTimePeriodShutdown;
  }

  @NonNull
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. Root supplies layout params, and
    // it becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_name, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that takes a parent ends here, keyed to R.layout.activity_camera_switch.
    return ViewDataBinding.<ActivityCameraSwitchBinding>inflateInternal(inflater, R.layout.activity_camera_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_name, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSwitchBinding>inflateInternal(inflater, R.layout.activity_camera_switch, null, false, component);
  }

  public static ActivityCameraSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCameraSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type, so the view is expected to be the root of an
    // activity_camera_switch layout.
    return (ActivityCameraSwitchBinding)bind(component, view, R.layout.activity_camera_switch);
  }
}
