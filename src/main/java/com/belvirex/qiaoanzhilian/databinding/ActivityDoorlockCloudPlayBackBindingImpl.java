/*
 * Connects the doorlock playback layout to its three boolean variables. Construction maps the 37
 * views into the superclass fields, tags the root and invalidates everything. Each setter then ORs
 * one bit into mDirtyFlags and asks for a rebind. executeBindings later takes the flags out under
 * the lock and updates only the views whose mask overlaps them. Every access to mDirtyFlags is
 * synchronized on this binding, so setters may run on a different thread from the pass that
 * consumes them.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * The events list shows when there are events; the play controls while the media controller is up.
 */
public class ActivityDoorlockCloudPlayBackBindingImpl extends ActivityDoorlockCloudPlayBackBinding {

    /**
     * No included layouts are bound, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 36 must match the order of
     * the superclass constructor arguments, and slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_all_iv, 1);
        sViewsWithIds.put(R.id.check_all_tv, 2);
        sViewsWithIds.put(R.id.cloud_ijk_video_view, 3);
        sViewsWithIds.put(R.id.cloud_ijk_video_view1, 4);
        sViewsWithIds.put(R.id.cloud_ijk_video_view1_layout, 5);
        sViewsWithIds.put(R.id.cloud_ijk_video_view_layout, 6);
        sViewsWithIds.put(R.id.date_picker_layout, 7);
        sViewsWithIds.put(R.id.date_picker_tv, 8);
        sViewsWithIds.put(R.id.delete_layout, 9);
        sViewsWithIds.put(R.id.hud_view, 10);
        sViewsWithIds.put(R.id.ijk_video_view_thumb, 11);
        sViewsWithIds.put(R.id.ijk_video_view_thumb1, 12);
        sViewsWithIds.put(R.id.iv_full_screen, 13);
        sViewsWithIds.put(R.id.iv_placeholder, 14);
        sViewsWithIds.put(R.id.iv_replay, 15);
        sViewsWithIds.put(R.id.iv_screen, 16);
        sViewsWithIds.put(R.id.iv_video_play, 17);
        sViewsWithIds.put(R.id.iv_voice, 18);
        sViewsWithIds.put(R.id.layout_screen, 19);
        sViewsWithIds.put(R.id.lin_controller, 20);
        sViewsWithIds.put(R.id.lin_live, 21);
        sViewsWithIds.put(R.id.lock_down_tv, 22);
        sViewsWithIds.put(R.id.lock_up_tv, 23);
        sViewsWithIds.put(R.id.next_day_iv, 24);
        sViewsWithIds.put(R.id.pre_day_iv, 25);
        sViewsWithIds.put(R.id.rcy_event, 26);
        sViewsWithIds.put(R.id.refresh_layout, 27);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 28);
        sViewsWithIds.put(R.id.sb_time, 29);
        sViewsWithIds.put(R.id.select_all_layout, 30);
        sViewsWithIds.put(R.id.select_cancal_tv, 31);
        sViewsWithIds.put(R.id.select_delete_tv, 32);
        sViewsWithIds.put(R.id.tv_duration, 33);
        sViewsWithIds.put(R.id.tv_title, 34);
        sViewsWithIds.put(R.id.tv_title1, 35);
        sViewsWithIds.put(R.id.tv_video_position, 36);
    }

    /**
     * Root LinearLayout, found at bindings[0]; it has no entry in sViewsWithIds, so it is not
     * exposed as a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 37 is the array size: slot 0 for the root plus the 36 mapped ids.
     */
    public ActivityDoorlockCloudPlayBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private ActivityDoorlockCloudPlayBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[3]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TableLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.SeekBar) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            );
        // Clearing the root's tag after mapBindings has read it, then storing this binding on the
        // root with setRootTag, lets a later bind or getBinding on the root return this instance.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass here, so the views reflect the default false values before
        // any setter is called.
        invalidateAll();
    }

    /**
     * Sets, rather than ORs, bit 0x8; that bit lies in all three masks checked in executeBindings
     * (0x9, 0xa, 0xc), so one pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is waiting for executeBindings; the read is locked for the
     * same reason as the writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id and returns false for ids this layout does not declare. The
     * (boolean) cast unboxes, so a null value throws NullPointerException and a non-Boolean value
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hasData == variableId) {
            setHasData((boolean) variable);
        }
        else if (BR.showMediaController == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (BR.fullScreen == variableId) {
            setFullScreen((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value before marking bit 0x1, so the pending pass reads the new value.
     * notifyPropertyChanged alerts any registered property callbacks, and requestRebind schedules
     * executeBindings rather than running it.
     */
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasData);
        super.requestRebind();
    }

    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showMediaController);
        super.requestRebind();
    }

    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fullScreen);
        super.requestRebind();
    }

    /**
     * No observable objects are tracked, since the local field count is 0, so there is never a
     * field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Worked example: after only setShowMediaController(true), dirtyFlags is 0x2. Then 0x2 & 0x9
     * is 0, 0x2 & 0xa is 0x2 and 0x2 & 0xc is 0, so only linController is updated. After
     * invalidateAll, 0x8 matches all three masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and gets its own later pass, instead of having its bit
            // cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        if ((dirtyFlags & 0x9L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rcyEvent, hasData);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8, and
     * either value matches every mask.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): showMediaController
        flag 2 (0x4L): fullScreen
        flag 3 (0x8L): null
    flag mapping end*/
}
