/*
 * Gives typed access to the views of the activity_video_call layout and holds one bindable flag,
 * mIsCustomImages. A concrete subclass finds the views and passes them to the constructor, which
 * stores them in final fields for the binding's whole life. It also implements setIsCustomImages,
 * whose value getIsCustomImages reads back. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_video_call. The bind overloads wrap a
 * view that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.widget.ListView listviewAccounts1;

  @NonNull
  public final android.widget.ListView listviewAccounts2;

  @NonNull
  public final android.widget.TextView tvKey1;

  @NonNull
  public final android.widget.TextView tvKey2;

  @NonNull
  public final android.widget.TextView tvModify1;

  @NonNull
  public final android.widget.TextView tvModify2;

  /**
   * As a boolean field it starts as false until a setter assigns it. The getter below returns it
   * without any further work.
   */
  @Bindable
  protected boolean mIsCustomImages;

  /**
   * Arguments are stored in the order given, so a subclass must pass them in this exact order. The
   * two ListViews share a type, and so do the four TextViews, so swapping any two of them would
   * still compile but bind the wrong views.
   */
  protected ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead, android.widget.ListView listviewAccounts1, android.widget.ListView listviewAccounts2, android.widget.TextView tvKey1, android.widget.TextView tvKey2, android.widget.TextView tvModify1, android.widget.TextView tvModify2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.listviewAccounts1 = listviewAccounts1;
    this.listviewAccounts2 = listviewAccounts2;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvModify1 = tvModify1;
    this.tvModify2 = tvModify2;
  }

  public abstract void setIsCustomImages(boolean isCustomImages);

  public boolean getIsCustomImages() {
    return mIsCustomImages;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters for the inflated root. When attachToRoot is true, the new
    // views are also added to root as children.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false. The returned root view is therefore in no
    // hierarchy until the caller adds it.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }

  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_video_call layout, because the cast
    // expects the binding made for that layout id.
    return (ActivityVideoCallBinding)bind(component, view, R.layout.activity_video_call);
  }
}
