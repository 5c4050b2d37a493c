/*
 * Typed handle for fragment_diagnosis_bounded_devices, holding a FrameLayout container, two text
 * views, several plain background views, two image views and one bindable boolean,
 * mSelectedOnline. The constructor stores the views passed in by the subclass. The getter returns
 * the stored boolean, while the setter is left to the concrete binding. The static inflate and
 * bind methods resolve through ViewDataBinding with this layout id, using the default binding
 * component when none is passed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class FragmentDiagnosisBoundedDevicesBinding extends ViewDataBinding {

  @Bindable
  protected boolean mSelectedOnline;
  public final FrameLayout flContainer;
  public final View topBg;
  public final AppCompatTextView tvOffline;
  public final AppCompatTextView tvOnline;
  public final View viewBg;
  public final View viewLeft;
  public final AppCompatImageView viewLeftSelected;
  public final View viewRight;
  public final AppCompatImageView viewRightSelected;
  /**
   * Every view field is final and assigned once here from the subclass's mapped views, so these
   * references never change for the life of the binding.
   */
  protected FragmentDiagnosisBoundedDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, View topBg, AppCompatTextView tvOffline,
      AppCompatTextView tvOnline, View viewBg, View viewLeft, AppCompatImageView viewLeftSelected,
      View viewRight, AppCompatImageView viewRightSelected) {
    super(_bindingComponent, _root, _localFieldCount );
    this.flContainer = flContainer;
    this.topBg = topBg;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.viewBg = viewBg;
    this.viewLeft = viewLeft;
    this.viewLeftSelected = viewLeftSelected;
    this.viewRight = viewRight;
    this.viewRightSelected = viewRightSelected;
  }
  /**
   * Returns the stored value only; no view state is read.
   */
  public boolean getSelectedOnline() {
    return this.mSelectedOnline;
  }
  /**
   * Declared abstract, so every concrete binding of this layout must supply this setter.
   */
  public abstract void setSelectedOnline(boolean selectedOnline);

  /**
   * When attachToRoot is true the inflated views are added to root; when false, root is used only
   * for layout params.
   */
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diagnosis_bounded_devices, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent.
   */
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisBoundedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diagnosis_bounded_devices, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static FragmentDiagnosisBoundedDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight to ViewDataBinding.bind, and the result is cast to this type.
   */
  @Deprecated
  public static FragmentDiagnosisBoundedDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDiagnosisBoundedDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_bounded_devices);
  }
}
