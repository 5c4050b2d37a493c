/*
 * Holds three views of the login record layout: a ListView and two LinearLayout containers whose
 * names suggest the list and the no-data message. The static factories inflate or bind
 * R.layout.fragment_login_record. The shorter overloads pass DataBindingUtil's default component
 * to the deprecated overloads that take one. No variables are declared, so callers work with the
 * views directly.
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

public abstract class FragmentLoginRecordBinding extends ViewDataBinding {
  /**
   * Found by id and fixed for the life of the binding, like the other two fields.
   */
  @NonNull
  public final android.widget.LinearLayout linListview;

  @NonNull
  public final android.widget.LinearLayout linNoData;

  @NonNull
  public final android.widget.ListView listview;

  /**
   * The views arrive already cast from the subclass's mapped slots 1 to 3.
   */
  protected FragmentLoginRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linListview, android.widget.LinearLayout linNoData, android.widget.ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linListview = linListview;
    this.linNoData = linNoData;
    this.listview = listview;
  }

  @NonNull
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing root with attachToRoot false still gives the inflated view layout params from root.
    return ViewDataBinding.<FragmentLoginRecordBinding>inflateInternal(inflater, R.layout.fragment_login_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginRecordBinding>inflateInternal(inflater, R.layout.fragment_login_record, null, false, component);
  }

  /**
   * The view must be this layout's root; bind casts the result to this type.
   */
  public static FragmentLoginRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginRecordBinding)bind(component, view, R.layout.fragment_login_record);
  }
}
