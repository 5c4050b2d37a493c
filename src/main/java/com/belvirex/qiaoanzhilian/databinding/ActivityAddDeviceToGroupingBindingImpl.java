/*
 * Fills the grouping screen binding from the inflated layout and applies the single inSelect
 * variable to tvAddToGroup. setInSelect stores the value, sets dirty bit 0x2 and requests a
 * rebind. executeBindings then passes that value to both CustomBindAdapter.viewSetEnable and
 * ViewAdapter.isSelectedCommand. The included title binding is invalidated, rebound and given the
 * lifecycle owner together with this binding, and changes to it set bit 0x1.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddDeviceToGroupingBindingImpl extends ActivityAddDeviceToGroupingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes title_include_white, whose binding lands in slot 2 of the
        // 6-slot array; slot 1 is tvAddToGroup and slots 3 to 5 are views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[]
            {2},
            new int[]
            {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.swipe_refresh_device_list, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rv_device_list, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_no_device, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddDeviceToGroupingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceToGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters: lin_no_device 5, rv_device_list 4,
        // swipe layout 3, title 2, tvAddToGroup 1.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout) bindings[3]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        this.tvAddToGroup.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 0x4, so the first pass sets
        // tvAddToGroup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit and part of the 0x6 mask in executeBindings, so a full
                // invalidate always reapplies inSelect.
                mDirtyFlags = 0x4L;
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
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id setInSelect passes to notifyPropertyChanged. The cast unboxes, so null
        // throws NullPointerException.
        if (22 == variableId) {
            setInSelect((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInSelect(boolean InSelect) {
        this.mInSelect = InSelect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
    private boolean onChangeTitle(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding Title, int fieldId) {
        // A title change with field id 0 sets bit 0x1, which the 0x6 mask excludes, so it reruns
        // only the title's own bindings.
        if (fieldId == 0) {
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
        // Bits are read and cleared in one locked step, so a concurrent setInSelect is picked up
        // by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean inSelect = mInSelect;

        // 0x6 covers inSelect (0x2) and invalidate (0x4). For example, after setInSelect(false)
        // the flags are 0x2 and tvAddToGroup is passed false for both enabled and selected.
        if ((dirtyFlags & 0x6L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAddToGroup, (boolean) inSelect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAddToGroup, (boolean) inSelect);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): inSelect
        flag 2 (0x4L): null
    flag mapping end*/
}
