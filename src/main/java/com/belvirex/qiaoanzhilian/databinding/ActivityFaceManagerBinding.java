/*
 * Declares the typed holder for the activity_face_manager layout: final references to fourteen
 * views, four @Bindable booleans with getters, and static factories that inflate or bind that
 * layout. The setters are abstract, so a subclass decides how each value reaches the views. This
 * class only stores the view references and exposes the current values.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFaceManagerBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final FrameLayout layoutDelete;

  @NonNull
  public final LinearLayout loadFailPageLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView refreshPageTv;

  @NonNull
  public final RecyclerView rvFace;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAddFace;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvDel;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * The four bindable values start as false until a setter runs, and each getter returns its field
   * as it is.
   */
  @Bindable
  protected boolean mNoData;

  @Bindable
  protected boolean mIsEdit;

  @Bindable
  protected boolean mEnableDelete;

  @Bindable
  protected boolean mNetworkError;

  /**
   * Receives views that a subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected ActivityFaceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView ivClose, AppCompatImageView ivEdit,
      AppCompatImageView ivNoData, FrameLayout layoutDelete, LinearLayout loadFailPageLayout,
      SmartRefreshLayout refresh, AppCompatTextView refreshPageTv, RecyclerView rvFace,
      TitleBar titleBar, AppCompatTextView tvAddFace, AppCompatTextView tvAll,
      AppCompatTextView tvDel, AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.ivNoData = ivNoData;
    this.layoutDelete = layoutDelete;
    this.loadFailPageLayout = loadFailPageLayout;
    this.refresh = refresh;
    this.refreshPageTv = refreshPageTv;
    this.rvFace = rvFace;
    this.titleBar = titleBar;
    this.tvAddFace = tvAddFace;
    this.tvAll = tvAll;
    this.tvDel = tvDel;
    this.tvTips = tvTips;
  }

  /**
   * An implementation must store the value in mNoData and request a rebind for getNoData and the
   * views to reflect it.
   */
  public abstract void setNoData(boolean noData);

  public boolean getNoData() {
    return mNoData;
  }

  public abstract void setIsEdit(boolean isEdit);

  public boolean getIsEdit() {
    return mIsEdit;
  }

  public abstract void setEnableDelete(boolean enableDelete);

  public boolean getEnableDelete() {
    return mEnableDelete;
  }

  public abstract void setNetworkError(boolean networkError);

  public boolean getNetworkError() {
    return mNetworkError;
  }

  /**
   * Uses the default component and inflates with no parent and attachToRoot false, so the caller
   * must attach the returned root itself.
   */
  @NonNull
  public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceManagerBinding>inflateInternal(inflater, R.layout.activity_face_manager, null, false, component);
  }

  /**
   * With attachToRoot true the inflated view is added to root; when root is given, it also
   * supplies the layout params.
   */
  @NonNull
  public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceManagerBinding>inflateInternal(inflater, R.layout.activity_face_manager, root, attachToRoot, component);
  }

  /**
   * Returns the binding for a view inflated from activity_face_manager, using the default
   * component.
   */
  @NonNull
  public static ActivityFaceManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id along with the view; the cast assumes the view really was inflated from
   * activity_face_manager.
   */
  @Deprecated
  public static ActivityFaceManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFaceManagerBinding)bind(component, view, R.layout.activity_face_manager);
  }
}
