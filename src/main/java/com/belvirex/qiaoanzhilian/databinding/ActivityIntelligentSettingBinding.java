/*
 * Abstract binding for the intelligent setting layout. It holds final references to the layout's
 * id'd views, two nested bindings for its included layouts (titleInclude and networkErrorLayout),
 * and three bindable booleans whose values the concrete binding passes to view adapters. The
 * setters are abstract and left to the concrete binding, which stores the value, marks it dirty
 * and schedules a rebind; the getters read the stored field without locking. Static inflate and
 * bind factories either take a component or fetch DataBindingUtil's default one and delegate to
 * the overload that does.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.LoadFailPageBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityIntelligentSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView algorithmVersion;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView arrowIcon2;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout detectionAreaSetLayout;

  @NonNull
  public final AppCompatTextView detectionAreaSetTv;

  @NonNull
  public final AppCompatTextView extendedUseTv;

  @NonNull
  public final ConstraintLayout layoutFace;

  @NonNull
  public final AppCompatImageView nameIv;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * This is a binding, not a view: it wraps the included load_fail_page layout, and the concrete
   * class invalidates, rebinds and lifecycle-links it together with this binding.
   */
  @NonNull
  public final LoadFailPageBinding networkErrorLayout;

  @NonNull
  public final AppCompatImageView noDataTopIv;

  @NonNull
  public final AppCompatImageView openSwitchIv;

  @NonNull
  public final AppCompatTextView openSwitchTv;

  @NonNull
  public final RecyclerView rivFace;

  @NonNull
  public final RelativeLayout sensitivitySetLayout;

  @NonNull
  public final AppCompatTextView sensitivitySetTv;

  @NonNull
  public final AppCompatTextView stateTv;

  /**
   * Nested binding for the included title_include_white layout, handled the same way as
   * networkErrorLayout.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  @NonNull
  public final AppCompatTextView tvFaceManager;

  @NonNull
  public final AppCompatTextView uninstallAlgorithmTv;

  @NonNull
  public final AppCompatImageView upgradeIcon;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  @NonNull
  public final AppCompatTextView upgradeTv;

  @NonNull
  public final AppCompatTextView validityTv;

  /**
   * Defaults to false. While it is false, the concrete binding passes false for both the
   * sensitivity row and the area row, whatever mSupportSensitivity and mSupportArea hold.
   */
  @Bindable
  protected boolean mSwitchOpen;

  @Bindable
  protected boolean mSupportSensitivity;

  @Bindable
  protected boolean mSupportArea;

  protected ActivityIntelligentSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView algorithmVersion, AppCompatImageView arrowIcon,
      AppCompatImageView arrowIcon2, LinearLayout contentLayout,
      RelativeLayout detectionAreaSetLayout, AppCompatTextView detectionAreaSetTv,
      AppCompatTextView extendedUseTv, ConstraintLayout layoutFace, AppCompatImageView nameIv,
      AppCompatTextView nameTv, LoadFailPageBinding networkErrorLayout,
      AppCompatImageView noDataTopIv, AppCompatImageView openSwitchIv,
      AppCompatTextView openSwitchTv, RecyclerView rivFace, RelativeLayout sensitivitySetLayout,
      AppCompatTextView sensitivitySetTv, AppCompatTextView stateTv,
      TitleIncludeWhiteBinding titleInclude, AppCompatTextView tvFaceManager,
      AppCompatTextView uninstallAlgorithmTv, AppCompatImageView upgradeIcon,
      ConstraintLayout upgradeLayout, AppCompatTextView upgradeTv, AppCompatTextView validityTv) {
    // The view arguments follow field order. The concrete subclass passes 2 as _localFieldCount
    // for the two nested bindings it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.algorithmVersion = algorithmVersion;
    this.arrowIcon = arrowIcon;
    this.arrowIcon2 = arrowIcon2;
    this.contentLayout = contentLayout;
    this.detectionAreaSetLayout = detectionAreaSetLayout;
    this.detectionAreaSetTv = detectionAreaSetTv;
    this.extendedUseTv = extendedUseTv;
    this.layoutFace = layoutFace;
    this.nameIv = nameIv;
    this.nameTv = nameTv;
    this.networkErrorLayout = networkErrorLayout;
    this.noDataTopIv = noDataTopIv;
    this.openSwitchIv = openSwitchIv;
    this.openSwitchTv = openSwitchTv;
    this.rivFace = rivFace;
    this.sensitivitySetLayout = sensitivitySetLayout;
    this.sensitivitySetTv = sensitivitySetTv;
    this.stateTv = stateTv;
    this.titleInclude = titleInclude;
    this.tvFaceManager = tvFaceManager;
    this.uninstallAlgorithmTv = uninstallAlgorithmTv;
    this.upgradeIcon = upgradeIcon;
    this.upgradeLayout = upgradeLayout;
    this.upgradeTv = upgradeTv;
    this.validityTv = validityTv;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind; assigning mSwitchOpen
   * directly would change the getter's result but never reach the views.
   */
  public abstract void setSwitchOpen(boolean switchOpen);

  /**
   * Returns the last stored value, which may not yet be applied to the views if a rebind is still
   * pending.
   */
  public boolean getSwitchOpen() {
    return this.mSwitchOpen;
  }

  public abstract void setSupportSensitivity(boolean supportSensitivity);

  public boolean getSupportSensitivity() {
    return this.mSupportSensitivity;
  }

  public abstract void setSupportArea(boolean supportArea);

  public boolean getSupportArea() {
    return this.mSupportArea;
  }

  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the caller must attach the returned
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Uses a null parent and attachToRoot false, which the shorter overload inherits.
    return ViewDataBinding.<ActivityIntelligentSettingBinding>inflateInternal(inflater, R.layout.activity_intelligent_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Passing attachToRoot true with a non-null root also adds the inflated view to that root.
    return ViewDataBinding.<ActivityIntelligentSettingBinding>inflateInternal(inflater, R.layout.activity_intelligent_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityIntelligentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentSettingBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast succeeds only when the library's binding for the view is of this type, which means
    // the view must be a root of activity_intelligent_setting.
    return (ActivityIntelligentSettingBinding)bind(bindingComponent, view, R.layout.activity_intelligent_setting);
  }
}
