/*
 * Provides the concrete binding for activity_doorbell_cloud_play_back. The constructor walks the
 * inflated tree once with mapBindings, which fills an array using the slot numbers in
 * sViewsWithIds. It then casts each slot to the field type the superclass expects. No view
 * property depends on a variable, so the cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears a flag and never writes to a view. The five variable setters just store
 * values for the superclass getters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * activity_doorbell_cloud_play_back: no view property is bound to an expression; the views are found by id.
 */
public class ActivityDoorbellCloudPlayBackBindingImpl extends ActivityDoorbellCloudPlayBackBinding {

    /**
     * Null because the tree is mapped with no included-layout bindings. Every view, titleInclude
     * too, is reached by its id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots start at 1 because slot 0
        // holds the layout root, and every number must be unique and below the count passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_all_iv, 1);
        sViewsWithIds.put(R.id.check_all_tv, 2);
        sViewsWithIds.put(R.id.cloud_ijk_video_view, 3);
        sViewsWithIds.put(R.id.date_picker_layout, 4);
        sViewsWithIds.put(R.id.date_picker_tv, 5);
        sViewsWithIds.put(R.id.delete_layout, 6);
        sViewsWithIds.put(R.id.hud_view, 7);
        sViewsWithIds.put(R.id.iv_close_full_screen, 8);
        sViewsWithIds.put(R.id.iv_device_setting, 9);
        sViewsWithIds.put(R.id.iv_full_screen, 10);
        sViewsWithIds.put(R.id.iv_placeholder, 11);
        sViewsWithIds.put(R.id.iv_replay, 12);
        sViewsWithIds.put(R.id.iv_screen, 13);
        sViewsWithIds.put(R.id.iv_video_play, 14);
        sViewsWithIds.put(R.id.iv_voice, 15);
        sViewsWithIds.put(R.id.layout_screen, 16);
        sViewsWithIds.put(R.id.lin_controller, 17);
        sViewsWithIds.put(R.id.lin_live, 18);
        sViewsWithIds.put(R.id.lin_screen, 19);
        sViewsWithIds.put(R.id.next_day_iv, 20);
        sViewsWithIds.put(R.id.pre_day_iv, 21);
        sViewsWithIds.put(R.id.rcy_event, 22);
        sViewsWithIds.put(R.id.refresh_layout, 23);
        sViewsWithIds.put(R.id.return_back, 24);
        sViewsWithIds.put(R.id.sb_time, 25);
        sViewsWithIds.put(R.id.select_cancal_tv, 26);
        sViewsWithIds.put(R.id.select_delete_tv, 27);
        sViewsWithIds.put(R.id.time_album_iv, 28);
        sViewsWithIds.put(R.id.time_album_layout, 29);
        sViewsWithIds.put(R.id.time_album_tv, 30);
        sViewsWithIds.put(R.id.title_include, 31);
        sViewsWithIds.put(R.id.tv_device_share, 32);
        sViewsWithIds.put(R.id.tv_duration, 33);
        sViewsWithIds.put(R.id.tv_face, 34);
        sViewsWithIds.put(R.id.tv_title, 35);
        sViewsWithIds.put(R.id.tv_video_position, 36);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDoorbellCloudPlayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size: the root in slot 0 plus the 36 id slots 1 to 36. A slot whose id
        // is not found in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private ActivityDoorbellCloudPlayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot n becomes the nth view argument, so bindings[1] is checkAllIv and bindings[36] is
        // tvVideoPosition. The 0 says no observable fields are tracked, which matches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TableLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.SeekBar) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            );
        // The root comes from slot 0 and is cast to LinearLayout, so the layout's top element must
        // be one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root for mapping. setRootTag then stores this
        // binding on the root, so a later bind on the same view can find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, so hasPendingBindings is true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit stands for the whole layout, since no expression needs its own flag.
            // The assignment replaces any earlier value rather than adding to it.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind queues executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due. With no child bindings there is
            // nothing else to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false reports that variableId was not consumed, whatever value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable of this layout has a BR id.
        return false;
    }

    /**
     * No flag is set and no rebind is requested, so a change never reaches the views.
     */
    @Override
    public void setHasData(boolean HasData) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mHasData = HasData;
    }

    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mShowMediaController = ShowMediaController;
    }

    @Override
    public void setFullScreen(boolean FullScreen) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mFullScreen = FullScreen;
    }

    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mIsSelfDevice = IsSelfDevice;
    }

    @Override
    public void setIsCowelf(boolean IsCowelf) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mIsCowelf = IsCowelf;
    }

    /**
     * Always false because the constructor passed 0 observable fields, so no field change can mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, under the same lock invalidateAll uses. With nothing bound there
        // are no view writes to make.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after the superclass constructor returns but before the constructor
     * body. invalidateAll therefore replaces the all-ones value with 0x1 before anything else
     * reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
