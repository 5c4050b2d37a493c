/*
 * Binds the password-entry layout, whose root includes the title_include_white layout as a child
 * binding. mapBindings fills an 11-slot array, and the constructor assigns the nine typed views
 * and the included binding from it. The class has no variables of its own, so invalidation,
 * pending checks, lifecycle and executeBindings all pass through to the included title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockInputPwdBindingImpl extends ActivityLockInputPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 slots run from 0 to 10. The include entry for the root, index 0, puts the
        // title_include_white binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // The id-matched views fill slots 2 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_pwd_tips_tv, 2);
        sViewsWithIds.put(R.id.input_first_pwd_layout, 3);
        sViewsWithIds.put(R.id.lock_first_hide_pwd_img, 4);
        sViewsWithIds.put(R.id.input_first_pwd_edt, 5);
        sViewsWithIds.put(R.id.input_second_pwd_layout, 6);
        sViewsWithIds.put(R.id.lock_second_hide_pwd_img, 7);
        sViewsWithIds.put(R.id.input_second_pwd_edt, 8);
        sViewsWithIds.put(R.id.input_pwd_error_tips_tv, 9);
        sViewsWithIds.put(R.id.input_pwd_complete_tv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    /**
     * Despite its name, this is the included title binding, and mboundView01 is the root
     * ConstraintLayout.
     */
    @NonNull
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView0;

    public ActivityLockInputPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLockInputPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        this.mboundView0 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Registers the include as a child, so this binding's execution drives the child's pending
        // bindings too.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks this binding dirty and also invalidates the include, so both rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work counts if this binding or the included title binding has any.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored, and the result is true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the owner to the include so that its lifecycle-aware bindings follow the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * There are no expressions of its own, so a pass only clears the flags and runs the include's
     * bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
