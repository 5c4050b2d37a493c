/*
 * Declares the typed base binding for the lock intelligent-algorithm layout, which holds three
 * detection rows, their three paired views and the main container as final fields. The static
 * inflate overloads use the default component when none is given and inflate
 * activity_lock_intelligent_algorithm through ViewDataBinding. The bind overloads wrap a view that
 * was already inflated from that layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockIntelligentAlgorithmBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llChildDetection;

  @NonNull
  public final LinearLayout llPackageDetection;

  @NonNull
  public final LinearLayout llPeopleDetection;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final View vChildDetection;

  @NonNull
  public final View vPackageDetection;

  @NonNull
  public final View vPeopleDetection;

  /**
   * Only the generated subclass calls this, passing the views that mapBindings found. Each field
   * is set once here.
   */
  protected ActivityLockIntelligentAlgorithmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llChildDetection, LinearLayout llPackageDetection,
      LinearLayout llPeopleDetection, LinearLayoutCompat main, View vChildDetection,
      View vPackageDetection, View vPeopleDetection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChildDetection = llChildDetection;
    this.llPackageDetection = llPackageDetection;
    this.llPeopleDetection = llPeopleDetection;
    this.main = main;
    this.vChildDetection = vChildDetection;
    this.vPackageDetection = vPackageDetection;
    this.vPeopleDetection = vPeopleDetection;
  }

  @NonNull
  public static ActivityLockIntelligentAlgorithmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockIntelligentAlgorithmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and optionally attaches it.
    return ViewDataBinding.<ActivityLockIntelligentAlgorithmBinding>inflateInternal(inflater, R.layout.activity_lock_intelligent_algorithm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockIntelligentAlgorithmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockIntelligentAlgorithmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityLockIntelligentAlgorithmBinding>inflateInternal(inflater, R.layout.activity_lock_intelligent_algorithm, null, false, component);
  }

  /**
   * The view must come from activity_lock_intelligent_algorithm, because bind looks up the binding
   * for that layout id.
   */
  public static ActivityLockIntelligentAlgorithmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockIntelligentAlgorithmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the layout id resolves to this binding type.
    return (ActivityLockIntelligentAlgorithmBinding)bind(component, view, R.layout.activity_lock_intelligent_algorithm);
  }
}
