package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAlgorithmInstallBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleInclude;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected ActivityAlgorithmInstallBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleInclude, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleInclude = titleInclude;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlgorithmInstallBinding>inflateInternal(inflater, R.layout.activity_algorithm_install, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlgorithmInstallBinding>inflateInternal(inflater, R.layout.activity_algorithm_install, null, false, component);
  }

  public static ActivityAlgorithmInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlgorithmInstallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlgorithmInstallBinding)bind(component, view, R.layout.activity_algorithm_install);
  }
}
