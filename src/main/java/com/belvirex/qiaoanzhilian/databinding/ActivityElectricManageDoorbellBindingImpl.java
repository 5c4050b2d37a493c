/*
 * Connects one inflated layout to six bound values (four visibility booleans, a charging flag and
 * an integer power-saving mode) and to an included title header. Each setter stores its value,
 * sets one bit in mDirtyFlags and schedules a rebind. executeBindings later snapshots and clears
 * those bits, then pushes only the affected values into views through ViewAdapter. The mode
 * integer is compared against 0 through 6, so the views for the current mode are selected and the
 * rest are deselected. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the
 * included header, so both bindings refresh and report together.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityElectricManageDoorbellBindingImpl extends ActivityElectricManageDoorbellBinding  {

    /**
     * Describes the single include: slot 0 (the root) contains title_include_white, and that
     * include's binding lands in slot 17 of the 46-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 45 so mapBindings can hand these id-only views to the
     * superclass constructor; none of them takes part in a binding expression here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {17},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flash_alarm_rl, 18);
        sViewsWithIds.put(R.id.power_title_tv, 19);
        sViewsWithIds.put(R.id.tv_battery, 20);
        sViewsWithIds.put(R.id.electric_bg_view, 21);
        sViewsWithIds.put(R.id.power_layout, 22);
        sViewsWithIds.put(R.id.tv_power, 23);
        sViewsWithIds.put(R.id.tv_power_100, 24);
        sViewsWithIds.put(R.id.power_lower_tv, 25);
        sViewsWithIds.put(R.id.lin_performance_mode, 26);
        sViewsWithIds.put(R.id.lin_power_saving_mode, 27);
        sViewsWithIds.put(R.id.lin_ultra_power_saving_mode, 28);
        sViewsWithIds.put(R.id.lin_super_power_saving_mode, 29);
        sViewsWithIds.put(R.id.lin_intelligent_power_saving_mode, 30);
        sViewsWithIds.put(R.id.lin_aov_full_time, 31);
        sViewsWithIds.put(R.id.lin_aov_capture_interval, 32);
        sViewsWithIds.put(R.id.tv_aov_capture_interval, 33);
        sViewsWithIds.put(R.id.lin_aov_event_recording_duration, 34);
        sViewsWithIds.put(R.id.tv_aov_event_recording_duration, 35);
        sViewsWithIds.put(R.id.lin_aov_event_trigger_interval, 36);
        sViewsWithIds.put(R.id.tv_aov_event_trigger_interval, 37);
        sViewsWithIds.put(R.id.lin_aov_super_power_saving_mode, 38);
        sViewsWithIds.put(R.id.lin_super_event_recording_duration, 39);
        sViewsWithIds.put(R.id.tv_super_event_recording_duration, 40);
        sViewsWithIds.put(R.id.lin_super_event_trigger_interval, 41);
        sViewsWithIds.put(R.id.tv_super_event_trigger_interval, 42);
        sViewsWithIds.put(R.id.lin_aov_standby_mode, 43);
        sViewsWithIds.put(R.id.mTabLayout, 44);
        sViewsWithIds.put(R.id.mViewPager, 45);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Marked selected only when powerSavingMode is 6.
     */
    @NonNull
    private final AppCompatImageView mboundView10;
    /**
     * Made visible only when powerSavingMode is 6.
     */
    @NonNull
    private final AppCompatTextView mboundView11;
    /**
     * Made visible only when powerSavingMode is 6, together with mboundView11.
     */
    @NonNull
    private final LinearLayout mboundView12;
    /**
     * Marked selected only when powerSavingMode is 3.
     */
    @NonNull
    private final AppCompatImageView mboundView13;
    /**
     * Made visible only when powerSavingMode is 3.
     */
    @NonNull
    private final LinearLayout mboundView14;
    /**
     * Marked selected only when powerSavingMode is 5.
     */
    @NonNull
    private final AppCompatImageView mboundView15;
    /**
     * Visibility follows isPowerCensus.
     */
    @NonNull
    private final LinearLayout mboundView16;
    /**
     * Visibility follows isL2.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Marked selected only when powerSavingMode is 0, which is the case right after construction
     * because the field starts at 0.
     */
    @NonNull
    private final AppCompatImageView mboundView3;
    /**
     * Marked selected only when powerSavingMode is 1.
     */
    @NonNull
    private final AppCompatImageView mboundView4;
    /**
     * Marked selected only when powerSavingMode is 2.
     */
    @NonNull
    private final AppCompatImageView mboundView5;
    /**
     * Visibility follows isS3.
     */
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Marked selected only when powerSavingMode is 3, together with mboundView13.
     */
    @NonNull
    private final AppCompatImageView mboundView7;
    /**
     * Marked selected only when powerSavingMode is 4.
     */
    @NonNull
    private final AppCompatImageView mboundView8;
    /**
     * Visibility follows isAov.
     */
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * mapBindings walks the root once and fills a 46-entry array: slots 0 to 16 come from layout
     * tags, slot 17 from the include, and slots 18 to 45 from sViewsWithIds. The private
     * constructor then picks the views out of that array.
     */
    public ActivityElectricManageDoorbellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because layoutHead is observed as local field 0. The casts
     * must follow the superclass constructor's parameter order; a mismatch fails with
     * ClassCastException when the layout is inflated.
     */
    private ActivityElectricManageDoorbellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (com.google.android.material.tabs.TabLayout) bindings[44]
            , (androidx.viewpager2.widget.ViewPager2) bindings[45]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            );
        // Clears the tag that mapBindings used to locate this bound view; each view that
        // executeBindings writes to gets the same treatment below.
        this.ivPower.setTag(null);
        // Registers the included header as local field 0, so its invalidations arrive in
        // onFieldChange.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so a later bind on the same root returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views show the
        // default field values (false and 0) before any setter runs.
        invalidateAll();
    }

    /**
     * Assigns 0x80 rather than OR-ing it in: bit 7 is above every per-variable bit and is part of
     * every mask in executeBindings, so that bit alone makes each view refresh. The header is
     * invalidated too, because its flags live in its own binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        layoutHead.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding's flags or the header's are non-zero. The
     * header is checked outside this lock because it guards its own state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for ids this layout does not
     * use, so callers can set variables generically. Each cast unboxes, so a null or wrongly typed
     * value throws NullPointerException or ClassCastException instead of being ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setIsS3((boolean) variable);
        }
        else if (27 == variableId) {
            setIsAov((boolean) variable);
        }
        else if (57 == variableId) {
            setIsPowerCensus((boolean) variable);
        }
        else if (88 == variableId) {
            setPowerSavingMode((int) variable);
        }
        else if (45 == variableId) {
            setIsL2((boolean) variable);
        }
        else if (4 == variableId) {
            setChargingStatus((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter here takes the same three steps: store the field, set its own dirty bit under
     * the lock (0x2 here, up to 0x40 for chargingStatus), then notify with the matching variable
     * id and request a rebind. Bits accumulate until executeBindings clears them, so one pass can
     * apply several changes.
     */
    @Override
    public void setIsS3(boolean IsS3) {
        this.mIsS3 = IsS3;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsAov(boolean IsAov) {
        this.mIsAov = IsAov;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIsPowerCensus(boolean IsPowerCensus) {
        this.mIsPowerCensus = IsPowerCensus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Any int is accepted. A value outside 0 to 6 leaves every mode view deselected, and
     * mboundView11, mboundView12 and mboundView14 hidden, on the next pass.
     */
    @Override
    public void setPowerSavingMode(int PowerSavingMode) {
        this.mPowerSavingMode = PowerSavingMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setIsL2(boolean IsL2) {
        this.mIsL2 = IsL2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setChargingStatus(boolean ChargingStatus) {
        this.mChargingStatus = ChargingStatus;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included header so both bindings observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 (layoutHead) is observed; any other id returns false, which means no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 signals a change to the header object as a whole: it sets bit 0x1 and returns true
     * so a rebind follows. Any other fieldId returns false.
     */
    private boolean onChangeLayoutHead(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then reads the fields without it. A setter
     * that runs meanwhile sets a fresh bit and requests another pass, so its update is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isS3 = mIsS3;
        boolean isAov = mIsAov;
        boolean isPowerCensus = mIsPowerCensus;
        int powerSavingMode = mPowerSavingMode;
        boolean isL2 = mIsL2;
        boolean chargingStatus = mChargingStatus;
        // The mode booleans stay false unless bit 0x10 or 0x80 is set, and that is also the only
        // case in which they are read below.
        boolean powerSavingModeIsPowerSaving = false;
        boolean isPowerSavingModeIsPowerSaving = false;
        boolean powerSavingModeIsLongBattery = false;
        boolean powerSavingModeIsUltraPowerSaving = false;
        boolean powerSavingModeIsPerformance = false;
        boolean powerSavingModeIsSuperPowerSaving = false;
        boolean powerSavingModeIsAovPowerSaving = false;
        // Example: powerSavingMode 3 makes powerSavingModeIsSuperPowerSaving true and the other
        // six false, so the block below selects mboundView13 and mboundView7, shows mboundView14,
        // and deselects or hides the rest.
        if ((dirtyFlags & 0x90L) != 0) {

                // read powerSavingMode == 0
                powerSavingModeIsPowerSaving = (powerSavingMode) == (0);
                // read powerSavingMode == 5
                powerSavingModeIsLongBattery = (powerSavingMode) == (5);
                // read powerSavingMode == 6
                powerSavingModeIsAovPowerSaving = (powerSavingMode) == (6);
                // read powerSavingMode == 1
                powerSavingModeIsUltraPowerSaving = (powerSavingMode) == (1);
                // read powerSavingMode == 4
                powerSavingModeIsPerformance = (powerSavingMode) == (4);
                // read powerSavingMode == 3
                powerSavingModeIsSuperPowerSaving = (powerSavingMode) == (3);
                // read powerSavingMode == 2
                isPowerSavingModeIsPowerSaving = (powerSavingMode) == (2);
        }
        // 0xc0 covers the chargingStatus bit 0x40 plus the full-refresh bit 0x80.
        if ((dirtyFlags & 0xc0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPower, chargingStatus);
        }
        // Every mode-dependent view is written in this one block, so switching modes clears the
        // old selection in the same pass. For example, mode 6 selects mboundView10 and shows
        // mboundView11 and mboundView12.
        if ((dirtyFlags & 0x90L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView10, powerSavingModeIsAovPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, powerSavingModeIsAovPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, powerSavingModeIsAovPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView13, powerSavingModeIsSuperPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, powerSavingModeIsSuperPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView15, powerSavingModeIsLongBattery);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView3, powerSavingModeIsPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView4, powerSavingModeIsUltraPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView5, isPowerSavingModeIsPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView7, powerSavingModeIsSuperPowerSaving);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView8, powerSavingModeIsPerformance);
        }
        // Each remaining mask pairs one variable bit with 0x80: 0x88 for isPowerCensus, 0xa0 for
        // isL2, 0x82 for isS3 and 0x84 for isAov.
        if ((dirtyFlags & 0x88L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, isPowerCensus);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, isL2);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isS3);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, isAov);
        }
        // Runs the header's pending bindings last, in the same pass, so the header stays in step
        // with this layout.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): isS3
        flag 2 (0x4L): isAov
        flag 3 (0x8L): isPowerCensus
        flag 4 (0x10L): powerSavingMode
        flag 5 (0x20L): isL2
        flag 6 (0x40L): chargingStatus
    flag mapping end*/
}
