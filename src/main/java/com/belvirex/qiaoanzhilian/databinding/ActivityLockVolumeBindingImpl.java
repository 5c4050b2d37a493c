/*
 * Concrete binding for activity_lock_volume. The static tables tell mapBindings where each view
 * goes: eight id-tagged children into slots 1 to 8 and the title_include_white include into slot
 * 9, with the root at 0. The binding observes one local field, the nested titleLayout. Its two-bit
 * mask uses 0x1 when the title reports a whole-object change and 0x2 for a full rebind.
 * Invalidation, pending checks, lifecycle owner and execution are each forwarded to titleLayout,
 * so the include stays in step with its parent.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

public class ActivityLockVolumeBindingImpl extends ActivityLockVolumeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // setIncludes(0, ...) hangs the include under the slot-0 root; the parallel arrays give
        // its tag name, slot 9 and layout resource.
        sIncludes.setIncludes(0, new String[] {"title_include_white"}, new int[] {9},
                new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array; a view whose id is missing
        // from this table is not captured.
        sViewsWithIds.put(R.id.select_high_modu_fl, 1);
        sViewsWithIds.put(R.id.select_high_modu_v, 2);
        sViewsWithIds.put(R.id.select_low_modu_fl, 3);
        sViewsWithIds.put(R.id.select_low_modu_v, 4);
        sViewsWithIds.put(R.id.select_middle_modu_fl, 5);
        sViewsWithIds.put(R.id.select_middle_modu_v, 6);
        sViewsWithIds.put(R.id.select_mute_fl, 7);
        sViewsWithIds.put(R.id.select_mute_v, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLockVolumeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must exceed the largest slot used (9), or bindings[9] would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLockVolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observed local field, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[9]
            );
        // Makes titleLayout send its rebind requests to this binding instead of scheduling its
        // own.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The include's flags live in its own object, so it is invalidated separately after
            // bit 0x2 is set here.
            mDirtyFlags = 0x2L;
        }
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
        // A clean parent may still have a dirty include, so the include is checked before
        // reporting false.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include, so its lifecycle-aware bindings follow this
        // screen's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1; a change to a single property of the
        // include returns false and leaves this binding clean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock; the copy goes unused because no expression
            // here depends on it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the only work is running the title
        // include's pending bindings.
        executeBindingsOn(titleLayout);
    }

    /**
     * Starts as all ones; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
