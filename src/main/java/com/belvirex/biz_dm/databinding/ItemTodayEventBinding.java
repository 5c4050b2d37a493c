package com.belvirex.biz_dm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.biz_dm.R;

public abstract class ItemTodayEventBinding extends ViewDataBinding {
  protected ItemTodayEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTodayEventBinding>inflateInternal(inflater, R.layout.item_today_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTodayEventBinding>inflateInternal(inflater, R.layout.item_today_event, null, false, component);
  }

  public static ItemTodayEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTodayEventBinding)bind(component, view, R.layout.item_today_event);
  }
}
