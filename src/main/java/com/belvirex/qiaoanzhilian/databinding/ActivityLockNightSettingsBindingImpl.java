/*
 * Connects the night-mode lock settings layout to its views and to the included white title bar.
 * The static tables size a 25-slot array and say which view goes into each slot. The public
 * constructor has mapBindings fill that array, and the private one hands out its entries to the
 * base class fields in that class's parameter order. Rebind state is a single dirty-flag word that
 * starts fully set, is set again by invalidateAll, is read by hasPendingBindings together with the
 * title bar's state, and is cleared by executeBindings. That final pass only runs the title bar's
 * bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLockNightSettingsBindingImpl extends ActivityLockNightSettingsBinding  {

    /**
     * Records that the root slot 0 contains one included layout, title_include_white, bound into
     * slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views found by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 slots: 0 is the root, 1 is the title bar, and 2 to 24 are the 23 views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // Slots are grouped by row: color night mode takes 2 to 5, red night mode 6 to 9, close
        // night 10 to 12 (it has no tip), auto 13 to 16, force day 17 to 20 and force night 21 to
        // 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_color_night_mode, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_color_night_mode, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_color_night_mode_tip, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_color_night_mode, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_red_night_mode, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_red_night_mode, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_red_night_mode_tip, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_red_night_mode, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_close_night, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_close_night, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_close_night, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_auto, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_auto, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_auto_tip, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_auto, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_tv_force_day, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_force_day, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_force_day_tip, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_force_day, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_force_night, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_force_night, 22);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_force_night_tip, 23);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_force_night, 24);
    }
    // views
    @Nullable
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView01;

    public ActivityLockNightSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root, fills the 25-element array and resolves the
        // include into slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityLockNightSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first argument, clAuto, is slot 13 (cl_auto), and the last,
        // tvRedNightModeTip, is slot 8. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tag on the root after mapBindings has used it.
        this.main.setTag(null);
        this.mboundView01 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Links the title bar to this binding so its rebind requests are routed through this one.
        setContainedBinding(this.mboundView01);
        // Stores this binding on the root view so a later bind on the same view returns it.
        setRootTag(root);
        // Must follow the assignment of mboundView01, because invalidateAll calls into it.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, invalidates the title bar as well, then asks the base class to
     * schedule a pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding's flags are nonzero or the title bar still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the title bar so both rebind under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is observed, so no field change ever causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
