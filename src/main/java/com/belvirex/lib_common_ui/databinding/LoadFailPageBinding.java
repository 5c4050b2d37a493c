/*
 * Gives typed access to the failure page's root linear layout and its refresh text view, and
 * offers static entry points that either inflate load_fail_page or attach to a view already
 * inflated from it. The non-deprecated inflate and bind forms pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads call inflateInternal or the base bind
 * with this layout's id. A subclass fills both fields through the protected constructor, so
 * callers reach the views through the fields.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Page shown when loading failed, with a refresh button. The layout declares no variables.
 */
public abstract class LoadFailPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout loadFailPageLayout;

  @NonNull
  public final android.widget.TextView refreshPageTv;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected LoadFailPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout loadFailPageLayout, android.widget.TextView refreshPageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadFailPageLayout = loadFailPageLayout;
    this.refreshPageTv = refreshPageTv;
  }

  @NonNull
  public static LoadFailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadFailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LoadFailPageBinding>inflateInternal(inflater, R.layout.load_fail_page, root, attachToRoot, component);
  }

  @NonNull
  public static LoadFailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadFailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so no parent layout parameters apply, and the caller must add the
    // returned root to a parent itself.
    return ViewDataBinding.<LoadFailPageBinding>inflateInternal(inflater, R.layout.load_fail_page, null, false, component);
  }

  public static LoadFailPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadFailPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from load_fail_page.
    return (LoadFailPageBinding)bind(component, view, R.layout.load_fail_page);
  }
}
