/*
 * Declares the typed view fields and factory methods for the lock cloud player layout,
 * R.layout.activity_lock_cloud_player. Each field holds one view from the inflated tree and is set
 * once through the protected constructor by the concrete subclass, so callers reach views
 * directly. Every inflate and bind path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id; the shorter overloads fill in DataBindingUtil's
 * default component. showMediaController is the one bindable variable, and its setter is left to
 * the subclass, which decides when views refresh.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

public abstract class ActivityLockCloudPlayerBinding extends ViewDataBinding {
    /**
     * Public, final view references. They are assigned once in the constructor and stay tied to
     * the same inflated views for the binding's life.
     */
    @NonNull
    public final CircleProgress cameraPlayerCircleProgress;
    @NonNull
    public final IjkVideoView cloudIjkVideoView;
    @NonNull
    public final IjkVideoView cloudIjkVideoView2;
    @NonNull
    public final AppCompatImageView downloadIv;
    @NonNull
    public final TableLayout hudView;
    @NonNull
    public final AppCompatImageView imgBg1;
    @NonNull
    public final AppCompatImageView imgBg2;
    @NonNull
    public final AppCompatImageView ivCloudPlayNext;
    @NonNull
    public final AppCompatImageView ivCloudPlayPrevious;
    @NonNull
    public final AppCompatImageView ivPlayerOrPause;
    @NonNull
    public final AppCompatImageView ivReplay;
    @NonNull
    public final AppCompatImageView ivVoice;
    @NonNull
    public final LinearLayoutCompat linController;
    @NonNull
    public final RelativeLayout lineIjk1;
    @NonNull
    public final ConfigurableFrameLayout lineIjk2;
    @NonNull
    public final LinearLayout llPlayer;
    @NonNull
    public final LinearLayoutCompat msgDetailLayout;
    @NonNull
    public final FrameLayout playerOrPauseFl;
    @NonNull
    public final RelativeLayout playerOrPauseLayout;
    @NonNull
    public final ImageView returnBack;
    @NonNull
    public final RelativeLayout rlCloudLiveShow;
    @NonNull
    public final SeekBar sbTime;
    @NonNull
    public final AppCompatImageView snapshotIv;
    @NonNull
    public final ConstraintLayout titlePortraitRl;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final AppCompatTextView tvDuration;
    @NonNull
    public final AppCompatTextView tvVideoPosition;
    @NonNull
    public final TextView txAlarmType;
    @NonNull
    public final TextView txName;
    @NonNull
    public final TextView txTime;
    /**
     * Backing value for the bindable variable. The subclass setter writes it and the subclass's
     * binding pass reads it; getShowMediaController only returns it.
     */
    @Bindable
    protected boolean mShowMediaController;

    /**
     * Called only by a subclass that has already pulled the views from the inflated tree in this
     * parameter order. Swapping two arguments of the same type still compiles but binds the wrong
     * view.
     */
    protected ActivityLockCloudPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleProgress cameraPlayerCircleProgress, IjkVideoView cloudIjkVideoView,
        IjkVideoView cloudIjkVideoView2, AppCompatImageView downloadIv, TableLayout hudView,
        AppCompatImageView imgBg1, AppCompatImageView imgBg2, AppCompatImageView ivCloudPlayNext,
        AppCompatImageView ivCloudPlayPrevious, AppCompatImageView ivPlayerOrPause,
        AppCompatImageView ivReplay, AppCompatImageView ivVoice, LinearLayoutCompat linController,
        RelativeLayout lineIjk1, ConfigurableFrameLayout lineIjk2, LinearLayout llPlayer,
        LinearLayoutCompat msgDetailLayout, FrameLayout playerOrPauseFl,
        RelativeLayout playerOrPauseLayout, ImageView returnBack, RelativeLayout rlCloudLiveShow,
        SeekBar sbTime, AppCompatImageView snapshotIv, ConstraintLayout titlePortraitRl,
        TextView titleTv, AppCompatTextView tvDuration, AppCompatTextView tvVideoPosition,
        TextView txAlarmType, TextView txName, TextView txTime) {
        // _localFieldCount is how many observable fields the subclass tracks; the parent sizes its
        // listener storage from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
        this.cloudIjkVideoView = cloudIjkVideoView;
        this.cloudIjkVideoView2 = cloudIjkVideoView2;
        this.downloadIv = downloadIv;
        this.hudView = hudView;
        this.imgBg1 = imgBg1;
        this.imgBg2 = imgBg2;
        this.ivCloudPlayNext = ivCloudPlayNext;
        this.ivCloudPlayPrevious = ivCloudPlayPrevious;
        this.ivPlayerOrPause = ivPlayerOrPause;
        this.ivReplay = ivReplay;
        this.ivVoice = ivVoice;
        this.linController = linController;
        this.lineIjk1 = lineIjk1;
        this.lineIjk2 = lineIjk2;
        this.llPlayer = llPlayer;
        this.msgDetailLayout = msgDetailLayout;
        this.playerOrPauseFl = playerOrPauseFl;
        this.playerOrPauseLayout = playerOrPauseLayout;
        this.returnBack = returnBack;
        this.rlCloudLiveShow = rlCloudLiveShow;
        this.sbTime = sbTime;
        this.snapshotIv = snapshotIv;
        this.titlePortraitRl = titlePortraitRl;
        this.titleTv = titleTv;
        this.tvDuration = tvDuration;
        this.tvVideoPosition = tvVideoPosition;
        this.txAlarmType = txAlarmType;
        this.txName = txName;
        this.txTime = txTime;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind.
     */
    public abstract void setShowMediaController(boolean showMediaController);
    public boolean getShowMediaController() {
        return mShowMediaController;
    }

    /**
     * Uses the default binding component. When attachToRoot is true the new views are added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityLockCloudPlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The fixed layout id makes inflateInternal build this binding type. The other inflate
     * overloads delegate here or to the parentless variant below.
     */
    @NonNull
    @Deprecated
    public static ActivityLockCloudPlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLockCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_cloud_player, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root view is not attached and gets no layout parameters
     * from a container.
     */
    @NonNull
    public static ActivityLockCloudPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLockCloudPlayerBinding inflate(LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLockCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_cloud_player, null, false, component);
    }
    /**
     * Binds an already inflated view, which must be the root of activity_lock_cloud_player because
     * the result is cast to this type.
     */
    public static ActivityLockCloudPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLockCloudPlayerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the layout id resolves to this binding type.
        return (ActivityLockCloudPlayerBinding)bind(component, view, R.layout.activity_lock_cloud_player);
    }
}
