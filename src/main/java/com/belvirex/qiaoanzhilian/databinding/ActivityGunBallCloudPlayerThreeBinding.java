/*
 * Binds the activity_gun_ball_cloud_player_three layout to this binding type. It keeps final
 * references to the layout's views (three IjkVideoView players, control icons, guide overlay,
 * title bar) and ten bindable boolean state fields. Each field is written by a setter the concrete
 * subclass supplies and read back by a plain getter. Callers get an instance from a static inflate
 * overload, which builds the view tree, or from bind, which attaches to a tree that already
 * exists. Once an instance exists, they drive the UI only through the setters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Abstract so the subclass can own the dirty-flag bookkeeping and the executeBindings pass, while
 * callers program against this type.
 */
public abstract class ActivityGunBallCloudPlayerThreeBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor and never change, so a reference taken
   * here stays valid for the binding's lifetime.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ScrollView cameraScrollLayout;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final AppCompatImageView collectIv;

  @NonNull
  public final AppCompatImageView cowelfIv;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RelativeLayout guideLayout1;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final IjkVideoView ijkVideoView2;

  @NonNull
  public final IjkVideoView ijkVideoView3;

  @NonNull
  public final AppCompatImageView imgBg2;

  @NonNull
  public final AppCompatImageView imgBg3;

  @NonNull
  public final AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final RelativeLayout linLiveContent2;

  @NonNull
  public final RelativeLayout lineIjk1;

  @NonNull
  public final ConfigurableFrameLayout lineIjk2;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The bindable state is protected so subclass setters can write it directly. All ten fields
   * start false until a setter or setVariable assigns them.
   */
  @Bindable
  protected boolean mIsTimeAlum;

  @Bindable
  protected boolean mIsDownloadEnable;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mIsShowCollect;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIsBackUp;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsPlay;

  @Bindable
  protected boolean mIsCollect;

  /**
   * The subclass resolves every view from its bindings array and passes it in by position, so the
   * argument order must match the field list exactly. _localFieldCount tells the base class how
   * many observable fields it tracks; the subclass passes 0.
   */
  protected ActivityGunBallCloudPlayerThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, ScrollView cameraScrollLayout,
      CircleProgress circleProgress, AppCompatImageView collectIv, AppCompatImageView cowelfIv,
      AppCompatImageView guideIv, RelativeLayout guideLayout1, AppCompatTextView guideTv1,
      TableLayout hudView, IjkVideoView ijkVideoView, IjkVideoView ijkVideoView2,
      IjkVideoView ijkVideoView3, AppCompatImageView imgBg2, AppCompatImageView imgBg3,
      AppCompatImageView ivCloudPlayNext, AppCompatImageView ivCloudPlayPrevious,
      AppCompatImageView ivPlayerOrPause, AppCompatImageView ivPlayerOrPauseLand,
      RelativeLayout linLiveContent2, RelativeLayout lineIjk1, ConfigurableFrameLayout lineIjk2,
      AppCompatImageView returnBack, RelativeLayout rlPlayer, ConstraintLayout titleInclude,
      AppCompatTextView tvTitle) {
    // The base constructor has to run first; only after it returns can the view references be
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cameraScrollLayout = cameraScrollLayout;
    this.circleProgress = circleProgress;
    this.collectIv = collectIv;
    this.cowelfIv = cowelfIv;
    this.guideIv = guideIv;
    this.guideLayout1 = guideLayout1;
    this.guideTv1 = guideTv1;
    this.hudView = hudView;
    this.ijkVideoView = ijkVideoView;
    this.ijkVideoView2 = ijkVideoView2;
    this.ijkVideoView3 = ijkVideoView3;
    this.imgBg2 = imgBg2;
    this.imgBg3 = imgBg3;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.linLiveContent2 = linLiveContent2;
    this.lineIjk1 = lineIjk1;
    this.lineIjk2 = lineIjk2;
    this.returnBack = returnBack;
    this.rlPlayer = rlPlayer;
    this.titleInclude = titleInclude;
    this.tvTitle = tvTitle;
  }

  /**
   * Each setter is abstract; the subclass decides whether a change marks a dirty bit and schedules
   * a rebind or only stores the value.
   */
  public abstract void setIsTimeAlum(boolean isTimeAlum);

  /**
   * Returns the last value stored by setIsTimeAlum or setVariable, not anything read back from the
   * views.
   */
  public boolean getIsTimeAlum() {
    return mIsTimeAlum;
  }

  public abstract void setIsDownloadEnable(boolean isDownloadEnable);

  public boolean getIsDownloadEnable() {
    return mIsDownloadEnable;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setIsShowCollect(boolean isShowCollect);

  public boolean getIsShowCollect() {
    return mIsShowCollect;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIsBackUp(boolean isBackUp);

  public boolean getIsBackUp() {
    return mIsBackUp;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsPlay(boolean isPlay);

  public boolean getIsPlay() {
    return mIsPlay;
  }

  public abstract void setIsCollect(boolean isCollect);

  public boolean getIsCollect() {
    return mIsCollect;
  }

  /**
   * Uses the application-wide default binding component, so callers need no component of their
   * own.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload, so both paths end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout resource into root, attaching only if attachToRoot is
   * true, and returns the binding created for the resulting tree.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallCloudPlayerThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller must place the returned root view
   * itself, for example via setContentView.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so layout parameters from any parent are not applied to the root.
    return ViewDataBinding.<ActivityGunBallCloudPlayerThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; it uses the default component just as the
   * inflate overloads do.
   */
  public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the base class produces the binding for this layout. The cast
    // holds only when the view was inflated from it.
    return (ActivityGunBallCloudPlayerThreeBinding)bind(component, view, R.layout.activity_gun_ball_cloud_player_three);
  }
}
