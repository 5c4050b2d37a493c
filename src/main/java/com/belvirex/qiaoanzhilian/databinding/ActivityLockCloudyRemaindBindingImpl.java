/*
 * Binds the views of the cloudy-remind lock screen into the typed fields of its parent binding
 * class: a LinearLayoutCompat root, an included white title bar and thirteen views found by id.
 * The public constructor has mapBindings fill a 15-slot array from the static include and id
 * tables, and the private constructor casts each slot to the field it feeds. The layout has no
 * variables or observed fields, so a rebind only clears mDirtyFlags and runs the included title
 * binding, which also shares this binding's invalidation, pending state and lifecycle owner.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLockCloudyRemaindBindingImpl extends ActivityLockCloudyRemaindBinding  {

    /**
     * Slot 0, the root, contains one include of title_include_white, whose binding is stored in
     * slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, from 2 for lock_phone_remind_img up to 14 for
     * tv_open_phone_remind, because slots 0 and 1 are taken by the root and the include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_phone_remind_img, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_phone_remind_tv, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_phone_remind_not_enable_tv, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_remind_main_tip_tv, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_remind_type_tv, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_push_msg_cl, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_push_msg_img, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_push_msg_tv, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.middle_view, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_remind_cl, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_remind_img, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.phone_remind_tv, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_open_phone_remind, 14);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView01;

    /**
     * mapBindings fills all 15 slots from root, using sIncludes and sViewsWithIds, before the
     * private constructor reads them.
     */
    public ActivityLockCloudyRemaindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's order, not slot order: slot 4
     * (lock_phone_remind_not_enable_tv) is passed second and slot 3 third. The 0 means no observed
     * local fields.
     */
    private ActivityLockCloudyRemaindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Registers the title binding as a child, so it is executed and invalidated through this
        // binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Marks the binding dirty, so the first pending-bindings pass runs executeBindings once.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1, passes the
     * invalidation to the title include, then schedules a rebind.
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
     * Reads this binding's own flags under the lock first and the include second, so true means
     * either one still has work.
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
     * No observable fields are tracked, so a change is never reported as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The value is ignored, and true is returned for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The flags are cleared under the lock before the include runs, so an invalidation that
     * arrives during the call sets them again and is not lost.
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
