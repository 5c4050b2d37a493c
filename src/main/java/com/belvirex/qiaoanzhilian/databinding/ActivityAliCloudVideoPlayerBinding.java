/*
 * Declares the typed holder for activity_ali_cloud_video_player. It has twenty-seven view fields
 * covering the texture view, seek bar, time labels, portrait and landscape control icons and the
 * title bar, plus three @Bindable booleans. The subclass constructor sets the view fields once.
 * The booleans live in protected fields, are read back through plain getters and are written
 * through abstract setters that a subclass must implement. All static inflate and bind overloads
 * resolve the same layout id, and the short forms supply DataBindingUtil's default component.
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

public abstract class ActivityAliCloudVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cloudCurrentTime;

  @NonNull
  public final android.widget.ImageView cloudPlayVoice;

  /**
   * This field is typed as the library's ZoomableTextureView, so the element at its slot must be
   * that class, or the subclass's cast fails during construction.
   */
  @NonNull
  public final com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView cloudPlayerTextureview;

  @NonNull
  public final android.widget.SeekBar cloudProgress;

  @NonNull
  public final android.widget.TextView cloudTimeAll;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  /**
   * Portrait controls and their Land-suffixed counterparts are separate fields, such as
   * ivCloudPlayNext and ivCloudPlayNextLand. Changing one view does not change the other.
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
  public final android.widget.ImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandDownload;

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
  public final android.widget.LinearLayout linController;

  /**
   * Despite its prefix, llDefaultCloudButton is typed as a RelativeLayout, not a LinearLayout.
   */
  @NonNull
  public final android.widget.RelativeLayout llDefaultCloudButton;

  @NonNull
  public final android.widget.ImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlCloudPlay;

  @NonNull
  public final android.widget.RelativeLayout rlPortDownload;

  @NonNull
  public final android.widget.RelativeLayout rlShotscreen;

  @NonNull
  public final android.widget.RelativeLayout rlTitle;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPortDownload;

  @NonNull
  public final android.widget.TextView txPackageName;

  /**
   * All three bindable fields start as false, Java's default for boolean, and their getters return
   * them unchanged. Only a subclass writes them, through the abstract setters.
   */
  @Bindable
  protected boolean mIsFavorite;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mFullScreen;

  /**
   * Assignment is purely positional: the 27 views are stored in declaration order, and the base
   * class receives only the component, the root and the local field count.
   */
  protected ActivityAliCloudVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cloudCurrentTime, android.widget.ImageView cloudPlayVoice, com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView cloudPlayerTextureview, android.widget.SeekBar cloudProgress, android.widget.TextView cloudTimeAll, androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen, androidx.appcompat.widget.AppCompatImageView ivCloudPlayNext, androidx.appcompat.widget.AppCompatImageView ivCloudPlayNextLand, androidx.appcompat.widget.AppCompatImageView ivCloudPlayPrevious, androidx.appcompat.widget.AppCompatImageView ivCloudPlayPreviousLand, android.widget.ImageView ivFullScreen, androidx.appcompat.widget.AppCompatImageView ivLandDownload, androidx.appcompat.widget.AppCompatImageView ivLandScreenshot, androidx.appcompat.widget.AppCompatImageView ivPlayerOrPause, androidx.appcompat.widget.AppCompatImageView ivPlayerOrPauseLand, androidx.appcompat.widget.AppCompatImageView ivPortCloudShotscreen, androidx.appcompat.widget.AppCompatImageView ivPortDownload, android.widget.LinearLayout linController, android.widget.RelativeLayout llDefaultCloudButton, android.widget.ImageView returnBack, android.widget.RelativeLayout rlCloudPlay, android.widget.RelativeLayout rlPortDownload, android.widget.RelativeLayout rlShotscreen, android.widget.RelativeLayout rlTitle, android.widget.TextView titleTv, androidx.appcompat.widget.AppCompatTextView tvPortDownload, android.widget.TextView txPackageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudCurrentTime = cloudCurrentTime;
    this.cloudPlayVoice = cloudPlayVoice;
    this.cloudPlayerTextureview = cloudPlayerTextureview;
    this.cloudProgress = cloudProgress;
    this.cloudTimeAll = cloudTimeAll;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFullScreen = ivFullScreen;
    this.ivLandDownload = ivLandDownload;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.ivPortCloudShotscreen = ivPortCloudShotscreen;
    this.ivPortDownload = ivPortDownload;
    this.linController = linController;
    this.llDefaultCloudButton = llDefaultCloudButton;
    this.returnBack = returnBack;
    this.rlCloudPlay = rlCloudPlay;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.rlTitle = rlTitle;
    this.titleTv = titleTv;
    this.tvPortDownload = tvPortDownload;
    this.txPackageName = txPackageName;
  }

  /**
   * The setter is abstract, so each concrete binding decides how a new value reaches the views.
   * Writing mIsFavorite directly bypasses whatever that setter does.
   */
  public abstract void setIsFavorite(boolean isFavorite);

  public boolean getIsFavorite() {
    return mIsFavorite;
  }

  /**
   * Like setIsFavorite, this setter is left to the subclass. getShowMediaController only reads
   * back the stored field.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  /**
   * setFullScreen is implemented by the subclass. getFullScreen reports the last value stored in
   * mFullScreen, which is false before any call.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  @NonNull
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the default component. When attachToRoot is true, the root is added to
    // root and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAliCloudVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_ali_cloud_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ActivityAliCloudVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_ali_cloud_video_player, null, false, component);
  }

  public static ActivityAliCloudVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_ali_cloud_video_player for this cast to succeed.
    return (ActivityAliCloudVideoPlayerBinding)bind(component, view, R.layout.activity_ali_cloud_video_player);
  }
}
