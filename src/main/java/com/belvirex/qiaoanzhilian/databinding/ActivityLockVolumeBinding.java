/*
 * Abstract typed binding for R.layout.activity_lock_volume. It holds four FrameLayout and View
 * pairs, selectHighModu, selectLowModu, selectMiddleModu and selectMute, plus the included title
 * binding. It has no variables, so it only hands callers typed view references. Its inflate and
 * bind factories resolve to ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil's default component when none is given.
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

public abstract class ActivityLockVolumeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout selectHighModuFl;

  @NonNull
  public final android.view.View selectHighModuV;

  @NonNull
  public final android.widget.FrameLayout selectLowModuFl;

  @NonNull
  public final android.view.View selectLowModuV;

  @NonNull
  public final android.widget.FrameLayout selectMiddleModuFl;

  @NonNull
  public final android.view.View selectMiddleModuV;

  @NonNull
  public final android.widget.FrameLayout selectMuteFl;

  @NonNull
  public final android.view.View selectMuteV;

  /**
   * A nested binding, not a View; the subclass registers it as contained so its rebinds run
   * through this binding.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout;

  /**
   * Parameters follow alphabetical field order. The subclass passes bindings slots 1 to 9 in
   * exactly this sequence, so Fl and V arguments alternate.
   */
  protected ActivityLockVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout selectHighModuFl, android.view.View selectHighModuV, android.widget.FrameLayout selectLowModuFl, android.view.View selectLowModuV, android.widget.FrameLayout selectMiddleModuFl, android.view.View selectMiddleModuV, android.widget.FrameLayout selectMuteFl, android.view.View selectMuteV, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectHighModuFl = selectHighModuFl;
    this.selectHighModuV = selectHighModuV;
    this.selectLowModuFl = selectLowModuFl;
    this.selectLowModuV = selectLowModuV;
    this.selectMiddleModuFl = selectMiddleModuFl;
    this.selectMiddleModuV = selectMiddleModuV;
    this.selectMuteFl = selectMuteFl;
    this.selectMuteV = selectMuteV;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityLockVolumeBinding>inflateInternal(inflater, R.layout.activity_lock_volume, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityLockVolumeBinding>inflateInternal(inflater, R.layout.activity_lock_volume, null, false, component);
  }

  public static ActivityLockVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockVolumeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_lock_volume.
    return (ActivityLockVolumeBinding)bind(component, view, R.layout.activity_lock_volume);
  }
}
