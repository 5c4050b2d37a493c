/*
 * Declares the typed handle for the activity_buy_twecall_layout screen, with one public final
 * field per view that has an id, each set once by the constructor. Static factories create
 * instances. The inflate overloads all end in ViewDataBinding.inflateInternal with that layout
 * resource, and the bind overloads wrap a view that is already inflated. The concrete subclass
 * supplies the views in a fixed argument order. No variables are declared, so callers can read the
 * fields right after inflate or bind with nothing to set first.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityBuyTwecallLayoutBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned once in the constructor, so each keeps pointing at the same view
   * for the binding's lifetime. The subclass's id table gives every one of them a slot, which is
   * what the NonNull marking relies on.
   */
  @NonNull
  public final AppCompatImageView agreeSwitchView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView btnBuyTv;

  @NonNull
  public final AppCompatImageView cameraIv;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final AppCompatImageView ivReturnBack;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatImageView topIv;

  @NonNull
  public final AppCompatTextView tvAgreeCloud;

  @NonNull
  public final AppCompatTextView tvBuyTwecallConfirm;

  @NonNull
  public final AppCompatTextView tvBuyTwecallDeviceName;

  @NonNull
  public final AppCompatTextView tvCloudCause;

  @NonNull
  public final AppCompatTextView tvTwecallDescribe;

  @NonNull
  public final AppCompatTextView tvTwecallDescribe2;

  @NonNull
  public final AppCompatTextView tvTwecallDescribe3;

  @NonNull
  public final AppCompatTextView tvTwecallTitle;

  @NonNull
  public final AppCompatTextView tvTwecallTitle2;

  @NonNull
  public final AppCompatTextView tvTwecallTitle3;

  @NonNull
  public final AppCompatTextView tvUseageTwecall;

  /**
   * The view arguments are positional: a subclass that swaps two views of the same type still
   * compiles but wires each field to the wrong view. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected ActivityBuyTwecallLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView agreeSwitchView, ConstraintLayout bottomLayout,
      AppCompatTextView btnBuyTv, AppCompatImageView cameraIv, ConstraintLayout cameraLayout,
      AppCompatImageView ivReturnBack, ScrollView scrollView2, AppCompatTextView textView3,
      AppCompatImageView topIv, AppCompatTextView tvAgreeCloud,
      AppCompatTextView tvBuyTwecallConfirm, AppCompatTextView tvBuyTwecallDeviceName,
      AppCompatTextView tvCloudCause, AppCompatTextView tvTwecallDescribe,
      AppCompatTextView tvTwecallDescribe2, AppCompatTextView tvTwecallDescribe3,
      AppCompatTextView tvTwecallTitle, AppCompatTextView tvTwecallTitle2,
      AppCompatTextView tvTwecallTitle3, AppCompatTextView tvUseageTwecall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeSwitchView = agreeSwitchView;
    this.bottomLayout = bottomLayout;
    this.btnBuyTv = btnBuyTv;
    this.cameraIv = cameraIv;
    this.cameraLayout = cameraLayout;
    this.ivReturnBack = ivReturnBack;
    this.scrollView2 = scrollView2;
    this.textView3 = textView3;
    this.topIv = topIv;
    this.tvAgreeCloud = tvAgreeCloud;
    this.tvBuyTwecallConfirm = tvBuyTwecallConfirm;
    this.tvBuyTwecallDeviceName = tvBuyTwecallDeviceName;
    this.tvCloudCause = tvCloudCause;
    this.tvTwecallDescribe = tvTwecallDescribe;
    this.tvTwecallDescribe2 = tvTwecallDescribe2;
    this.tvTwecallDescribe3 = tvTwecallDescribe3;
    this.tvTwecallTitle = tvTwecallTitle;
    this.tvTwecallTitle2 = tvTwecallTitle2;
    this.tvTwecallTitle3 = tvTwecallTitle3;
    this.tvUseageTwecall = tvUseageTwecall;
  }

  @NonNull
  public static ActivityBuyTwecallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload using DataBindingUtil's default component, so callers
    // need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBuyTwecallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root as its child. Root may be null,
    // in which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyTwecallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in one of the two inflateInternal calls, both using
    // R.layout.activity_buy_twecall_layout.
    return ViewDataBinding.<ActivityBuyTwecallLayoutBinding>inflateInternal(inflater, R.layout.activity_buy_twecall_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBuyTwecallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result has no parent and the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivityBuyTwecallLayoutBinding>inflateInternal(inflater, R.layout.activity_buy_twecall_layout, null, false, component);
  }

  public static ActivityBuyTwecallLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example by setContentView; uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuyTwecallLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_buy_twecall_layout, the layout id passed to the
    // base bind.
    return (ActivityBuyTwecallLayoutBinding)bind(component, view, R.layout.activity_buy_twecall_layout);
  }
}
