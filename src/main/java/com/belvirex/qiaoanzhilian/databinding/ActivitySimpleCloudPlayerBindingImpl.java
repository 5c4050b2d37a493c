/*
 * Connects a video playback screen's layout to four boolean variables: favorite, show controller,
 * full screen and playing. Those variables drive the selected state of two icons and the
 * visibility of five views. Each setter stores its value, sets one dirty bit (0x1 favorite, 0x2
 * controller, 0x4 full screen, 0x8 playing), notifies listeners and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * mask has a set bit. invalidateAll sets 0x10, which every mask contains, so the next pass
 * refreshes everything.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivitySimpleCloudPlayerBindingImpl extends ActivitySimpleCloudPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array, covering slots 8 to 36. Slots 0 to 7 are
        // absent here, so mapBindings finds those views by their binding tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_portrait_rl, 8);
        sViewsWithIds.put(R.id.return_back, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 11);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 12);
        sViewsWithIds.put(R.id.hud_view, 13);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 14);
        sViewsWithIds.put(R.id.tx_packageName, 15);
        sViewsWithIds.put(R.id.iv_close_full_screen, 16);
        sViewsWithIds.put(R.id.iv_cloud_play_previous_land, 17);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 18);
        sViewsWithIds.put(R.id.iv_cloud_play_next_land, 19);
        sViewsWithIds.put(R.id.iv_land_screenshot, 20);
        sViewsWithIds.put(R.id.iv_land_download, 21);
        sViewsWithIds.put(R.id.iv_voice, 22);
        sViewsWithIds.put(R.id.tv_video_position, 23);
        sViewsWithIds.put(R.id.sb_time, 24);
        sViewsWithIds.put(R.id.tv_duration, 25);
        sViewsWithIds.put(R.id.iv_full_screen, 26);
        sViewsWithIds.put(R.id.ll_default_cloud_button, 27);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 28);
        sViewsWithIds.put(R.id.iv_player_or_pause, 29);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 30);
        sViewsWithIds.put(R.id.rl_shotscreen, 31);
        sViewsWithIds.put(R.id.iv_port_cloud_shotscreen, 32);
        sViewsWithIds.put(R.id.rl_port_download, 33);
        sViewsWithIds.put(R.id.iv_port_download, 34);
        sViewsWithIds.put(R.id.tv_port_download, 35);
        sViewsWithIds.put(R.id.rl_favorite, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;

    public ActivitySimpleCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 37 slots (0–36), using
        // sViewsWithIds and the binding tags. Because sIncludes is null, no included layouts are
        // expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivitySimpleCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange has no cases. Each cast must line up with the matching parameter position
        // of the superclass constructor, so reordering either side breaks the binding.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[14]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[12]
            , (android.widget.TableLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find these tag-located views (slots 7,
        // 4 and 5), leaving their tags free for other use.
        this.ivFavorite.setTag(null);
        this.ivLandFavorite.setTag(null);
        this.linController.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding from that view
        // return this instance.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first executeBindings pass applies
        // all four variables to a complete set of views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. The 0x10 bit is part of every mask checked in
                // executeBindings (0x11, 0x12, 0x16, 0x18), so all four update blocks run on the
                // next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter call or invalidateAll until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on numeric variable ids and returns false, changing nothing, for any id not
        // listed. The cast to boolean unboxes the value, so a null argument throws a
        // NullPointerException and a value of another type throws a ClassCastException.
        if (41 == variableId) {
            setIsFavorite((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (54 == variableId) {
            setIsPlay((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same value again still marks the bit and schedules a rebind. The shape repeats
     * in all four setters; only the bit and the property id differ.
     */
    public void setIsFavorite(boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setIsPlay(boolean IsPlay) {
        this.mIsPlay = IsPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them under the lock. A setter that runs after
        // this point marks bits for the following pass instead of having them wiped out by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsFavorite = mIsFavorite;
        boolean ShowMediaController = mShowMediaController;
        boolean FullScreen = mFullScreen;
        boolean IsPlay = mIsPlay;
        boolean showMediaControllerAndFullScreen = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPlay = false;

        // Runs when the controller or full-screen bit changed, or on a full refresh. The combined
        // value is true only when both are true: showMediaController=true with fullScreen=false
        // gives false, and showMediaController=false gives false whatever fullScreen is.
        if ((dirtyFlags & 0x16L) != 0) {
            if((dirtyFlags & 0x16L) != 0) {
                if(ShowMediaController) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read showMediaController ? fullScreen : false
                showMediaControllerAndFullScreen = ShowMediaController ? FullScreen : false;
        }
        // Runs when the playing bit changed. Despite its name, the local holds the negation of
        // IsPlay.
        if ((dirtyFlags & 0x18L) != 0) {
                // read !IsPlay
                androidxDatabindingViewDataBindingSafeUnboxIsPlay = !IsPlay;
        }
        // Applies the same favorite state to both icons, so the portrait and landscape versions
        // always agree.
        if ((dirtyFlags & 0x11L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFavorite, IsFavorite);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivLandFavorite, IsFavorite);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The controller view's visibility follows showMediaController alone, with no regard
            // to full screen.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, ShowMediaController);
        }
        // The three containers appear only in full screen while the controller is shown; every
        // other combination hides them.
        if ((dirtyFlags & 0x16L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, showMediaControllerAndFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, showMediaControllerAndFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, showMediaControllerAndFullScreen);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The view is visible only while not playing. For example, IsPlay=true passes false
            // and hides it.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxIsPlay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFavorite
        flag 1 (0x2L): showMediaController
        flag 2 (0x4L): fullScreen
        flag 3 (0x8L): isPlay
        flag 4 (0x10L): null
        flag 5 (0x20L): !showMediaController
        flag 6 (0x40L): showMediaController
    flag mapping end*/
}
