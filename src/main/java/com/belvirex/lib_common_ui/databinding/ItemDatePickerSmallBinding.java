/*
 * Binds the item_date_picker_small day cell to a DayInfo, with the same shape as the regular day
 * cell but a different layout resource. tvDay is the only exposed view, and mDateBean holds the
 * current value, which only the subclass's setDateBean writes. The static inflate and bind
 * overloads all pass R.layout.item_date_picker_small to ViewDataBinding, with DataBindingUtil's
 * default component unless one is supplied.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * One day cell of the small DatePickerView.
 */
public abstract class ItemDatePickerSmallBinding extends ViewDataBinding {
  /**
   * Set once from the inflated layout and never replaced.
   */
  @NonNull
  public final android.widget.TextView tvDay;

  /**
   * Returned directly by getDateBean; it stays null until a value is set.
   */
  @Bindable
  protected com.belvirex.lib_common_ui.view.datepicker.DayInfo mDateBean;

  protected ItemDatePickerSmallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
  }

  public abstract void setDateBean(@Nullable com.belvirex.lib_common_ui.view.datepicker.DayInfo dateBean);

  @Nullable
  public com.belvirex.lib_common_ui.view.datepicker.DayInfo getDateBean() {
    return mDateBean;
  }

  @NonNull
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the cell that parent's layout params without
    // adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDatePickerSmallBinding>inflateInternal(inflater, R.layout.item_date_picker_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and no parent layout params.
    return ViewDataBinding.<ItemDatePickerSmallBinding>inflateInternal(inflater, R.layout.item_date_picker_small, null, false, component);
  }

  public static ItemDatePickerSmallBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDatePickerSmallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDatePickerSmallBinding)bind(component, view, R.layout.item_date_picker_small);
  }
}
