/*
 * Exposes the back-arrow and title views of R.layout.title_include_play as public final fields,
 * filled by a subclass through the protected constructor. The layout binds no variable, so callers
 * set the text and click handling on these views directly. Static inflate and bind overloads route
 * through DataBindingUtil's default component to inflateInternal or bind with the layout id.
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

public abstract class TitleIncludePlayBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the
   * implementation passes 0.
   */
  protected TitleIncludePlayBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView returnBack, androidx.appcompat.widget.AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.returnBack = returnBack;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TitleIncludePlayBinding>inflateInternal(inflater, R.layout.title_include_play, root, attachToRoot, component);
  }

  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TitleIncludePlayBinding>inflateInternal(inflater, R.layout.title_include_play, null, false, component);
  }

  /**
   * The result is cast to TitleIncludePlayBinding, so view is expected to come from
   * title_include_play.
   */
  public static TitleIncludePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleIncludePlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleIncludePlayBinding)bind(component, view, R.layout.title_include_play);
  }
}
