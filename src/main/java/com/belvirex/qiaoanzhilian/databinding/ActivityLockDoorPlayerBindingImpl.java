/*
 * Connects a door-lock player screen's views to five state flags, so that the screen shows
 * recording, sound, intercom, media-controller and sleep states. mapBindings first fills a 38-slot
 * array of views, and the private constructor hands those slots to the superclass fields. Each
 * setter stores its value, and some setters also set a dirty bit and schedule a rebind.
 * executeBindings then takes and clears the dirty bits under the object lock and calls ViewAdapter
 * only for the views whose bit is set. The constructor ends with invalidateAll, so the first pass
 * applies every adapter.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockDoorPlayerBindingImpl extends ActivityLockDoorPlayerBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 37 of the bindings array. Slots 0 to 6 are not listed because
     * mapBindings finds those views by their binding tags, and the constructor clears those tags
     * later.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_layout, 7);
        sViewsWithIds.put(R.id.top_view, 8);
        sViewsWithIds.put(R.id.lin_live_content2, 9);
        sViewsWithIds.put(R.id.soft_monitor2, 10);
        sViewsWithIds.put(R.id.iv_player_thumb2, 11);
        sViewsWithIds.put(R.id.ball2_name_tv, 12);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 13);
        sViewsWithIds.put(R.id.lin_live_content1, 14);
        sViewsWithIds.put(R.id.lin_live_content, 15);
        sViewsWithIds.put(R.id.soft_monitor, 16);
        sViewsWithIds.put(R.id.iv_player_thumb, 17);
        sViewsWithIds.put(R.id.ball1_name_tv, 18);
        sViewsWithIds.put(R.id.gif_try_swipe, 19);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 20);
        sViewsWithIds.put(R.id.lin_record_time, 21);
        sViewsWithIds.put(R.id.tv_record_time, 22);
        sViewsWithIds.put(R.id.show_voice_guide, 23);
        sViewsWithIds.put(R.id.tv_quality, 24);
        sViewsWithIds.put(R.id.iv_capture, 25);
        sViewsWithIds.put(R.id.tv_camera_type, 26);
        sViewsWithIds.put(R.id.play_btn_layout, 27);
        sViewsWithIds.put(R.id.tv_play_btn, 28);
        sViewsWithIds.put(R.id.wake_device_tv, 29);
        sViewsWithIds.put(R.id.wake_device_btn, 30);
        sViewsWithIds.put(R.id.wake_progressBar, 31);
        sViewsWithIds.put(R.id.linOffLine, 32);
        sViewsWithIds.put(R.id.offline_time_tv, 33);
        sViewsWithIds.put(R.id.offLine_help_tv, 34);
        sViewsWithIds.put(R.id.title_layout, 35);
        sViewsWithIds.put(R.id.iv_return_back, 36);
        sViewsWithIds.put(R.id.tv_title, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    /**
     * mapBindings walks the view tree under root and fills an array of 38 slots, indexed 0 to 37,
     * before the private constructor runs.
     */
    public ActivityLockDoorPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local observable fields, so nothing is ever routed to onFieldChange. Each slot is
     * cast in the superclass's parameter order, so if the layout changes a view's type, this
     * throws ClassCastException.
     */
    private ActivityLockDoorPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[16]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.ProgressBar) bindings[31]
            );
        // Clears the binding tags on the seven tagged views so that their tags are free once
        // binding has finished.
        this.ivRecord.setTag(null);
        this.ivSound.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linVideoController.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recordVeiwLayout.setTag(null);
        // Links the root view to this binding so that the data binding library can find the
        // binding again from the view.
        setRootTag(root);
        // Must stay last, after every view field is assigned, because the first rebind reads those
        // fields.
        invalidateAll();
    }

    /**
     * 0x10000 is part of every mask tested in executeBindings, so one full pass rebinds all five
     * flag-driven views. Plain assignment replaces any pending bits, which this pass already
     * covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * There are no child bindings, so this is true exactly when any dirty bit is set.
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
     * The variable ids are generated constants. The unboxing casts throw NullPointerException for
     * null and ClassCastException for the wrong boxed type. An unknown id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (123 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (80 == variableId) {
            setMultipleMotorsType((int) variable);
        }
        else if (25 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (92 == variableId) {
            setRecording((boolean) variable);
        }
        else if (72 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (77 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (78 == variableId) {
            setLowPowerDevice((boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (51 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (122 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (131 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (128 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (79 == variableId) {
            setMultipleMotorsDoubleType((int) variable);
        }
        else if (47 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. executeBindings never reads mSupportZoom, so no rebind is scheduled.
     */
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
    }
    /**
     * Only stores the value, with no dirty bit and no rebind.
     */
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
    }
    /**
     * Bit 0x4 matches the mask 0x10004, so the next pass updates the selected state of
     * ivVoiceIntercom1. notifyPropertyChanged(25) tells observers of this variable.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x8 matches 0x10008, which drives both the selected state of ivRecord and the visibility
     * of recordVeiwLayout.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches 0x10010, so only the visibility of mboundView6 is updated.
     */
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Only stores the value. executeBindings never reads it, so the views do not change.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
    }
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x200 matches 0x10200, which updates the selected state of ivSound.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
    }
    /**
     * Bit 0x800 matches 0x10800, which updates the visibility of linVideoController.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Only stores the value, with no dirty bit and no rebind.
     */
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
    }
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
    }
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
    }

    /**
     * No observable fields are registered, so the switch has no cases and the result is always
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The bits are copied and cleared inside the lock. A setter that runs on another thread during
     * this pass then marks a fresh bit for the next pass, and its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // intercom
        boolean intercom = mIntercom;
        // recording
        boolean recording = mRecording;
        // isSleep
        boolean isSleep = mIsSleep;
        // isOpenSound
        boolean isOpenSound = mIsOpenSound;
        // showMediaController
        boolean showMediaController = mShowMediaController;
        // bit 0x10000L is set by invalidateAll and rebinds every view
        if ((dirtyFlags & 0x10008L) != 0) {
            // Example: after setRecording(true) alone, the flags are 0x8, and 0x8 & 0x10008 is
            // nonzero, so this block runs. The blocks for 0x200, 0x4, 0x800 and 0x10 are skipped.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.recordVeiwLayout, recording);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound, isOpenSound);
        }
        if ((dirtyFlags & 0x10004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
            // mboundView6 is visible while isSleep is true, going by the adapter's name.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isSleep);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
