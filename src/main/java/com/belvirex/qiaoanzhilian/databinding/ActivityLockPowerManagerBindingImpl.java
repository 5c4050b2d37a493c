/*
 * Wires the lock power manager screen's views into a binding object. A static table tells
 * mapBindings which slot of a 10-element array gets each part: the root, the included
 * title_include_white binding, and each id-tagged view. The constructor then hands those slots to
 * the superclass. No variables or observable fields are declared, so mDirtyFlags holds a single
 * bit. Besides that bit, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to the included title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLockPowerManagerBindingImpl extends ActivityLockPowerManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the included title binding, and 2–9 are the views keyed
        // below. This size must equal the 10 passed to mapBindings and exceed the highest index
        // used.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include sits directly in the root (index 0). The title_include_white layout becomes
        // its own binding, stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_standard_mode, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_standard_mode, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_standard_mode_tip, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_standard_mode, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_save_power_mode, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save_power_mode, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save_power_mode_tip, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_save_power_mode, 9);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView1;

    public ActivityLockPowerManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLockPowerManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, bindings[6] is
        // R.id.rl_save_power_mode and bindings[2] is R.id.rl_standard_mode, per the table above. A
        // cast type that differs from the view in the layout throws ClassCastException. The 0 is
        // the observable-field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.mboundView1 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag on the root element that mapBindings read to find it; setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come after mboundView1 is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used. Setting it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with the local flag clear, pending work in the included title binding still counts.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child binds, so a request raised during that pass sets
            // a fresh bit instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
