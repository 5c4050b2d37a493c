/*
 * Fills the device row from a DeviceData: executeBindings sets tvName's text from getDeviceLabel
 * and its selected state from isSelect. State lives in mDirtyFlags, guarded by synchronizing on
 * this. setItem sets bit 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the
 * flags, then rebinds if either bit is set. setItem and setVariable both end in a rebind request,
 * so the views change on the next binding pass rather than at once.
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

public class AdapterDeviceItemBindingImpl extends AdapterDeviceItemBinding {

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

    public AdapterDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views into an array: index 0 is the root and index 1 is the name
        // TextView, which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Forces a first binding pass; while mItem is still null, that pass leaves tvName
        // untouched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 bit is replaced; that is
                // harmless because the 0x3 mask covers both bits.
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
        // Only BR.item is accepted. Any other id returns false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.raldatro.lib_common_data.bean.v3.DeviceResponse.DeviceData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.raldatro.lib_common_data.bean.v3.DeviceResponse.DeviceData item) {
        this.mItem = item;
        synchronized(this) {
            // The OR keeps an earlier pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are notified before the rebind is requested.
        notifyPropertyChanged(BR.item);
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
        com.raldatro.lib_common_data.bean.v3.DeviceResponse.DeviceData item = mItem;
        // The 0x3 mask matches either setItem (0x1) or invalidateAll (0x2); for example, flags of
        // 0x2 right after construction still trigger a rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item skips both setters, so the TextView keeps its previous text and selected
            // state.
            if (item != null) {
                this.tvName.setText(item.getDeviceLabel());
                this.tvName.setSelected(item.isSelect());
            }
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2; field
     * initializers run after super() returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
