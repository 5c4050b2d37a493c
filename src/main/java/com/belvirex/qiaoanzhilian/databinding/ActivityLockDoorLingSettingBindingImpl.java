/*
 * Concrete binding for the door-ling setting layout. The public constructor has mapBindings fill a
 * 10-slot array from the static include and id tables, and the private constructor hands the typed
 * slots to the parent's final fields. The root ConstraintLayout in slot 0 becomes the parent's
 * main field, and slot 1 holds the included white title binding. There are no variables or
 * observed fields, so dirty tracking uses one bit. Invalidation, pending checks, the lifecycle
 * owner and execution are all forwarded to the title include.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLockDoorLingSettingBindingImpl extends ActivityLockDoorLingSettingBinding  {

    /**
     * Slot 0 includes title_include_white, whose binding is placed in slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 9, from cl_app_video in slot 2 to tv_wechat_sound_talk_tip
     * in slot 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_app_video, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_app_video, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_app_video, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_app_video_tip, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_wechat_sound_talk, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_waiting_please, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_wechat_sound_talk, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_wechat_sound_talk_tip, 9);
    }
    // views
    @NonNull
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView01;

    /**
     * mapBindings fills all 10 slots from root before the private constructor casts them.
     */
    public ActivityLockDoorLingSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent's parameter order, which differs from slot order:
     * tv_waiting_please sits in slot 7 but is the fifth view argument, after tv_app_video_tip from
     * slot 5.
     */
    private ActivityLockDoorLingSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            );
        // main has already been stored by super(), so its tag can be cleared here.
        this.main.setTag(null);
        this.mboundView01 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Makes the title binding a child of this one, so it is driven from here.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Sets flag 0x1, so the first rebind pass runs executeBindings.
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
     * Returns true while this binding's flag is set or while the include still has pending work.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ignores the value and reports true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the flag under the lock first, then only executes the include's bindings, because
     * this layout sets nothing of its own.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
