/*
 * Declares the binding for the activity_real_name_h5 layout, exposing the included white title bar
 * as titleLayout and the WebView as webview. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads attach to a view that is
 * already inflated. When no component is given, DataBindingUtil.getDefaultComponent supplies it.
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

public abstract class ActivityRealNameH5Binding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final android.webkit.WebView webview;

  protected ActivityRealNameH5Binding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout, android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  @NonNull
  public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameH5Binding>inflateInternal(inflater, R.layout.activity_real_name_h5, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameH5Binding>inflateInternal(inflater, R.layout.activity_real_name_h5, null, false, component);
  }

  public static ActivityRealNameH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along so the matching binding class is chosen. The cast holds only
    // for a view inflated from activity_real_name_h5.
    return (ActivityRealNameH5Binding)bind(component, view, R.layout.activity_real_name_h5);
  }
}
