/*
 * Declares the typed view fields for the activity_test_environment layout: a title bar, switches,
 * labels, dividers and a RecyclerView. There are no binding variables. The static inflate and bind
 * methods all end in ViewDataBinding internals keyed by that layout id, while the concrete
 * subclass locates each view and passes it to the protected constructor.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityTestEnvironmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnTLog;

  @NonNull
  public final AppCompatImageView ivSwitch;

  /**
   * Typed as plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatImageView nakedFlowIv;

  @NonNull
  public final RelativeLayout nakedFlowRl;

  @NonNull
  public final RecyclerView rlvHeader;

  /**
   * A plain view from the shared UI library, not a nested binding, so no child-binding cascade
   * applies to it.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout tutkLogLayout;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvCurrent;

  @NonNull
  public final AppCompatTextView tvDomain;

  @NonNull
  public final AppCompatTextView tvDomainText;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvEnvironmentName;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvServer;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final View viewCurrent;

  @NonNull
  public final View viewCurrentBottom;

  @NonNull
  public final View viewEnable;

  @NonNull
  public final View viewHeader;

  /**
   * The parameters follow the order of the field declarations. The subclass passes its bindings
   * slots in exactly this order, so inserting or reordering a parameter changes which view each
   * field gets.
   */
  protected ActivityTestEnvironmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnTLog, AppCompatImageView ivSwitch, View line,
      View line1, AppCompatImageView nakedFlowIv, RelativeLayout nakedFlowRl,
      RecyclerView rlvHeader, TitleBar titleBar, RelativeLayout tutkLogLayout,
      AppCompatTextView tvAdd, AppCompatTextView tvCurrent, AppCompatTextView tvDomain,
      AppCompatTextView tvDomainText, AppCompatTextView tvEdit, AppCompatTextView tvEnvironmentName,
      AppCompatTextView tvHeader, AppCompatTextView tvSave, AppCompatTextView tvServer,
      AppCompatTextView tvSwitch, View viewCurrent, View viewCurrentBottom, View viewEnable,
      View viewHeader) {
    // Hands the root and the local field count to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTLog = btnTLog;
    this.ivSwitch = ivSwitch;
    this.line = line;
    this.line1 = line1;
    this.nakedFlowIv = nakedFlowIv;
    this.nakedFlowRl = nakedFlowRl;
    this.rlvHeader = rlvHeader;
    this.titleBar = titleBar;
    this.tutkLogLayout = tutkLogLayout;
    this.tvAdd = tvAdd;
    this.tvCurrent = tvCurrent;
    this.tvDomain = tvDomain;
    this.tvDomainText = tvDomainText;
    this.tvEdit = tvEdit;
    this.tvEnvironmentName = tvEnvironmentName;
    this.tvHeader = tvHeader;
    this.tvSave = tvSave;
    this.tvServer = tvServer;
    this.tvSwitch = tvSwitch;
    this.viewCurrent = viewCurrent;
    this.viewCurrentBottom = viewCurrentBottom;
    this.viewEnable = viewEnable;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_test_environment into root and returns its
    // binding. attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.<ActivityTestEnvironmentBinding>inflateInternal(inflater, R.layout.activity_test_environment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form goes through the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view is created without being attached to any
    // container.
    return ViewDataBinding.<ActivityTestEnvironmentBinding>inflateInternal(inflater, R.layout.activity_test_environment, null, false, component);
  }

  public static ActivityTestEnvironmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example one set as an activity's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_test_environment.
    return (ActivityTestEnvironmentBinding)bind(component, view, R.layout.activity_test_environment);
  }
}
