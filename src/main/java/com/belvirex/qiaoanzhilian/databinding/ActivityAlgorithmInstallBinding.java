/*
 * Declares the typed holder for the algorithm-install screen. Its tab strip, its ViewPager2 and
 * the binding of its included white title are final fields that the subclass constructor fills
 * once. The inflate overloads differ only in whether a parent and attach flag are given and
 * whether the component is explicit. Every path ends in inflateInternal or the base bind with
 * R.layout.activity_algorithm_install.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvirex.qiaoanzhilian.R;

/**
 * Typed view holder for R.layout.activity_algorithm_install. The tab strip, pager and included title
 * are fixed at construction.
 */
public abstract class ActivityAlgorithmInstallBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * titleInclude is a nested binding for the included title layout, not a plain View. Its bindings
   * run when this one executes.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order is tab layout, title, pager. The subclass must pass slots in this order, which
   * is not the slot order of 2, 1, 3.
   */
  protected ActivityAlgorithmInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TitleIncludeWhiteBinding titleInclude, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleInclude = titleInclude;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the caller attaches the returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, the layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlgorithmInstallBinding>inflateInternal(inflater, R.layout.activity_algorithm_install, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, the layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false as the attach flag is the same inflation as the short overload,
    // except that the component is chosen by the caller.
    return ViewDataBinding.<ActivityAlgorithmInstallBinding>inflateInternal(inflater, R.layout.activity_algorithm_install, null, false, component);
  }

  public static ActivityAlgorithmInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAlgorithmInstallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_algorithm_install, because the result is cast to this type.
    return (ActivityAlgorithmInstallBinding)bind(component, view, R.layout.activity_algorithm_install);
  }
}
