/*
 * Connects the intelligent-algorithm lock screen layout to its views. The static tables tell
 * mapBindings how many slots to fill and which view goes into each one. The private constructor
 * then passes those slots to the base class and adopts the included white title bar as a child
 * binding. Rebind state is a single dirty-flag word: invalidateAll sets it, hasPendingBindings
 * reads it along with the child's state, and executeBindings clears it. This layout binds no
 * expressions of its own, so executeBindings only runs the child's bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLockIntelligentAlgorithmBindingImpl extends ActivityLockIntelligentAlgorithmBinding  {

    /**
     * Records that the root slot 0 contains one included layout, title_include_white, whose
     * binding is placed in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that mapBindings must find by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 is the included title bar, and 2 to 7 are the views listed
        // by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // Each id gets its own slot; for example, ll_child_detection goes to slot 4, which the
        // constructor passes as its first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ll_people_detection, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_people_detection, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ll_child_detection, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_child_detection, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ll_package_detection, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_package_detection, 7);
    }
    // views
    @Nullable
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView01;

    public ActivityLockIntelligentAlgorithmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an eight-element array, which the
        // private constructor then hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLockIntelligentAlgorithmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            );
        // Clears the layout tag on the root once mapBindings has used it.
        this.main.setTag(null);
        this.mboundView01 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Links the title bar to this binding so its rebind requests go through this one.
        setContainedBinding(this.mboundView01);
        // Stores this binding on the root view so a later bind on that view finds it.
        setRootTag(root);
        // Must come after mboundView01 is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * For example, right after construction the flags are 0x1, so this returns true until
     * executeBindings runs.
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
     * Passes the owner on to the title bar so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is observed here, so no field change ever triggers a rebind.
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
        // Runs the title bar's pending bindings as part of this pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
