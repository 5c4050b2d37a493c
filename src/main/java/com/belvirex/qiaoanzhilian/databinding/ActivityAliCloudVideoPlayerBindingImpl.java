/*
 * Binds the cloud video player screen's views and three boolean variables, and uses
 * showMediaController and fullScreen to set which controller containers are visible. The static id
 * table and the 31-slot array from mapBindings fill the typed view fields. The constructor then
 * clears the layout tags and schedules a first full rebind. Each setter stores its value, sets a
 * dirty bit under the instance lock and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed; isFavorite is stored but no view
 * reads it here.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityAliCloudVideoPlayerBindingImpl extends ActivityAliCloudVideoPlayerBinding  {

    /**
     * No included layouts, so mapBindings only has to place views found by id and views found by
     * tag into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 5 to 30 come from ids, while
     * slots 0 to 4 hold the root and the bound containers, which are found through their layout
     * tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.return_back, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.rl_cloud_play, 8);
        sViewsWithIds.put(R.id.cloud_player_textureview, 9);
        sViewsWithIds.put(R.id.tx_packageName, 10);
        sViewsWithIds.put(R.id.iv_close_full_screen, 11);
        sViewsWithIds.put(R.id.iv_cloud_play_previous_land, 12);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 13);
        sViewsWithIds.put(R.id.iv_cloud_play_next_land, 14);
        sViewsWithIds.put(R.id.iv_land_screenshot, 15);
        sViewsWithIds.put(R.id.iv_land_download, 16);
        sViewsWithIds.put(R.id.cloud_play_voice, 17);
        sViewsWithIds.put(R.id.cloud_current_time, 18);
        sViewsWithIds.put(R.id.cloud_progress, 19);
        sViewsWithIds.put(R.id.cloud_time_all, 20);
        sViewsWithIds.put(R.id.iv_full_screen, 21);
        sViewsWithIds.put(R.id.ll_default_cloud_button, 22);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 23);
        sViewsWithIds.put(R.id.iv_player_or_pause, 24);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 25);
        sViewsWithIds.put(R.id.rl_shotscreen, 26);
        sViewsWithIds.put(R.id.iv_port_cloud_shotscreen, 27);
        sViewsWithIds.put(R.id.rl_port_download, 28);
        sViewsWithIds.put(R.id.iv_port_download, 29);
        sViewsWithIds.put(R.id.tv_port_download, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView3 are the containers that follow the combined full-screen
     * visibility value; they have no id, so they are reachable only through these fields.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;

    public ActivityAliCloudVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one past the highest slot index used (30), so every entry in sViewsWithIds and the
        // tagged slots 0 to 4 fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityAliCloudVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields because none of the variables is an observable object.
        // Each argument's slot must match that view's entry in sViewsWithIds, or the cast throws
        // or the wrong view is wired to the field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView) bindings[9]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags on the bound views after mapping stops them being treated as binding
        // tags again; setRootTag then stores this binding on the root view.
        this.linController.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings so visibility reflects the default false values before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x8, which both masks in executeBindings include (0xa and 0xe),
                // so a full invalidation refreshes all four bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set on another thread is not
            // missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. A null value throws
        // when unboxed, and a non-Boolean value throws on the cast. Unknown ids return false so
        // the caller knows the variable was not taken.
        if (41 == variableId) {
            setIsFavorite((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFavorite(boolean IsFavorite) {
        // Only stores the value; no dirty bit is set and no rebind is requested, since
        // executeBindings never reads mIsFavorite.
        this.mIsFavorite = IsFavorite;
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            // Bit 0x2 is in both masks, so this setter refreshes linController and the three
            // full-screen containers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xe, so changing fullScreen alone leaves linController
            // untouched and updates only the three containers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked block means a setter that runs during
            // the view updates sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showMediaController = false;
        boolean fullScreenControllerVisible = false;

        showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;

        if ((dirtyFlags & 0xeL) != 0) {
                if (showMediaController) {
                        // Records which branch of the conditional was taken, as flag 4 or 5 in the
                        // mapping below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // True only when both inputs are true. Worked example: showMediaController true and
            // fullScreen false gives false, so linController gets true while the three containers
            // get false.
            fullScreenControllerVisible = (showMediaController) ? (fullScreen) : false;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa is the showMediaController bit (0x2) plus full invalidation (0x8).
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, fullScreenControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, fullScreenControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, fullScreenControllerVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): showMediaController
        flag 2 (0x4L): fullScreen
        flag 3 (0x8L): null
        flag 4 (0x10L): showMediaController ? fullScreen : false
        flag 5 (0x20L): showMediaController ? fullScreen : false
    flag mapping end*/
}
