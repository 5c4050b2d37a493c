/*
 * Holds a typed reference to every view with an id in activity_doorlock_cloud_play_back, plus
 * three bindable booleans that drive parts of it. Activity code uses these fields instead of
 * findViewById. The static inflate and bind methods are the only entry points: they pass the
 * layout id to ViewDataBinding, which creates a concrete subclass such as
 * ActivityDoorlockCloudPlayBackBindingImpl and fills these fields through the protected
 * constructor. Setters are abstract, while the getters here just read the protected fields.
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
 * Abstract, so callers depend only on the view fields and the bindable accessors, and the subclass
 * owns the dirty-flag bookkeeping and the code that pushes the booleans into views.
 */
public abstract class ActivityDoorlockCloudPlayBackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView checkAllIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView checkAllTv;

  @NonNull
  public final com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView;

  @NonNull
  public final com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView1;

  @NonNull
  public final android.widget.FrameLayout cloudIjkVideoView1Layout;

  @NonNull
  public final android.widget.FrameLayout cloudIjkVideoViewLayout;

  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  @NonNull
  public final android.widget.LinearLayout deleteLayout;

  @NonNull
  public final android.widget.TableLayout hudView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ijkVideoViewThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ijkVideoViewThumb1;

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
  public final androidx.appcompat.widget.AppCompatTextView lockDownTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lockUpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  /**
   * rcyEvent, linController and ivFullScreen are the only views that the Impl's executeBindings
   * writes, from hasData, showMediaController and fullScreen respectively; every other field here
   * is left to activity code.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyEvent;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlCloudLiveShow;

  @NonNull
  public final android.widget.SeekBar sbTime;

  @NonNull
  public final android.widget.LinearLayout selectAllLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectCancalTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectDeleteTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVideoPosition;

  /**
   * Backing value for hasData, false until a setter runs; the subclass writes it in setHasData and
   * reads it during executeBindings.
   */
  @Bindable
  protected boolean mHasData;

  /**
   * Backing value for showMediaController, written and read the same way under its own dirty bit.
   */
  @Bindable
  protected boolean mShowMediaController;

  /**
   * Backing value for fullScreen; a change reaches ivFullScreen only on the next binding pass, not
   * when the field is assigned.
   */
  @Bindable
  protected boolean mFullScreen;

  /**
   * The parameter order is a contract with the subclass, which passes bindings[1] through
   * bindings[36] in exactly this sequence; reordering either side would cast views to the wrong
   * field types. _localFieldCount goes to ViewDataBinding as the number of observed fields, and
   * the subclass passes 0.
   */
  protected ActivityDoorlockCloudPlayBackBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView checkAllIv, androidx.appcompat.widget.AppCompatTextView checkAllTv, com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView, com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView1, android.widget.FrameLayout cloudIjkVideoView1Layout, android.widget.FrameLayout cloudIjkVideoViewLayout, android.widget.LinearLayout datePickerLayout, androidx.appcompat.widget.AppCompatTextView datePickerTv, android.widget.LinearLayout deleteLayout, android.widget.TableLayout hudView, androidx.appcompat.widget.AppCompatImageView ijkVideoViewThumb, androidx.appcompat.widget.AppCompatImageView ijkVideoViewThumb1, androidx.appcompat.widget.AppCompatImageView ivFullScreen, androidx.appcompat.widget.AppCompatImageView ivPlaceholder, androidx.appcompat.widget.AppCompatImageView ivReplay, androidx.appcompat.widget.AppCompatImageView ivScreen, androidx.appcompat.widget.AppCompatImageView ivVideoPlay, androidx.appcompat.widget.AppCompatImageView ivVoice, android.widget.LinearLayout layoutScreen, android.widget.LinearLayout linController, android.widget.RelativeLayout linLive, androidx.appcompat.widget.AppCompatTextView lockDownTv, androidx.appcompat.widget.AppCompatTextView lockUpTv, androidx.appcompat.widget.AppCompatImageView nextDayIv, androidx.appcompat.widget.AppCompatImageView preDayIv, androidx.recyclerview.widget.RecyclerView rcyEvent, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.RelativeLayout rlCloudLiveShow, android.widget.SeekBar sbTime, android.widget.LinearLayout selectAllLayout, androidx.appcompat.widget.AppCompatTextView selectCancalTv, androidx.appcompat.widget.AppCompatTextView selectDeleteTv, androidx.appcompat.widget.AppCompatTextView tvDuration, androidx.appcompat.widget.AppCompatTextView tvTitle, androidx.appcompat.widget.AppCompatTextView tvTitle1, androidx.appcompat.widget.AppCompatTextView tvVideoPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAllIv = checkAllIv;
    this.checkAllTv = checkAllTv;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.cloudIjkVideoView1 = cloudIjkVideoView1;
    this.cloudIjkVideoView1Layout = cloudIjkVideoView1Layout;
    this.cloudIjkVideoViewLayout = cloudIjkVideoViewLayout;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.deleteLayout = deleteLayout;
    this.hudView = hudView;
    this.ijkVideoViewThumb = ijkVideoViewThumb;
    this.ijkVideoViewThumb1 = ijkVideoViewThumb1;
    this.ivFullScreen = ivFullScreen;
    this.ivPlaceholder = ivPlaceholder;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVoice = ivVoice;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linLive = linLive;
    this.lockDownTv = lockDownTv;
    this.lockUpTv = lockUpTv;
    this.nextDayIv = nextDayIv;
    this.preDayIv = preDayIv;
    this.rcyEvent = rcyEvent;
    this.refreshLayout = refreshLayout;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.sbTime = sbTime;
    this.selectAllLayout = selectAllLayout;
    this.selectCancalTv = selectCancalTv;
    this.selectDeleteTv = selectDeleteTv;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVideoPosition = tvVideoPosition;
  }

  /**
   * The subclass implements this by storing the value, marking dirty bit 0x1, calling
   * notifyPropertyChanged and requesting a rebind, so the view update is deferred rather than
   * immediate.
   */
  public abstract void setHasData(boolean hasData);

  /**
   * Returns the stored field, which reflects the last setter call at once, even before the views
   * have been rebound.
   */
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

  /**
   * Inflates with the default DataBindingComponent. When attachToRoot is true the root view is
   * added to root; when it is false, root only supplies layout params.
   */
  @NonNull
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller supply the component; the layout id fixes which layout
   * is inflated, and inflateInternal returns the result typed as this binding.
   */
  @NonNull
  @Deprecated
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorlockCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorlock_cloud_play_back, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place getRoot() itself, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorlockCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorlockCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorlock_cloud_play_back, null, false, component);
  }

  /**
   * Binds a root view already inflated from activity_doorlock_cloud_play_back, using the default
   * component.
   */
  public static ActivityDoorlockCloudPlayBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorlockCloudPlayBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout id, because bind selects the binding
    // class by that id.
    return (ActivityDoorlockCloudPlayBackBinding)bind(component, view, R.layout.activity_doorlock_cloud_play_back);
  }
}
