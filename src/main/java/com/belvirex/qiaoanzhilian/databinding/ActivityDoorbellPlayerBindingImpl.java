/*
 * Binds a doorbell live-view screen to twelve boolean state flags and turns them into view
 * visibility, enabled and selected states. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies observers and asks the base class to schedule a rebind. executeBindings
 * later snapshots and clears those bits, derives combined values such as controller visibility,
 * and updates only the view groups whose input bits changed. Views are located once in the
 * constructor from an 84-slot array filled by mapBindings: slot 39 holds the included guide
 * binding, slots 40 to 83 come from the id table, and each view in slots 0 to 38 has its tag
 * cleared. The included guide binding shares invalidation, pending-state checks, lifecycle owner
 * and execution with this one.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityDoorbellPlayerBindingImpl extends ActivityDoorbellPlayerBinding  {

    /**
     * Describes one included layout: the LinearLayout at binding slot 32 hosts
     * include_30_days_combo_guide, whose binding is stored at slot 39; the size 84 covers slots 0
     * through 83.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(84);
        sIncludes.setIncludes(32, 
            new String[] {"include_30_days_combo_guide"},
            new int[] {39},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.include_30_days_combo_guide});
        // Maps view ids to binding slots 40 to 83 so mapBindings finds these views by id rather
        // than by binding tag; each slot must hold a view of the type the private constructor
        // casts it to, or construction throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_include, 40);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_title, 41);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.return_back, 42);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_live_content, 43);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_player_thumb, 44);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.soft_monitor, 45);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_capacity, 46);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_capacity, 47);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_full_screen, 48);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_record_time, 49);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_record_time, 50);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_close_full_screen, 51);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_title1, 52);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.capacity_layout_land, 53);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_capacity_land, 54);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_capacity_land, 55);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.play_btn_layout, 56);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_play_btn, 57);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_live_unavailable, 58);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.off_line_iv, 59);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.off_line_hint_tv, 60);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.wake_device_tv, 61);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.wake_device_btn, 62);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.wake_progressBar, 63);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.linOffLine, 64);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.offline_time_tv, 65);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.offLine_help_tv, 66);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_live_menu, 67);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_cloud_play_back, 68);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.appCompatImageView4, 69);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.textview1, 70);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.textview2, 71);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView3, 72);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.textview3, 73);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.textview4, 74);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView4, 75);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.textview5, 76);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.textview6, 77);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_sounder, 78);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView7, 79);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView5, 80);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.work_model_tv, 81);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.work_model_tv3, 82);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView8, 83);
    }
    /**
     * Bit set of pending changes: 0x1 for the included guide, 0x2 through 0x1000 one bit per
     * setter from setIntercom to setIsMessageNotice, and 0x2000 for a full invalidation. It starts
     * as all ones, and the constructor's invalidateAll replaces it with 0x2000 before any binding
     * runs. Every later read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Root LinearLayout at slot 0. The mboundView fields hold views that are not passed to the
     * superclass constructor; they are kept here so executeBindings can update them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown only when not in full screen, the opposite of mboundView16.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Visible while isCowelf is true, together with mboundView18.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Shown while recording is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Shown only in full screen.
     */
    @NonNull
    private final android.view.View mboundView16;
    /**
     * Visible only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * Visible while isSleep is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Parent that hosts the included guide layout; its tag is cleared, but none of the bindings
     * here change it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    /**
     * Shown only when not in full screen.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    /**
     * Entry point for an inflated view. mapBindings walks the root and fills an 84-element array
     * with views and the included binding, guided by sIncludes and sViewsWithIds, then hands that
     * array to the private constructor.
     */
    public ActivityDoorbellPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the count of locally observed fields, which is the included guide with local
     * field id 0 as handled in onFieldChange. Views from fixed slots go to the superclass, and
     * each cast must match the layout's view type.
     */
    private ActivityDoorbellPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) bindings[39]
            , (android.widget.ImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (android.widget.FrameLayout) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (android.widget.ProgressBar) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            );
        // Registers the included guide as a child binding of this one so it is tracked together
        // with it.
        setContainedBinding(this.include30DaysCombo);
        // Clears the binding tags on every view in slots 0 to 38 once they are mapped; views in
        // slots 40 to 83 were found by id and are left alone.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCapture.setTag(null);
        this.linQuickReply.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSounder.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linWorkModel.setTag(null);
        this.mboundView0 =  (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 =  (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 =  (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 =  (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 =  (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 =  (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 =  (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView32 =  (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView6 =  (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.vLiveUnavailableMask1.setTag(null);
        this.vLiveUnavailableMask2.setTag(null);
        this.vLiveUnavailableMask3.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets only the 0x2000 bit, so the first executeBindings fills every view group, because
        // every apply mask includes 0x2000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags, so any earlier single-variable bits are folded
        // into the full-refresh bit.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Invalidates the included guide too, so both bindings redraw on the next pass.
        include30DaysCombo.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true when this binding has any dirty bit or the included guide has work pending;
     * only this binding's own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include30DaysCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for any id this layout
     * does not declare. The value is cast to Boolean and unboxed, so a null value throws
     * NullPointerException and a non-Boolean value throws ClassCastException. Example:
     * setVariable(92, true) calls setRecording(true), which sets bit 0x4.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setIntercom((Boolean) variable);
        }
        else if (92 == variableId) {
            setRecording((Boolean) variable);
        }
        else if (72 == variableId) {
            setIsSleep((Boolean) variable);
        }
        else if (77 == variableId) {
            setLiveEnable((Boolean) variable);
        }
        else if (68 == variableId) {
            setIsShowLoading((Boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((Boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((Boolean) variable);
        }
        else if (51 == variableId) {
            setIsOpenSound((Boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((Boolean) variable);
        }
        else if (32 == variableId) {
            setIsCowelf((Boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((Boolean) variable);
        }
        else if (49 == variableId) {
            setIsMessageNotice((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the value, OR in its own bit under the lock,
     * notify observers with the same property id that setVariable uses, then request a rebind. The
     * bit is what lets executeBindings refresh only the affected views. Intercom owns bit 0x2 and
     * drives the selected state of the two intercom controls.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x4 controls the selected state of the record controls and the visibility of
     * mboundView15.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x8 controls the visibility of mboundView19 only.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x10 controls the enabled state of fifteen controls and the three unavailable masks,
     * which show when this value is false.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is read only as part of linVideoController visibility, together with
     * showMediaController.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x40 controls the visibility of the device setting, device share, quick reply and work
     * model views.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is combined with fullScreen to decide whether ivVoiceIntercom1 is visible.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x100 controls the selected state of the two sound controls.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x200 gates both linVideoController and mboundView17, so it appears in masks 0x2220 and
     * 0x2a00.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x400 controls the visibility of mboundView14 and mboundView18.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is the widest input and appears in masks 0x2800, 0x2880 and 0x2a00, because full
     * screen swaps many views and also feeds the controller and intercom rules.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 sits in mask 0x3000, which pairs it with the full-invalidation bit for
     * ivMessageNotification.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included guide so both bindings observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include30DaysCombo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included guide counted by the 1 passed to the superclass; any other
     * local field id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude30DaysCombo((com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the included binding sets bit 0x1 and returns true, which tells the
     * base class a rebind is needed; other field ids change nothing.
     */
    private boolean onChangeInclude30DaysCombo(com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding Include30DaysCombo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the pending bits and resets them to zero inside one lock, so changes arriving during
     * the pass are kept for the next one. It then copies every variable into locals. Each later
     * block runs only if its mask shares a bit with the snapshot, and every mask includes 0x2000,
     * so a full invalidation refreshes all groups.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are cleared. A setter that stores a value after this
        // read also sets its bit again, so that value is applied on a later pass.
        boolean intercom = mIntercom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isShowLoading = mIsShowLoading;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean isOpenSound = mIsOpenSound;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean isMessageNotice = mIsMessageNotice;
        // Derived values start false and are recomputed only when their inputs are dirty. Each
        // apply block uses the same mask as the computation it reads, so a default false is never
        // written over a real value.
        boolean liveUnavailable = false;
        boolean notFullScreen = false;
        boolean videoControllerVisible = false;
        boolean fullScreenControllerVisible = false;
        boolean fullScreenIntercomVisible = false;

        // Computed under the same 0x2010 mask as the block that applies it.
        if ((dirtyFlags & 0x2010L) != 0) {
            liveUnavailable = !liveEnable;
        }
        // bits above 0x2000 record which branch of a conditional expression was taken
        if ((dirtyFlags & 0x2a20L) != 0) {
            // Mask 0x2a00 covers showMediaController, fullScreen and invalidation, which are the
            // inputs of mboundView17.
            if ((dirtyFlags & 0x2a00L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Mask 0x2220 covers showMediaController, isShowLoading and invalidation; 0x20000
            // marks the branch where isShowLoading must be consulted next.
            if ((dirtyFlags & 0x2220L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        // Mask 0x2880 covers fullScreen and voice permission; notFullScreen is needed only when
        // fullScreen itself or invalidation is dirty.
        if ((dirtyFlags & 0x2880L) != 0) {
            if (fullScreen) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
            if ((dirtyFlags & 0x2800L) != 0) {
                notFullScreen = !fullScreen;
            }
        }

        // Set only when showMediaController was seen as true. Example: showMediaController true
        // and isShowLoading false gives true, so linVideoController shows.
        if ((dirtyFlags & 0x20000L) != 0) {
            videoControllerVisible = !isShowLoading;
        }
        if ((dirtyFlags & 0x8000L) != 0 && (dirtyFlags & 0x2880L) != 0) {
            if (fullScreen) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
        }
        // mboundView17 needs both showMediaController and fullScreen to be true; otherwise it
        // keeps the false default.
        if ((dirtyFlags & 0x2a00L) != 0 && showMediaController) {
            fullScreenControllerVisible = fullScreen;
        }
        // Clears the value when showMediaController is false or its inputs are clean, so
        // linVideoController is visible only when showMediaController is true and isShowLoading is
        // false. Example: setting only isShowLoading to true sets bit 0x20, the 0x2220 mask
        // matches, 0x20000 is set, the value becomes false and the controller hides.
        if ((dirtyFlags & 0x2220L) == 0 || !showMediaController) {
            videoControllerVisible = false;
        }
        // Example: fullScreen true with isShareHasVoicePermissions false gives false, so
        // ivVoiceIntercom1 stays hidden even in full screen.
        if ((dirtyFlags & 0x2880L) != 0) {
            fullScreenIntercomVisible = fullScreen ? isShareHasVoicePermissions : false;
        }

        // The enabled state of the capture, record, sound, intercom and menu views follows
        // liveEnable, while the three masks show only when it is false.
        if ((dirtyFlags & 0x2010L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linQuickReply, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSounder, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linWorkModel, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, liveEnable);


            ViewAdapter.isVisible(this.vLiveUnavailableMask1, liveUnavailable);
            ViewAdapter.isVisible(this.vLiveUnavailableMask2, liveUnavailable);
            ViewAdapter.isVisible(this.vLiveUnavailableMask3, liveUnavailable);
        }
        // Full screen swaps two sets of views: ivCapture1, ivRecord1, ivSound1, mboundView16 and
        // tvQuality show in full screen, while linTitle, mboundView13, mboundView6 and
        // tvQualityHorizontal show otherwise.
        if ((dirtyFlags & 0x2800L) != 0) {

            ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            ViewAdapter.isVisible(this.ivSound1, fullScreen);
            ViewAdapter.isVisible(this.linTitle, notFullScreen);
            ViewAdapter.isVisible(this.mboundView13, notFullScreen);
            ViewAdapter.isVisible(this.mboundView16, fullScreen);
            ViewAdapter.isVisible(this.mboundView6, notFullScreen);
            ViewAdapter.isVisible(this.tvQuality, fullScreen);
            ViewAdapter.isVisible(this.tvQualityHorizontal, notFullScreen);
        }
        // linQuickReply and linWorkModel also get their enabled state from liveEnable above; their
        // visibility here comes only from isSelfDevice.
        if ((dirtyFlags & 0x2040L) != 0) {

            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.linQuickReply, isSelfDevice);
            ViewAdapter.isVisible(this.linWorkModel, isSelfDevice);
            ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        // Mask 0x3000 is isMessageNotice plus the full-invalidation bit.
        if ((dirtyFlags & 0x3000L) != 0) {

            ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // Recording marks both record controls selected and shows mboundView15.
        if ((dirtyFlags & 0x2004L) != 0) {

            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView15, recording);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // ivVoiceIntercom1 gets its selected state here and its visibility from the 0x2880 block
        // next, and each is refreshed independently.
        if ((dirtyFlags & 0x2002L) != 0) {

            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, fullScreenIntercomVisible);
        }
        if ((dirtyFlags & 0x2220L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            ViewAdapter.isVisible(this.mboundView14, isCowelf);
            ViewAdapter.isVisible(this.mboundView18, isCowelf);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
            ViewAdapter.isVisible(this.mboundView17, fullScreenControllerVisible);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            ViewAdapter.isVisible(this.mboundView19, isSleep);
        }
        // Runs the included guide's own pending bindings on every pass, whatever bits were set
        // here.
        executeBindingsOn(include30DaysCombo);
    }
}
