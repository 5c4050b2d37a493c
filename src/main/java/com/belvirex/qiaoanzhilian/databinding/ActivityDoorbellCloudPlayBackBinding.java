/*
 * Holds typed references to the views with ids in the activity_doorbell_cloud_play_back layout,
 * plus five boolean variables the screen can set and read back. Callers get an instance from one
 * of the static inflate methods, which inflate the layout, or from bind, which wraps a view tree
 * already inflated from it. Both go through ViewDataBinding, which returns the concrete subclass
 * for the layout id. That subclass looks up each view and passes it to the protected constructor
 * here, so every public field is set once and never changes. Subclass setters store the variables,
 * and the getters below return them.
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

/**
 * Binding for activity_doorbell_cloud_play_back: its views with ids, and the variables the screen sets.
 */
public abstract class ActivityDoorbellCloudPlayBackBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor. Its type must match the element with
   * this id in the layout, because the subclass casts the looked-up view to this type before
   * passing it in.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView checkAllIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView checkAllTv;

  /**
   * Typed as the library's own view class, so the element with this id in the layout must be that
   * class or a subclass for the cast to succeed.
   */
  @NonNull
  public final com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView;

  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  @NonNull
  public final android.widget.LinearLayout deleteLayout;

  @NonNull
  public final android.widget.TableLayout hudView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlaceholder;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivReplay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVideoPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoice;

  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  @NonNull
  public final android.widget.LinearLayout linController;

  @NonNull
  public final android.widget.RelativeLayout linLive;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyEvent;

  /**
   * Like the player view, this uses a third-party class, so the layout must declare the same class
   * at this id.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.SeekBar sbTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectCancalTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectDeleteTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView timeAlbumIv;

  @NonNull
  public final android.widget.LinearLayout timeAlbumLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timeAlbumTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFace;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVideoPosition;

  /**
   * The bindable variables are stored by the abstract setters and returned by the getters. Each
   * reads false until its setter is called, because no initializer assigns it.
   */
  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsCowelf;

  /**
   * Arguments come in the same order as the fields and are assigned one to one. The subclass
   * passes them in this order from its bindings array, so adding or reordering a view means
   * changing both lists together. _localFieldCount is the number of observable fields the binding
   * tracks.
   */
  protected ActivityDoorbellCloudPlayBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView checkAllIv,
      androidx.appcompat.widget.AppCompatTextView checkAllTv,
      com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
      android.widget.LinearLayout deleteLayout,
      android.widget.TableLayout hudView,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivPlaceholder,
      androidx.appcompat.widget.AppCompatImageView ivReplay,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      androidx.appcompat.widget.AppCompatImageView ivVideoPlay,
      androidx.appcompat.widget.AppCompatImageView ivVoice,
      android.widget.LinearLayout layoutScreen,
      android.widget.LinearLayout linController,
      android.widget.RelativeLayout linLive,
      android.widget.LinearLayout linScreen,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      androidx.recyclerview.widget.RecyclerView rcyEvent,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.SeekBar sbTime,
      androidx.appcompat.widget.AppCompatTextView selectCancalTv,
      androidx.appcompat.widget.AppCompatTextView selectDeleteTv,
      androidx.appcompat.widget.AppCompatImageView timeAlbumIv,
      android.widget.LinearLayout timeAlbumLayout,
      androidx.appcompat.widget.AppCompatTextView timeAlbumTv,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvDuration,
      androidx.appcompat.widget.AppCompatTextView tvFace,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvVideoPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAllIv = checkAllIv;
    this.checkAllTv = checkAllTv;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.deleteLayout = deleteLayout;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivPlaceholder = ivPlaceholder;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVoice = ivVoice;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linLive = linLive;
    this.linScreen = linScreen;
    this.nextDayIv = nextDayIv;
    this.preDayIv = preDayIv;
    this.rcyEvent = rcyEvent;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.sbTime = sbTime;
    this.selectCancalTv = selectCancalTv;
    this.selectDeleteTv = selectDeleteTv;
    this.timeAlbumIv = timeAlbumIv;
    this.timeAlbumLayout = timeAlbumLayout;
    this.timeAlbumTv = timeAlbumTv;
    this.titleInclude = titleInclude;
    this.tvDeviceShare = tvDeviceShare;
    this.tvDuration = tvDuration;
    this.tvFace = tvFace;
    this.tvTitle = tvTitle;
    this.tvVideoPosition = tvVideoPosition;
  }

  /**
   * Abstract so the layout's subclass decides what a change does. getHasData returns whatever that
   * subclass stored.
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  /**
   * setIsCowelf follows the same pattern: the getter below only reflects what the subclass setter
   * wrote.
   */
  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot false, the parent only supplies
   * layout params, and the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_doorbell_cloud_play_back by resource id, into root or only
    // against it depending on attachToRoot, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating with no parent at hand, for example as a whole activity content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the view is inflated detached, and the root's
    // layout params from the file are not applied.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDoorbellCloudPlayBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the layout id and returns the general ViewDataBinding
    // type, hence the cast.
    return (ActivityDoorbellCloudPlayBackBinding)bind(component, view, R.layout.activity_doorbell_cloud_play_back);
  }
}
