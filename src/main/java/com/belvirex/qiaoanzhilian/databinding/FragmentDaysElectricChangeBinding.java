/*
 * Typed handle for fragment_days_electric_change, which holds two bar charts, each paired with a
 * title text view and a no-data text view. The abstract class stores the six views passed in by
 * its subclass. Its static inflate and bind entry points all resolve through ViewDataBinding with
 * this layout id, using the default binding component when none is passed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.belvirex.qiaoanzhilian.R;

public abstract class FragmentDaysElectricChangeBinding extends ViewDataBinding {

  public final BarChart dayLevelBarChart;
  public final AppCompatTextView tvBatteryLevel;
  public final AppCompatTextView tvNoBatteryData;
  public final AppCompatTextView tvNoWakeupData;
  public final AppCompatTextView tvWakeUpTime;
  public final BarChart wakeUpTimeBarChart;
  /**
   * Views arrive in alphabetical field order, not layout order. The subclass picks the matching
   * slot for each, so dayLevelBarChart comes first although it is slot 2.
   */
  protected FragmentDaysElectricChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChart dayLevelBarChart, AppCompatTextView tvBatteryLevel,
      AppCompatTextView tvNoBatteryData, AppCompatTextView tvNoWakeupData,
      AppCompatTextView tvWakeUpTime, BarChart wakeUpTimeBarChart) {
    super(_bindingComponent, _root, _localFieldCount );
    this.dayLevelBarChart = dayLevelBarChart;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvNoBatteryData = tvNoBatteryData;
    this.tvNoWakeupData = tvNoWakeupData;
    this.tvWakeUpTime = tvWakeUpTime;
    this.wakeUpTimeBarChart = wakeUpTimeBarChart;
  }

  /**
   * With attachToRoot false and a non-null root, the root only supplies layout params and the view
   * is not added.
   */
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_days_electric_change, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is not attached anywhere.
   */
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_days_electric_change, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast in the overload below assumes the
   * view really comes from fragment_days_electric_change.
   */
  public static FragmentDaysElectricChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDaysElectricChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDaysElectricChangeBinding)bind(component, view, R.layout.fragment_days_electric_change);
  }
}
