/*
 * Holds direct references to the views of activity_simple_cloud_player and the four boolean
 * variables its layout binds, and offers static factories that inflate or bind that layout. The
 * concrete subclass calls the constructor with the views it mapped and implements the four
 * abstract setters. Those setters write the protected @Bindable fields that the getters read back.
 * The factories without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated ones, so every path ends in inflateInternal or bind with this layout's
 * id.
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
 * Binding for activity_simple_cloud_player: the views its ActivitySimpleCloudPlayerBindingImpl maps, and the variables the layout binds to.
 */
public abstract class ActivitySimpleCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.lib_common_ui.view.CircleProgress cameraPlayerCircleProgress;

  /**
   * Typed as the IjkVideoView from lib_video, so callers reach that class's methods directly
   * without a cast.
   */
  @NonNull
  public final com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView;

  @NonNull
  public final android.widget.TableLayout hudView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  /**
   * This field and ivCloudPlayNextLand are separate views, as are the other pairs ending in Land,
   * so each view must be updated on its own.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayNextLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayPreviousLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFavorite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandDownload;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandFavorite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandScreenshot;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPortCloudShotscreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPortDownload;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoice;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linController;

  /**
   * The RelativeLayout fields are containers rather than single images, so hiding one also hides
   * everything inside it.
   */
  @NonNull
  public final android.widget.RelativeLayout llDefaultCloudButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlCloudLiveShow;

  @NonNull
  public final android.widget.RelativeLayout rlFavorite;

  @NonNull
  public final android.widget.RelativeLayout rlPortDownload;

  @NonNull
  public final android.widget.RelativeLayout rlShotscreen;

  /**
   * This is a plain SeekBar; nothing in this class sets its range or listener.
   */
  @NonNull
  public final android.widget.SeekBar sbTime;

  @NonNull
  public final android.widget.LinearLayout titlePortraitRl;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPortDownload;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVideoPosition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPackageName;

  @Bindable
  protected boolean mIsFavorite;

  /**
   * False until setShowMediaController runs.
   */
  @Bindable
  protected boolean mShowMediaController;

  /**
   * False until setFullScreen runs.
   */
  @Bindable
  protected boolean mFullScreen;

  /**
   * False until setIsPlay runs.
   */
  @Bindable
  protected boolean mIsPlay;

  /**
   * Parameter order must match the order in which the subclass passes its mapped views. With many
   * AppCompatImageView arguments in a row, a swap still compiles but attaches the wrong view to a
   * field.
   */
  protected ActivitySimpleCloudPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.lib_common_ui.view.CircleProgress cameraPlayerCircleProgress,
      com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView,
      android.widget.TableLayout hudView,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayNext,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayNextLand,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayPrevious,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayPreviousLand,
      androidx.appcompat.widget.AppCompatImageView ivFavorite,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivLandDownload,
      androidx.appcompat.widget.AppCompatImageView ivLandFavorite,
      androidx.appcompat.widget.AppCompatImageView ivLandScreenshot,
      androidx.appcompat.widget.AppCompatImageView ivPlayerOrPause,
      androidx.appcompat.widget.AppCompatImageView ivPlayerOrPauseLand,
      androidx.appcompat.widget.AppCompatImageView ivPortCloudShotscreen,
      androidx.appcompat.widget.AppCompatImageView ivPortDownload,
      androidx.appcompat.widget.AppCompatImageView ivVoice,
      androidx.appcompat.widget.LinearLayoutCompat linController,
      android.widget.RelativeLayout llDefaultCloudButton,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlCloudLiveShow,
      android.widget.RelativeLayout rlFavorite,
      android.widget.RelativeLayout rlPortDownload,
      android.widget.RelativeLayout rlShotscreen,
      android.widget.SeekBar sbTime,
      android.widget.LinearLayout titlePortraitRl,
      androidx.appcompat.widget.AppCompatTextView titleTv,
      androidx.appcompat.widget.AppCompatTextView tvDuration,
      androidx.appcompat.widget.AppCompatTextView tvPortDownload,
      androidx.appcompat.widget.AppCompatTextView tvVideoPosition,
      androidx.appcompat.widget.AppCompatTextView txPackageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFavorite = ivFavorite;
    this.ivFullScreen = ivFullScreen;
    this.ivLandDownload = ivLandDownload;
    this.ivLandFavorite = ivLandFavorite;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.ivPortCloudShotscreen = ivPortCloudShotscreen;
    this.ivPortDownload = ivPortDownload;
    this.ivVoice = ivVoice;
    this.linController = linController;
    this.llDefaultCloudButton = llDefaultCloudButton;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.rlFavorite = rlFavorite;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.sbTime = sbTime;
    this.titlePortraitRl = titlePortraitRl;
    this.titleTv = titleTv;
    this.tvDuration = tvDuration;
    this.tvPortDownload = tvPortDownload;
    this.tvVideoPosition = tvVideoPosition;
    this.txPackageName = txPackageName;
  }

  /**
   * Implemented by the subclass; the matching getter only reads mIsFavorite and does no binding
   * work.
   */
  public abstract void setIsFavorite(boolean isFavorite);

  /**
   * Reads the field directly, and no pending bindings are executed first.
   */
  public boolean getIsFavorite() {
    return mIsFavorite;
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
   * Implemented by the subclass; getIsPlay returns the stored mIsPlay without touching the views.
   */
  public abstract void setIsPlay(boolean isPlay);

  public boolean getIsPlay() {
    return mIsPlay;
  }

  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added here. root only supplies layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_simple_cloud_player and returns its binding; the component
    // is passed through as a plain Object.
    return ViewDataBinding.<ActivitySimpleCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_simple_cloud_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached and layout parameters on its
    // root element are not resolved against a container.
    return ViewDataBinding.<ActivitySimpleCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_simple_cloud_player, null, false, component);
  }

  public static ActivitySimpleCloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleCloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, because the cast relies on bind returning the matching
    // binding class.
    return (ActivitySimpleCloudPlayerBinding)bind(component, view, R.layout.activity_simple_cloud_player);
  }
}
