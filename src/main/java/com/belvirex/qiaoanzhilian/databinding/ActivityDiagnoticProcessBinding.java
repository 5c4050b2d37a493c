/*
 * Holds typed references to the views of the activity_diagnotic_process layout, including a title
 * bar, six code text views, duration and time views, and the views whose visibility follows the
 * state, plus one bindable int, status. setStatus is left to the subclass, which stores the value
 * and schedules the visibility updates; getStatus only reads the stored value. The static inflate
 * and bind methods follow the same pattern as the other bindings: overloads without a component
 * supply the default one, then ViewDataBinding is called with this layout's resource id.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityDiagnoticProcessBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final View bgDuration;

  public final AppCompatImageView ivDiagnostic;

  public final AppCompatImageView ivEdit;

  public final AppCompatImageView ivWaiting;

  public final TitleBar titleBar;

  public final AppCompatTextView tvAuthCode;

  public final AppCompatTextView tvCloseDiagnosis;

  public final AppCompatTextView tvCode1;

  public final AppCompatTextView tvCode2;

  public final AppCompatTextView tvCode3;

  public final AppCompatTextView tvCode4;

  public final AppCompatTextView tvCode5;

  public final AppCompatTextView tvCode6;

  public final AppCompatTextView tvDiagnosisTip;

  public final AppCompatTextView tvDuration;

  public final AppCompatTextView tvIllustrate;

  public final AppCompatTextView tvIllustrateDetail;

  public final AppCompatTextView tvOpenDiagnosis;

  public final AppCompatTextView tvTime;

  public final AppCompatTextView tvWaitingTips;

  /**
   * Bindable status property. The subclass compares it with 0, 1 and 2 to choose which views are
   * visible, and any other value makes every one of those checks false.
   */
  @Bindable
  protected int mStatus;

  /**
   * Receives the mapped views from the subclass, which passes a local field count of 0 because no
   * observable objects are tracked. Status changes arrive through setStatus instead.
   */
  protected ActivityDiagnoticProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, View bgDuration, AppCompatImageView ivDiagnostic,
      AppCompatImageView ivEdit, AppCompatImageView ivWaiting, TitleBar titleBar,
      AppCompatTextView tvAuthCode, AppCompatTextView tvCloseDiagnosis, AppCompatTextView tvCode1,
      AppCompatTextView tvCode2, AppCompatTextView tvCode3, AppCompatTextView tvCode4,
      AppCompatTextView tvCode5, AppCompatTextView tvCode6, AppCompatTextView tvDiagnosisTip,
      AppCompatTextView tvDuration, AppCompatTextView tvIllustrate,
      AppCompatTextView tvIllustrateDetail, AppCompatTextView tvOpenDiagnosis,
      AppCompatTextView tvTime, AppCompatTextView tvWaitingTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bgDuration = bgDuration;
    this.ivDiagnostic = ivDiagnostic;
    this.ivEdit = ivEdit;
    this.ivWaiting = ivWaiting;
    this.titleBar = titleBar;
    this.tvAuthCode = tvAuthCode;
    this.tvCloseDiagnosis = tvCloseDiagnosis;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvDiagnosisTip = tvDiagnosisTip;
    this.tvDuration = tvDuration;
    this.tvIllustrate = tvIllustrate;
    this.tvIllustrateDetail = tvIllustrateDetail;
    this.tvOpenDiagnosis = tvOpenDiagnosis;
    this.tvTime = tvTime;
    this.tvWaitingTips = tvWaitingTips;
  }

  /**
   * Writing mStatus directly would not mark the binding dirty. The implementation of this setter
   * stores the value, sets a dirty flag and schedules a rebind.
   */
  public abstract void setStatus(int status);

  /**
   * Returns the last stored value, which is 0 until setStatus is called.
   */
  public int getStatus() {
    return mStatus;
  }

  @NonNull
  public static ActivityDiagnoticProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Root is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiagnoticProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that takes a parent ends here, with this layout's resource id.
    return ViewDataBinding.<ActivityDiagnoticProcessBinding>inflateInternal(inflater, R.layout.activity_diagnotic_process, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiagnoticProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiagnoticProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiagnoticProcessBinding>inflateInternal(inflater, R.layout.activity_diagnotic_process, null, false, component);
  }

  public static ActivityDiagnoticProcessBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiagnoticProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view is expected to be the root of an
    // activity_diagnotic_process layout.
    return (ActivityDiagnoticProcessBinding)bind(component, view, R.layout.activity_diagnotic_process);
  }
}
