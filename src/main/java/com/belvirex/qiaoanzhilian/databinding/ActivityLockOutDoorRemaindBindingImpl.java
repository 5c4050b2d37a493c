/*
 * Connects the outdoor-reminder lock layout to its views and to the included white title bar. Two
 * static tables size a ten-slot array and assign each view with an id to a slot. The private
 * constructor passes the slots to the base class in that class's parameter order. A single
 * dirty-flag word drives rebinding: invalidateAll sets it, hasPendingBindings combines it with the
 * title bar's state, and executeBindings clears it and runs only the title bar's bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLockOutDoorRemaindBindingImpl extends ActivityLockOutDoorRemaindBinding  {

    /**
     * Records that root slot 0 contains title_include_white, bound into slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the title bar, and 2 to 9 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // For example, rl_record_duration is slot 6, which the constructor passes as the third
        // view argument, rlRecordDuration.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_capture_mode, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_capture_mode, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_capture_mode_tip, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_out_door_remind, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_record_duration, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_record_duration, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_voice_name, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_record_duration, 9);
    }
    // views
    @Nullable
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView01;

    public ActivityLockOutDoorRemaindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the ten-element array from the tree under root before the private
        // constructor hands the views out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLockOutDoorRemaindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 0, the root, because main comes first among the base
        // constructor's parameters. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Clears the layout tag on the root after mapping.
        this.main.setTag(null);
        this.mboundView01 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Routes the title bar's rebind requests through this binding.
        setContainedBinding(this.mboundView01);
        // Stores this binding on the root view so a later bind finds it.
        setRootTag(root);
        // Needs mboundView01 to be set, since invalidateAll calls into it.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, invalidates the title bar and schedules a rebind pass.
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
     * Returns true until both this binding's flags and the title bar's pending work are clear.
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
     * Keeps the title bar on the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is observed, so no change triggers a rebind.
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
