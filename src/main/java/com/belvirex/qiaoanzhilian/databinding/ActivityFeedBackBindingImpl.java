/*
 * Fills ActivityFeedBackBinding from the inflated feedback layout and owns its one nested binding,
 * titleLayout, for the included title_include_white layout. The screen has no variables of its
 * own, so all binding work is forwarded to titleLayout. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to it. A change that titleLayout
 * reports as local field 0 sets dirty bit 0x1, and mDirtyFlags is written only under the instance
 * lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 37 to match the binding array; the include sits inside slot 0 (the root), and
        // its binding goes to slot 1, which the constructor casts to TitleIncludeWhiteBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // Slots 2 to 36 take the views found by id; with slots 0 and 1 this fills all 37.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cacheOpenLayout, 2);
        sViewsWithIds.put(R.id.tv_warn, 3);
        sViewsWithIds.put(R.id.btnToOpen, 4);
        sViewsWithIds.put(R.id.img_close, 5);
        sViewsWithIds.put(R.id.rl_type, 6);
        sViewsWithIds.put(R.id.tv_type, 7);
        sViewsWithIds.put(R.id.rl_type_select, 8);
        sViewsWithIds.put(R.id.tv_type_select, 9);
        sViewsWithIds.put(R.id.img_type_arrow, 10);
        sViewsWithIds.put(R.id.rl_describe, 11);
        sViewsWithIds.put(R.id.tv_describe, 12);
        sViewsWithIds.put(R.id.describeET, 13);
        sViewsWithIds.put(R.id.tv_describe_count, 14);
        sViewsWithIds.put(R.id.tv_describe_total, 15);
        sViewsWithIds.put(R.id.rl_type_device, 16);
        sViewsWithIds.put(R.id.tv_type_device, 17);
        sViewsWithIds.put(R.id.rl_type_advice_select, 18);
        sViewsWithIds.put(R.id.tv_type_device_select, 19);
        sViewsWithIds.put(R.id.img_type_device_arrow, 20);
        sViewsWithIds.put(R.id.rl_time, 21);
        sViewsWithIds.put(R.id.tv_time, 22);
        sViewsWithIds.put(R.id.rl_time_select, 23);
        sViewsWithIds.put(R.id.tv_time_select, 24);
        sViewsWithIds.put(R.id.img_time_arrow, 25);
        sViewsWithIds.put(R.id.rl_image, 26);
        sViewsWithIds.put(R.id.tv_image, 27);
        sViewsWithIds.put(R.id.rv_media, 28);
        sViewsWithIds.put(R.id.tv_media_count, 29);
        sViewsWithIds.put(R.id.tv_media_total, 30);
        sViewsWithIds.put(R.id.rl_log, 31);
        sViewsWithIds.put(R.id.mSelectImgV, 32);
        sViewsWithIds.put(R.id.tv_log, 33);
        sViewsWithIds.put(R.id.tv_log_describe, 34);
        sViewsWithIds.put(R.id.rl_bottom, 35);
        sViewsWithIds.put(R.id.btnCommit, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array, including the included layout's binding in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for titleLayout, which onFieldChange handles;
        // the view arguments follow the base constructor's order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[28]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so View tags remain free for other code.
        this.mboundView0.setTag(null);
        // Links titleLayout to this binding so its rebind requests go through this one instead of
        // being scheduled on their own.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks this binding and titleLayout dirty and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only matters to hasPendingBindings, since executeBindings clears the
                // flags without testing them.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so one call also refreshes the title views.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // flags are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables to store, every id, known or not, is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so any LiveData bound in the included layout observes the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleLayout; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from titleLayout sets bit 0x1; returning true tells the base class a
            // rebind is needed, while other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit, including 0x1, without testing them, because no expression here
            // depends on them.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of titleLayout in the same pass, so the included views update
        // together with this binding.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
