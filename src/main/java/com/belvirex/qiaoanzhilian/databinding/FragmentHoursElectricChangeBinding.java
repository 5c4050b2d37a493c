/*
 * Declares the data-binding class for the fragment_hours_electric_change layout, which holds two
 * MPAndroidChart LineChart views and four text views. It declares no bindable variables, so it
 * only exposes the views and the static inflate and bind methods. Overloads without a component
 * pass DataBindingUtil's default component on to the matching overload.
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

import com.github.mikephil.charting.charts.LineChart;
import com.belvirex.qiaoanzhilian.R;

public abstract class FragmentHoursElectricChangeBinding extends ViewDataBinding {
  @NonNull
  public final LineChart dayLevelLineChart;

  @NonNull
  public final AppCompatTextView tvBatteryLevel;

  @NonNull
  public final AppCompatTextView tvNoBatteryData;

  @NonNull
  public final AppCompatTextView tvNoWakeupData;

  @NonNull
  public final AppCompatTextView tvWakeUpTime;

  @NonNull
  public final LineChart wakeUpTimeLineChart;

  /**
   * Only stores the views passed in; with no variables there are no setters, and callers fill the
   * charts and texts through these fields.
   */
  protected FragmentHoursElectricChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineChart dayLevelLineChart, AppCompatTextView tvBatteryLevel,
      AppCompatTextView tvNoBatteryData, AppCompatTextView tvNoWakeupData,
      AppCompatTextView tvWakeUpTime, LineChart wakeUpTimeLineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayLevelLineChart = dayLevelLineChart;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvNoBatteryData = tvNoBatteryData;
    this.tvNoWakeupData = tvNoWakeupData;
    this.tvWakeUpTime = tvWakeUpTime;
    this.wakeUpTimeLineChart = wakeUpTimeLineChart;
  }

  /**
   * The root is the parent only when attachToRoot is true; otherwise it only supplies layout
   * parameters for the inflated root.
   */
  @NonNull
  public static FragmentHoursElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHoursElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHoursElectricChangeBinding>inflateInternal(inflater, R.layout.fragment_hours_electric_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHoursElectricChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  @Deprecated
  public static FragmentHoursElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHoursElectricChangeBinding>inflateInternal(inflater, R.layout.fragment_hours_electric_change, null, false, component);
  }

  /**
   * Binds an existing view inflated from fragment_hours_electric_change instead of inflating a new
   * one.
   */
  public static FragmentHoursElectricChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHoursElectricChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHoursElectricChangeBinding)bind(component, view, R.layout.fragment_hours_electric_change);
  }
}
