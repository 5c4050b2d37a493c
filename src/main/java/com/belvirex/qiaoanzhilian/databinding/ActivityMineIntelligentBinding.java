package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityMineIntelligentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout mineIntelligentErrorLayout;

  @NonNull
  public final com.belvirex.lib_common_ui.databinding.LoadFailPageBinding networkErrorLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleInclude;

  protected ActivityMineIntelligentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout mineIntelligentErrorLayout, com.belvirex.lib_common_ui.databinding.LoadFailPageBinding networkErrorLayout, androidx.recyclerview.widget.RecyclerView recycleView, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineIntelligentErrorLayout = mineIntelligentErrorLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.recycleView = recycleView;
    this.titleInclude = titleInclude;
  }

  @NonNull
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineIntelligentBinding>inflateInternal(inflater, R.layout.activity_mine_intelligent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineIntelligentBinding>inflateInternal(inflater, R.layout.activity_mine_intelligent, null, false, component);
  }

  public static ActivityMineIntelligentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineIntelligentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineIntelligentBinding)bind(component, view, R.layout.activity_mine_intelligent);
  }
}
