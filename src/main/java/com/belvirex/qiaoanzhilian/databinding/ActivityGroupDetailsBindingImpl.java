/*
 * Concrete binding for the group details screen: it maps the inflated views into nine slots, and
 * one slot holds the included white title bar as its own binding. The layout has no variables, so
 * the only tracked state is a two-bit dirty mask: bit 0x1 for a change reported by the title and
 * bit 0x2 for a full invalidation. executeBindings clears that mask and runs the title's pending
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed on to the title so
 * the nested layout stays in step.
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

public class ActivityGroupDetailsBindingImpl extends ActivityGroupDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. Slot 0, the root LinearLayout, includes title_include_white, whose
        // binding lands in slot 5, which is why 5 is missing from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"title_include_white"}, new int[] {5},
                new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_add_devices_to_this_group, 1);
        sViewsWithIds.put(R.id.rl_groups_name, 2);
        sViewsWithIds.put(R.id.rv_device_list, 3);
        sViewsWithIds.put(R.id.swipe_refresh_device_list, 4);
        sViewsWithIds.put(R.id.tv_delete_group, 6);
        sViewsWithIds.put(R.id.tv_device_count, 7);
        sViewsWithIds.put(R.id.tv_grop_name, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 9 entries indexed by the
        // slot numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed field, local id 0, for the title binding;
        // onFieldChange routes that id to onChangeTitle.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout) bindings[4]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Registers title as a child binding so its changes can reach this binding and it runs
        // along with it.
        setContainedBinding(this.title);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending title bit 0x1 is replaced by the
            // full-refresh bit 0x2; the title is then invalidated on its own so both levels
            // rebind.
            mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the nested title has changes, so waiting on this
        // binding also waits for the title.
        if (title.hasPendingBindings()) {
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
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties (BR._all) sets bit 0x1 and returns true; a change to a
     * single title property returns false and leaves the mask untouched.
     */
    private boolean onChangeTitle(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding Title, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so the snapshot above only clears the mask; the
        // title's bindings are then executed through the library.
        executeBindingsOn(title);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
