/*
 * Binds the item_event_type_popup_list row to a BottomListBean, exposing an icon ImageView as
 * ivIcon, a check ImageView as ivSelect and a name TextView as tvName. It holds the same bean type
 * as the plain bottom popup row, in mBottomListBean, which only a subclass's setBottomListBean
 * writes. Every static inflate and bind overload resolves R.layout.item_event_type_popup_list
 * through ViewDataBinding, with the default component unless a deprecated overload passes one.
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
 * Row of SelectEventTypeListPopup: icon, name and selected state.
 */
public abstract class ItemEventTypePopupListBinding extends ViewDataBinding {
  /**
   * All three view references are final and are assigned once from the constructor arguments.
   */
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * getBottomListBean returns this as stored; it is null until a bean is set.
   */
  @Bindable
  protected com.belvirex.lib_common_ui.bean.BottomListBean mBottomListBean;

  /**
   * The parameter order is icon, check, name, and the subclass must match it when casting its
   * mapped views.
   */
  protected ItemEventTypePopupListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.ImageView ivSelect, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  public abstract void setBottomListBean(@Nullable com.belvirex.lib_common_ui.bean.BottomListBean bottomListBean);

  @Nullable
  public com.belvirex.lib_common_ui.bean.BottomListBean getBottomListBean() {
    return mBottomListBean;
  }

  @NonNull
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false supplies layout params only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEventTypePopupListBinding>inflateInternal(inflater, R.layout.item_event_type_popup_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so no parent layout params apply.
    return ViewDataBinding.<ItemEventTypePopupListBinding>inflateInternal(inflater, R.layout.item_event_type_popup_list, null, false, component);
  }

  public static ItemEventTypePopupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventTypePopupListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing row view and casts the result to this type.
    return (ItemEventTypePopupListBinding)bind(component, view, R.layout.item_event_type_popup_list);
  }
}
