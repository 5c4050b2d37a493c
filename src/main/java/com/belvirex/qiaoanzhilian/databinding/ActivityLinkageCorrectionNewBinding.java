/*
 * Abstract typed binding for R.layout.activity_linkage_correction_new. It holds final references
 * to the layout's views plus a nested TitleIncludeWhiteBinding for the included header. It
 * declares one bindable variable, liveEnable: the setter is abstract and left to the concrete
 * subclass, while the getter here just reads mLiveEnable. Callers get an instance through the
 * inflate or bind factories. These all reach ViewDataBinding.inflateInternal or bind with this
 * layout id, adding DataBindingUtil's default component when the caller passes none.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLinkageCorrectionNewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ballSquareIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView confirmTv;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView gun1Tv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView gun2Tv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView gunSquareIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView gunSquareIv2;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivPlayerThumb;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivPlayerThumb2;

  /**
   * A nested binding for an included layout rather than a View; its views are reached through its
   * own fields or getRoot().
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.widget.FrameLayout linLiveContent;

  @NonNull
  public final android.widget.FrameLayout linLiveContent2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView linkageCorrectionLoadingIv;

  @NonNull
  public final android.widget.LinearLayout loadingLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView progressBarTv;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor2;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView viewLinkageGuidanceTv;

  /**
   * Backing value for the bindable liveEnable variable; it holds Java's default false until
   * something stores another value.
   */
  @Bindable
  protected boolean mLiveEnable;

  /**
   * Parameters follow alphabetical field order. Several share the type AppCompatTextView,
   * AppCompatImageView or SoftMonitor, so swapping two of them would still compile and silently
   * mix up fields.
   */
  protected ActivityLinkageCorrectionNewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ballSquareIv, androidx.appcompat.widget.AppCompatTextView confirmTv, android.widget.LinearLayout contentLayout, androidx.appcompat.widget.AppCompatTextView gun1Tv, androidx.appcompat.widget.AppCompatTextView gun2Tv, androidx.appcompat.widget.AppCompatImageView gunSquareIv, androidx.appcompat.widget.AppCompatImageView gunSquareIv2, com.makeramen.roundedimageview.RoundedImageView ivPlayerThumb, com.makeramen.roundedimageview.RoundedImageView ivPlayerThumb2, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead, android.widget.FrameLayout linLiveContent, android.widget.FrameLayout linLiveContent2, androidx.appcompat.widget.AppCompatImageView linkageCorrectionLoadingIv, android.widget.LinearLayout loadingLayout, androidx.appcompat.widget.AppCompatTextView progressBarTv, com.belvirex.p2p.view.SoftMonitor softMonitor, com.belvirex.p2p.view.SoftMonitor softMonitor2, com.belvirex.p2p.view.SoftMonitor softMonitor3, androidx.appcompat.widget.AppCompatTextView viewLinkageGuidanceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ballSquareIv = ballSquareIv;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.gun1Tv = gun1Tv;
    this.gun2Tv = gun2Tv;
    this.gunSquareIv = gunSquareIv;
    this.gunSquareIv2 = gunSquareIv2;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.layoutHead = layoutHead;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linkageCorrectionLoadingIv = linkageCorrectionLoadingIv;
    this.loadingLayout = loadingLayout;
    this.progressBarTv = progressBarTv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.viewLinkageGuidanceTv = viewLinkageGuidanceTv;
  }

  /**
   * getLiveEnable reads mLiveEnable, so a value passed here shows up through the getter only if
   * the subclass stores it there.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  @NonNull
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to root.
    return ViewDataBinding.<ActivityLinkageCorrectionNewBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityLinkageCorrectionNewBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_new, null, false, component);
  }

  public static ActivityLinkageCorrectionNewBinding bind(@NonNull View view) {
    // Delegates with the default component for views inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkageCorrectionNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if view is the root of activity_linkage_correction_new.
    return (ActivityLinkageCorrectionNewBinding)bind(component, view, R.layout.activity_linkage_correction_new);
  }
}
