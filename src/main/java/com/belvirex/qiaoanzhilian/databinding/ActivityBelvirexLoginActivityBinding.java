/*
 * Holds final references to the views of the login layout and supplies static factories that
 * either inflate that layout or attach a binding to a root that is already inflated. The factories
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads pass the layout id to ViewDataBinding and return the
 * binding the library creates. The class is abstract with a protected constructor, so every
 * instance is a library-built subclass whose constructor supplies each view once, and the final
 * fields can't be reassigned afterwards.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binding for activity_belvirex_login_activity. It has no variables, only typed references to the
 * views with ids, so all login behaviour is wired from outside.
 */
public abstract class ActivityBelvirexLoginActivityBinding extends ViewDataBinding {
  /**
   * Every view field is assigned exactly once in the constructor and is non-null when the binding
   * comes from a correctly inflated login layout.
   */
  @NonNull
  public final RelativeLayout editPwdLayout;

  @NonNull
  public final RelativeLayout editUserLayout;

  @NonNull
  public final ClearEditText etClearEdittext;

  @NonNull
  public final ShowAndClearEditText etShowEdittext;

  @NonNull
  public final ImageView ivLocalLogin;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout linSelect;

  @NonNull
  public final AppCompatImageView loginPwdIv;

  @NonNull
  public final AppCompatImageView loginTopBg;

  @NonNull
  public final AppCompatImageView loginUserIv;

  @NonNull
  public final ConstraintLayout rlOtherLogin;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvRegisterCount;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final AppCompatTextView txAgree;

  @NonNull
  public final TextView txLocalLogin;

  @NonNull
  public final TextView txOtherLogin;

  @NonNull
  public final TextView txWechatLogin;

  protected ActivityBelvirexLoginActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout editPwdLayout, RelativeLayout editUserLayout,
      ClearEditText etClearEdittext, ShowAndClearEditText etShowEdittext, ImageView ivLocalLogin,
      AppCompatImageView ivSelect, ImageView ivWechatLogin, LinearLayout linSelect,
      AppCompatImageView loginPwdIv, AppCompatImageView loginTopBg, AppCompatImageView loginUserIv,
      ConstraintLayout rlOtherLogin, AppCompatTextView tvLogin, AppCompatTextView tvPassword,
      AppCompatTextView tvPrivacyPolicy, AppCompatTextView tvRegisterCount,
      AppCompatTextView tvUserAgreement, AppCompatTextView txAgree, TextView txLocalLogin,
      TextView txOtherLogin, TextView txWechatLogin) {
    // The parent must be initialised before any field is assigned. _localFieldCount is the number
    // of observable fields the subclass tracks, and the view arguments arrive in the same order as
    // the fields above.
    super(_bindingComponent, _root, _localFieldCount);
    this.editPwdLayout = editPwdLayout;
    this.editUserLayout = editUserLayout;
    this.etClearEdittext = etClearEdittext;
    this.etShowEdittext = etShowEdittext;
    this.ivLocalLogin = ivLocalLogin;
    this.ivSelect = ivSelect;
    this.ivWechatLogin = ivWechatLogin;
    this.linSelect = linSelect;
    this.loginPwdIv = loginPwdIv;
    this.loginTopBg = loginTopBg;
    this.loginUserIv = loginUserIv;
    this.rlOtherLogin = rlOtherLogin;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterCount = tvRegisterCount;
    this.tvUserAgreement = tvUserAgreement;
    this.txAgree = txAgree;
    this.txLocalLogin = txLocalLogin;
    this.txOtherLogin = txOtherLogin;
    this.txWechatLogin = txWechatLogin;
  }

  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component, so the result has no parent
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated root detached. Without a parent,
    // LayoutInflater does not apply the root element's layout_ attributes.
    return ViewDataBinding.<ActivityBelvirexLoginActivityBinding>inflateInternal(inflater, R.layout.activity_belvirex_login_activity, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, LayoutInflater uses it to build layout params for the inflated root;
    // attachToRoot true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityBelvirexLoginActivityBinding>inflateInternal(inflater, R.layout.activity_belvirex_login_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBelvirexLoginActivityBinding bind(@NonNull View view) {
    // Uses the default component; the overload below states which view it expects.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBelvirexLoginActivityBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast assumes the view is the root of an inflated activity_belvirex_login_activity layout.
    return (ActivityBelvirexLoginActivityBinding)bind(bindingComponent, view, R.layout.activity_belvirex_login_activity);
  }
}
