/*
 * Shows a BottomListBean in the popup row. executeBindings puts getName into tvName, mirrors
 * isSelect as tvName's selected state, and shows ivSelect only when isSelect is true.
 * setBottomListBean stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. Access to mDirtyFlags is synchronized on this, and executeBindings snapshots and then
 * zeroes the flags before touching the views, so a setter call during a pass schedules another
 * pass.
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

public class ItemBottomPopupListBindingImpl extends ItemBottomPopupListBinding {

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

    public ItemBottomPopupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views: index 0 is the root, 1 the TextView and 2 the ImageView;
        // the constructor's casts rely on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBottomPopupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.ivSelect.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Requests the first pass; until a bean is set, that pass changes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.bottomListBean is handled; other ids return false, so callers know the variable
        // was not applied.
        if (BR.bottomListBean == variableId) {
            setBottomListBean((com.belvirex.lib_common_ui.bean.BottomListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomListBean(@Nullable com.belvirex.lib_common_ui.bean.BottomListBean bottomListBean) {
        this.mBottomListBean = bottomListBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bottomListBean);
        // The views are updated on the next binding pass, not inside this call.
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
        com.belvirex.lib_common_ui.bean.BottomListBean bottomListBean = mBottomListBean;
        // Either dirty bit triggers a rebind of all three properties; there is no per-property
        // check.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves all three view properties as they were.
            if (bottomListBean != null) {
                this.tvName.setText(bottomListBean.getName());
                this.tvName.setSelected(bottomListBean.isSelect());
                // INVISIBLE rather than GONE keeps the check mark's layout space when the row is
                // not selected.
                this.ivSelect.setVisibility(bottomListBean.isSelect() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            }
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
