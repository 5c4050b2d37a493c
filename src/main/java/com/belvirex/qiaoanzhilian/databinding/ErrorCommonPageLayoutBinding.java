/*
 * Typed handle for error_common_page_layout, holding a root LinearLayout and a message text view
 * that are both set once in the constructor. The static inflate and bind methods all funnel into
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default component when
 * none is given.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ErrorCommonPageLayoutBinding extends ViewDataBinding {

  public final LinearLayout errorCommonLayout;
  public final AppCompatTextView errorMsgTv;
  /**
   * Views are passed in by the subclass after it has mapped the inflated layout. _localFieldCount
   * is the number of observed fields the subclass tracks.
   */
  protected ErrorCommonPageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout errorCommonLayout, AppCompatTextView errorMsgTv) {
    super(_bindingComponent, _root, _localFieldCount );
    this.errorCommonLayout = errorCommonLayout;
    this.errorMsgTv = errorMsgTv;
  }

  /**
   * When attachToRoot is true the inflated views are added to root; when false, root only supplies
   * layout params.
   */
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.error_common_page_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view itself.
   */
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.error_common_page_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ErrorCommonPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorCommonPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorCommonPageLayoutBinding)bind(component, view, R.layout.error_common_page_layout);
  }
}
