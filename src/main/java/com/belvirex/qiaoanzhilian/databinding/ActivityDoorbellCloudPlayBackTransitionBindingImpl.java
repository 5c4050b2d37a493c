/*
 * Provides the concrete binding for activity_doorbell_cloud_play_back_transition. The constructor
 * maps the tree once, casts slots 1 to 5 into the superclass fields and keeps the LinearLayout
 * root from slot 0. With no variables or expressions, a rebind only sets a single dirty bit, and
 * executeBindings clears it without touching any view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * activity_doorbell_cloud_play_back_transition: no view property is bound to an expression; the views are found by id.
 */
public class ActivityDoorbellCloudPlayBackTransitionBindingImpl extends ActivityDoorbellCloudPlayBackTransitionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for the id views. Slot 0 is reserved for the root, so these run 1 to 5 in
        // the order of the superclass constructor arguments.
        sViewsWithIds.put(R.id.iv_event_image, 1);
        sViewsWithIds.put(R.id.return_back, 2);
        sViewsWithIds.put(R.id.tv_cloud_playback, 3);
        sViewsWithIds.put(R.id.tv_live, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDoorbellCloudPlayBackTransitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityDoorbellCloudPlayBackTransitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Slot 0 must be the layout's top element and a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the mapping tag and then storing this binding on the root lets bind on the same
        // view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit and queues a rebind, so hasPendingBindings reads true until that
        // rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable of this layout has a BR id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed up is 0, so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout depends on state, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x1 in the constructor's invalidateAll call before any other code reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
