/*
 * Abstract binding for the fragment_change_weblive_pwd layout that exposes its views and two
 * bindable variables: a ChangeWebLivePwdViewModel and a ToolbarViewModel. A concrete subclass
 * supplies the views through the constructor and implements setViewModel and setToolBar. The
 * getters only return the protected fields those setters write. Inflation and binding go through
 * ViewDataBinding.inflateInternal and bind with this layout id, defaulting the component to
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

public abstract class ChangeWebLivePwdBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.lib_common_ui.view.ShowEditText etClearSettingEdittext;

  /**
   * This is a nested binding for an included layout, not a view; its own views are reached through
   * its fields.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding include2;

  @NonNull
  public final android.widget.RelativeLayout rlSettingPasswordTips;

  @NonNull
  public final android.widget.RelativeLayout rlSettingSendTips;

  @NonNull
  public final android.widget.RelativeLayout rlTitleBg;

  @NonNull
  public final android.widget.TextView tvSettingButton;

  /**
   * This class never writes the field, so it stays null until a subclass's setViewModel assigns
   * it.
   */
  @Bindable
  protected com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel mViewModel;

  /**
   * Like mViewModel, it is only read here and stays null until a subclass assigns it.
   */
  @Bindable
  protected com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel mToolBar;

  /**
   * Arguments are stored in the order given. The three RelativeLayouts share a type, so swapping
   * any two of them would still compile but attach the fields to the wrong views.
   */
  protected ChangeWebLivePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.lib_common_ui.view.ShowEditText etClearSettingEdittext, com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding include2, android.widget.RelativeLayout rlSettingPasswordTips, android.widget.RelativeLayout rlSettingSendTips, android.widget.RelativeLayout rlTitleBg, android.widget.TextView tvSettingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etClearSettingEdittext = etClearSettingEdittext;
    this.include2 = include2;
    this.rlSettingPasswordTips = rlSettingPasswordTips;
    this.rlSettingSendTips = rlSettingSendTips;
    this.rlTitleBg = rlTitleBg;
    this.tvSettingButton = tvSettingButton;
  }

  /**
   * Abstract: the concrete subclass decides how the value is stored and applied, while
   * getViewModel reads mViewModel directly.
   */
  public abstract void setViewModel(com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel viewModel);

  public com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar);

  public com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true, the views are also added to it.
    return ViewDataBinding.<ChangeWebLivePwdBinding>inflateInternal(inflater, R.layout.fragment_change_weblive_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned view belongs to no parent until the
    // caller adds it.
    return ViewDataBinding.<ChangeWebLivePwdBinding>inflateInternal(inflater, R.layout.fragment_change_weblive_pwd, null, false, component);
  }

  public static ChangeWebLivePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeWebLivePwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_change_weblive_pwd layout for this cast to succeed.
    return (ChangeWebLivePwdBinding)bind(component, view, R.layout.fragment_change_weblive_pwd);
  }
}
