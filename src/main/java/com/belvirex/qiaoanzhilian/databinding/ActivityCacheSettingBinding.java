/*
 * Declares the typed handle for the activity_cache_setting screen: fields for a clear-cache
 * button, a switch row and its view, and the binding of the included white title bar. The inflate
 * and bind overloads all end in ViewDataBinding calls with that layout resource, and the concrete
 * subclass fills the fields through the constructor.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityCacheSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearLogCache;

  @NonNull
  public final RelativeLayout rlCacheSettingSwitch;

  /**
   * The included title layout as its own binding rather than a view; its views are reached through
   * this object and its root view through getRoot().
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final View vCacheSettingSwitch;

  /**
   * The view arguments are positional. _localFieldCount counts observed objects, and the subclass
   * passes 1 for titleLayout.
   */
  protected ActivityCacheSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearLogCache, RelativeLayout rlCacheSettingSwitch,
      TitleIncludeWhiteBinding titleLayout, View vCacheSettingSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearLogCache = btnClearLogCache;
    this.rlCacheSettingSwitch = rlCacheSettingSwitch;
    this.titleLayout = titleLayout;
    this.vCacheSettingSwitch = vCacheSettingSwitch;
  }

  @NonNull
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root as its child.
    return ViewDataBinding.<ActivityCacheSettingBinding>inflateInternal(inflater, R.layout.activity_cache_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false: the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityCacheSettingBinding>inflateInternal(inflater, R.layout.activity_cache_setting, null, false, component);
  }

  public static ActivityCacheSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCacheSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_cache_setting for the cast to hold.
    return (ActivityCacheSettingBinding)bind(component, view, R.layout.activity_cache_setting);
  }
}
