/*
 * Declares the typed view fields and the showView variable of activity_search_device, together
 * with static factories that inflate or bind that layout. The concrete subclass passes its mapped
 * views into the constructor and implements setShowView. setShowView writes the protected
 * mShowView that getShowView reads back. The factories without a component fill in
 * DataBindingUtil's default one and forward, so all of them reach inflateInternal or bind with
 * this layout's id.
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

public abstract class ActivitySearchDeviceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView emptyIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView emptyTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView loadingIv;

  @NonNull
  public final android.widget.EditText nameEt;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNameList;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView searchTv;

  /**
   * This is the binding of the included title_include_white layout, not a plain view, so its own
   * views are reached through this object.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout;

  @Bindable
  protected int mShowView;

  /**
   * Arguments must arrive in the order the subclass passes its mapped slots. Several share a view
   * type, so a swap would still compile but would attach the wrong view to a field.
   */
  protected ActivitySearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView emptyIv, androidx.appcompat.widget.AppCompatTextView emptyTv, androidx.appcompat.widget.AppCompatImageView loadingIv, android.widget.EditText nameEt, androidx.recyclerview.widget.RecyclerView rvNameList, androidx.appcompat.widget.AppCompatTextView searchTv, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.loadingIv = loadingIv;
    this.nameEt = nameEt;
    this.rvNameList = rvNameList;
    this.searchTv = searchTv;
    this.titleLayout = titleLayout;
  }

  public abstract void setShowView(int showView);

  public int getShowView() {
    return mShowView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated without a parent, so the returned root is detached and its root
    // layout parameters are not resolved.
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, null, false, component);
  }

  public static ActivitySearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_search_device, because the cast relies on bind
    // returning this layout's binding.
    return (ActivitySearchDeviceBinding)bind(component, view, R.layout.activity_search_device);
  }
}
