/*
 * Gives typed access to the two id-bearing views of activity_edit_grouping_name, the
 * etGroupingName EditText and the functionTv TextView. Its inflate and bind entry points pass that
 * layout id to ViewDataBinding. The layout declares no bindable variables, so there are no setters
 * or getters.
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

public abstract class ActivityEditGroupingNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etGroupingName;

  @NonNull
  public final android.widget.TextView functionTv;

  /**
   * The arguments must stay in the order in which the subclass passes bindings[1] and bindings[2].
   */
  protected ActivityEditGroupingNameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etGroupingName, android.widget.TextView functionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGroupingName = etGroupingName;
    this.functionTv = functionTv;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditGroupingNameBinding>inflateInternal(inflater, R.layout.activity_edit_grouping_name, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditGroupingNameBinding>inflateInternal(inflater, R.layout.activity_edit_grouping_name, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_edit_grouping_name; the cast in the two-argument
   * form depends on that layout id.
   */
  public static ActivityEditGroupingNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditGroupingNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditGroupingNameBinding)bind(component, view, R.layout.activity_edit_grouping_name);
  }
}
