/*
 * Concrete binding for the lock cloud player layout. It maps 31 view slots and drives the
 * visibility of four views from showMediaController. Setting that variable, directly or through
 * setVariable with id 102, records dirty bit 0x1, notifies listeners and schedules a rebind;
 * invalidateAll records bit 0x2. executeBindings takes and clears the flags under the object's
 * monitor. If either bit was set, it passes the current value to ViewAdapter.isVisible for the
 * controller bar, a plain unnamed view, the play/pause layout and the portrait title bar.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockCloudPlayerBindingImpl extends ActivityLockCloudPlayerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null.
        sIncludes = null;
        // Slots 5 to 30 are found by view id. Slots 0 to 4 are the root and four views that the
        // layout marks for binding without an id; the constructor later clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_cloud_live_show, 5);
        sViewsWithIds.put(R.id.line_ijk1, 6);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 7);
        sViewsWithIds.put(R.id.img_bg1, 8);
        sViewsWithIds.put(R.id.line_ijk2, 9);
        sViewsWithIds.put(R.id.cloud_ijkVideoView2, 10);
        sViewsWithIds.put(R.id.img_bg2, 11);
        sViewsWithIds.put(R.id.msg_detail_layout, 12);
        sViewsWithIds.put(R.id.tx_alarm_type, 13);
        sViewsWithIds.put(R.id.tx_time, 14);
        sViewsWithIds.put(R.id.tx_name, 15);
        sViewsWithIds.put(R.id.return_back, 16);
        sViewsWithIds.put(R.id.title_tv, 17);
        sViewsWithIds.put(R.id.iv_voice, 18);
        sViewsWithIds.put(R.id.tv_video_position, 19);
        sViewsWithIds.put(R.id.sb_time, 20);
        sViewsWithIds.put(R.id.tv_duration, 21);
        sViewsWithIds.put(R.id.hud_view, 22);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 23);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 24);
        sViewsWithIds.put(R.id.player_or_pause_fl, 25);
        sViewsWithIds.put(R.id.iv_player_or_pause, 26);
        sViewsWithIds.put(R.id.iv_replay, 27);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 28);
        sViewsWithIds.put(R.id.download_iv, 29);
        sViewsWithIds.put(R.id.snapshot_iv, 30);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;

    public ActivityLockCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots, because the highest index used is 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityLockCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[23]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[7]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.TableLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.SeekBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags mapBindings used to locate these views once they are mapped. mboundView1
        // has no public field; it is kept privately because executeBindings sets its visibility.
        this.linController.setTag(null);
        this.llPlayer.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.playerOrPauseLayout.setTag(null);
        this.titlePortraitRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit. It replaces any pending bits, and executeBindings handles it
                // like a change to showMediaController because its mask 0x3 covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 102 is the same id passed to notifyPropertyChanged; other ids return false. A null value
        // throws NullPointerException on unboxing.
        if (102 == variableId) {
            setShowMediaController((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            // Marks the variable dirty before requesting the rebind, so the scheduled
            // executeBindings sees bit 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        // The rebind is scheduled rather than run at once. Several setter calls before it runs
        // therefore produce one pass that uses the last value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter call during the
            // visibility updates leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all four views receive the same value.
        boolean showMediaController = mShowMediaController;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, showMediaController);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.playerOrPauseLayout, showMediaController);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.titlePortraitRl, showMediaController);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
