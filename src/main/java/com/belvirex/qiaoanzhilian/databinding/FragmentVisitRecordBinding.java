/*
 * Holds the views of the visit record layout. These are a ConstraintLayout with an arrow image and
 * a device-name text, a SmartRefreshLayout with a RecyclerView, and a no-data container with its
 * text. The static factories inflate or bind R.layout.fragment_visit_record. The shorter overloads
 * pass DataBindingUtil's default component to the deprecated overloads. No variables are declared,
 * so callers set content and visibility on these fields themselves.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class FragmentVisitRecordBinding extends ViewDataBinding {
  /**
   * Holds imgArrow and tvDeviceName in the layout; it is kept as a field so callers can attach
   * listeners or change its state.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSelectBody;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgArrow;

  /**
   * Shown or hidden by callers, since the binding declares no flag for it.
   */
  @NonNull
  public final android.widget.LinearLayout mNoDataLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mNoDataTV;

  /**
   * Gets its adapter and layout manager from callers; nothing here sets them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDeviceName;

  /**
   * The seven views arrive already cast from the subclass's slot array, in this parameter order; a
   * slot mismatch shows up as ClassCastException when the subclass is constructed.
   */
  protected FragmentVisitRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clSelectBody, androidx.appcompat.widget.AppCompatImageView imgArrow, android.widget.LinearLayout mNoDataLayout, androidx.appcompat.widget.AppCompatTextView mNoDataTV, androidx.recyclerview.widget.RecyclerView mRecyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout, androidx.appcompat.widget.AppCompatTextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectBody = clSelectBody;
    this.imgArrow = imgArrow;
    this.mNoDataLayout = mNoDataLayout;
    this.mNoDataTV = mNoDataTV;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static FragmentVisitRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated view.
    return ViewDataBinding.<FragmentVisitRecordBinding>inflateInternal(inflater, R.layout.fragment_visit_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVisitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVisitRecordBinding>inflateInternal(inflater, R.layout.fragment_visit_record, null, false, component);
  }

  public static FragmentVisitRecordBinding bind(@NonNull View view) {
    // The view must be the root of fragment_visit_record; bind casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVisitRecordBinding)bind(component, view, R.layout.fragment_visit_record);
  }
}
