/*
 * Gives callers typed access to the three id-bearing views of
 * R.layout.include_30_days_combo_guide, plus static factories that either inflate that layout or
 * wrap a view already inflated from it. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass fills the final
 * view fields through the protected constructor.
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

/**
 * Binding for include_30_days_combo_guide: its views with ids.
 */
public abstract class Include30DaysComboGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llUpdate30DaysCombo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv30DaysComboContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv30DaysComboTitle;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the
   * implementation passes 0.
   */
  protected Include30DaysComboGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llUpdate30DaysCombo,
      androidx.appcompat.widget.AppCompatTextView tv30DaysComboContent,
      androidx.appcompat.widget.AppCompatTextView tv30DaysComboTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUpdate30DaysCombo = llUpdate30DaysCombo;
    this.tv30DaysComboContent = tv30DaysComboContent;
    this.tv30DaysComboTitle = tv30DaysComboTitle;
  }

  /**
   * A non-null root supplies layout params; with attachToRoot true the inflated tree is also added
   * to root.
   */
  @NonNull
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Include30DaysComboGuideBinding>inflateInternal(inflater, R.layout.include_30_days_combo_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Include30DaysComboGuideBinding>inflateInternal(inflater, R.layout.include_30_days_combo_guide, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static Include30DaysComboGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Include30DaysComboGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to Include30DaysComboGuideBinding, so view is expected to come from
    // include_30_days_combo_guide.
    return (Include30DaysComboGuideBinding)bind(component, view, R.layout.include_30_days_combo_guide);
  }
}
