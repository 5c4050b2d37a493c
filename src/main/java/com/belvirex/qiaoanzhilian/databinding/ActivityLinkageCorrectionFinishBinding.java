/*
 * Abstract typed binding for R.layout.activity_linkage_correction_finish. The layout names no
 * child views, so the class holds no view fields and offers only factories. The overloads without
 * a component add DataBindingUtil's default component. The others call
 * ViewDataBinding.inflateInternal or bind with this single layout id.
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

public abstract class ActivityLinkageCorrectionFinishBinding extends ViewDataBinding {
  /**
   * Passes the binding component, root view and number of observed local fields straight to
   * ViewDataBinding; the subclass supplies that number.
   */
  protected ActivityLinkageCorrectionFinishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, LayoutInflater uses root only for layout parameters and does not
    // add the view to it.
    return ViewDataBinding.<ActivityLinkageCorrectionFinishBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityLinkageCorrectionFinishBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_finish, null, false, component);
  }

  public static ActivityLinkageCorrectionFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkageCorrectionFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because bind resolves the binding
    // by this layout id.
    return (ActivityLinkageCorrectionFinishBinding)bind(component, view, R.layout.activity_linkage_correction_finish);
  }
}
