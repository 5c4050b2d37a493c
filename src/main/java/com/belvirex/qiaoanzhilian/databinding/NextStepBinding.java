/*
 * Supplies inflate and bind factories for R.layout.fragment_next_step. That layout exposes no
 * views with ids, so the type has no view fields. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads do the
 * inflation or wrapping with the layout id.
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

public abstract class NextStepBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the implementation passes 0 local fields.
   */
  protected NextStepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NextStepBinding>inflateInternal(inflater, R.layout.fragment_next_step, root, attachToRoot, component);
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NextStepBinding>inflateInternal(inflater, R.layout.fragment_next_step, null, false, component);
  }

  /**
   * The result is cast to NextStepBinding, so view is expected to come from fragment_next_step.
   */
  public static NextStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (NextStepBinding)bind(component, view, R.layout.fragment_next_step);
  }
}
