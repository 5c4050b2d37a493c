/*
 * Declares the typed view holder for the feedback screen layout: one public final field for each
 * view with an id, plus static inflate and bind factories. The constructor fills these fields from
 * views that a subclass maps into slots and passes in a fixed parameter order. The factories route
 * to ViewDataBinding with R.layout.activity_feed_back, passing along either the default
 * DataBindingComponent or the one supplied.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;

/**
 * Abstract because it only declares and stores views; the object that inflate and bind return is a
 * concrete subclass that supplies them.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  /**
   * Each view is a final field set once in the constructor, so callers reach views directly
   * instead of looking them up by id, and the references never change for the life of the binding.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnToOpen;

  @NonNull
  public final RelativeLayout cacheOpenLayout;

  @NonNull
  public final AppCompatEditText describeET;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgTimeArrow;

  @NonNull
  public final AppCompatImageView imgTypeArrow;

  @NonNull
  public final AppCompatImageView imgTypeDeviceArrow;

  @NonNull
  public final AppCompatImageView mSelectImgV;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDescribe;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlLog;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RelativeLayout rlTypeAdviceSelect;

  @NonNull
  public final RelativeLayout rlTypeDevice;

  @NonNull
  public final RelativeLayout rlTypeSelect;

  @NonNull
  public final NonScrollableRecyclerView rvMedia;

  /**
   * Unlike the other fields, this is a nested binding for an included layout rather than a View;
   * the included views are reached through it.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvDescribeCount;

  @NonNull
  public final AppCompatTextView tvDescribeTotal;

  @NonNull
  public final AppCompatTextView tvImage;

  @NonNull
  public final AppCompatTextView tvLog;

  @NonNull
  public final AppCompatTextView tvLogDescribe;

  @NonNull
  public final AppCompatTextView tvMediaCount;

  @NonNull
  public final AppCompatTextView tvMediaTotal;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeSelect;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypeDevice;

  @NonNull
  public final AppCompatTextView tvTypeDeviceSelect;

  @NonNull
  public final AppCompatTextView tvTypeSelect;

  @NonNull
  public final AppCompatTextView tvWarn;

  /**
   * Arguments must arrive in exactly this order, matching the field list; swapping two arguments
   * of the same type, such as two RelativeLayouts, still compiles but wires the wrong view to a
   * field.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, Button btnToOpen, RelativeLayout cacheOpenLayout,
      AppCompatEditText describeET, AppCompatImageView imgClose, AppCompatImageView imgTimeArrow,
      AppCompatImageView imgTypeArrow, AppCompatImageView imgTypeDeviceArrow,
      AppCompatImageView mSelectImgV, RelativeLayout rlBottom, RelativeLayout rlDescribe,
      RelativeLayout rlImage, RelativeLayout rlLog, RelativeLayout rlTime,
      RelativeLayout rlTimeSelect, RelativeLayout rlType, RelativeLayout rlTypeAdviceSelect,
      RelativeLayout rlTypeDevice, RelativeLayout rlTypeSelect,
      NonScrollableRecyclerView rvMedia, TitleIncludeWhiteBinding titleLayout,
      AppCompatTextView tvDescribe, AppCompatTextView tvDescribeCount,
      AppCompatTextView tvDescribeTotal, AppCompatTextView tvImage, AppCompatTextView tvLog,
      AppCompatTextView tvLogDescribe, AppCompatTextView tvMediaCount,
      AppCompatTextView tvMediaTotal, AppCompatTextView tvTime, AppCompatTextView tvTimeSelect,
      AppCompatTextView tvType, AppCompatTextView tvTypeDevice,
      AppCompatTextView tvTypeDeviceSelect, AppCompatTextView tvTypeSelect,
      AppCompatTextView tvWarn) {
    // _localFieldCount tells the base class how many observable fields the subclass will register
    // for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnToOpen = btnToOpen;
    this.cacheOpenLayout = cacheOpenLayout;
    this.describeET = describeET;
    this.imgClose = imgClose;
    this.imgTimeArrow = imgTimeArrow;
    this.imgTypeArrow = imgTypeArrow;
    this.imgTypeDeviceArrow = imgTypeDeviceArrow;
    this.mSelectImgV = mSelectImgV;
    this.rlBottom = rlBottom;
    this.rlDescribe = rlDescribe;
    this.rlImage = rlImage;
    this.rlLog = rlLog;
    this.rlTime = rlTime;
    this.rlTimeSelect = rlTimeSelect;
    this.rlType = rlType;
    this.rlTypeAdviceSelect = rlTypeAdviceSelect;
    this.rlTypeDevice = rlTypeDevice;
    this.rlTypeSelect = rlTypeSelect;
    this.rvMedia = rvMedia;
    this.titleLayout = titleLayout;
    this.tvDescribe = tvDescribe;
    this.tvDescribeCount = tvDescribeCount;
    this.tvDescribeTotal = tvDescribeTotal;
    this.tvImage = tvImage;
    this.tvLog = tvLog;
    this.tvLogDescribe = tvLogDescribe;
    this.tvMediaCount = tvMediaCount;
    this.tvMediaTotal = tvMediaTotal;
    this.tvTime = tvTime;
    this.tvTimeSelect = tvTimeSelect;
    this.tvType = tvType;
    this.tvTypeDevice = tvTypeDevice;
    this.tvTypeDeviceSelect = tvTypeDeviceSelect;
    this.tvTypeSelect = tvTypeSelect;
    this.tvWarn = tvWarn;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new tree is returned unattached even when root is given; root
    // then only supplies layout params.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent container, so the layout root's params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false yields a detached view tree.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one; the view must come from the
   * activity_feed_back layout.
   */
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by R.layout.activity_feed_back, and the cast assumes that
    // binding is an ActivityFeedBackBinding.
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
