/*
 * Fills Include30DaysComboGuideBinding's three view fields by id under a ConstraintLayout root and
 * keeps a one-bit dirty flag. Nothing is bound, so setVariable accepts no id and executeBindings
 * only clears the flag. A rebind therefore leaves the views as inflated. The invalidateAll call
 * that ends construction schedules that first, empty pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * include_30_days_combo_guide: no view property is bound to an expression; the views are found by id.
 */
public class Include30DaysComboGuideBindingImpl extends Include30DaysComboGuideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold these views in the order the constructor casts them; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.ll_update30_days_combo, 1);
        sViewsWithIds.put(R.id.tv30_days_combo_content, 2);
        sViewsWithIds.put(R.id.tv30_days_combo_title, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Include30DaysComboGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private Include30DaysComboGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a LinearLayout and slots 2 and 3 text views; if the layout changes a
        // view's type, the cast throws during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag drops the layout marker; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit exists, so this marks everything dirty.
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
        // The local field count is 0, so no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing under the lock keeps hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set means a binding is pending before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
