/*
 * Fills a small day cell from a DayInfo: the text comes from getDay, the selected state from
 * isSelect and the enabled state from isEnable. Writes through setDateBean or setVariable set
 * dirty bit 0x1, and invalidateAll sets 0x2; both happen under a lock on this and are followed by
 * a rebind request. executeBindings swaps mDirtyFlags to zero under that lock and, if either bit
 * was set and a DayInfo is present, pushes all three values to tvDay.
 */
package com.belvirex.lib_common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.R;

public class ItemDatePickerSmallBindingImpl extends ItemDatePickerSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.view.View mboundView0;

    public ItemDatePickerSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 2 views; bindings[1] is cast to the TextView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDatePickerSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDay.setTag(null);
        setRootTag(root);
        // Called last so the views and the root tag are in place before the first pass is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x2 alone still satisfies the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.dateBean.
        if (BR.dateBean == variableId) {
            setDateBean((com.belvirex.lib_common_ui.view.datepicker.DayInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDateBean(@Nullable com.belvirex.lib_common_ui.view.datepicker.DayInfo dateBean) {
        this.mDateBean = dateBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told about the change before the rebind is scheduled.
        notifyPropertyChanged(BR.dateBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.lib_common_ui.view.datepicker.DayInfo dateBean = mDateBean;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the branch runs;
        // if nothing was marked, 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a DayInfo, the cell is left unchanged, including any previous selected or
            // enabled state.
            if (dateBean != null) {
                this.tvDay.setText(dateBean.getDay());
                this.tvDay.setSelected(dateBean.isSelect());
                this.tvDay.setEnabled(dateBean.isEnable());
            }
        }
    }

    /**
     * Every bit is set until the constructor replaces the value through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
