/*
 * Ties the selected state of two labels and the visibility calls for two marker images to a single
 * boolean, selectedOnline. Construction maps nine views with ids into a ten-slot array and sets
 * dirty flag 0x2. setSelectedOnline stores the value, adds flag 0x1, notifies observers and
 * requests a rebind. executeBindings takes and resets the flags; if either bit is set, it pushes
 * the value, or its negation, to the two markers and the two labels.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

public class FragmentDiagnosisBoundedDevicesBindingImpl extends FragmentDiagnosisBoundedDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.tv_offline, 3);
        sViewsWithIds.put(R.id.tv_online, 4);
        sViewsWithIds.put(R.id.view_bg, 5);
        sViewsWithIds.put(R.id.view_left, 6);
        sViewsWithIds.put(R.id.view_left_selected, 7);
        sViewsWithIds.put(R.id.view_right, 8);
        sViewsWithIds.put(R.id.view_right_selected, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDiagnosisBoundedDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: the root at 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentDiagnosisBoundedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1 in the mapping below. It is a different bit from the 0x1 set by
            // setSelectedOnline, but executeBindings tests both with the mask 0x3, so either one
            // causes the views to be updated.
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
        // Only BR.selectedOnline is accepted; any other id returns false and stores nothing. The
        // cast unboxes the Object, so a null value throws NullPointerException and a non-Boolean
        // value throws ClassCastException.
        if (BR.selectedOnline == variableId) {
            setSelectedOnline((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelectedOnline(boolean SelectedOnline) {
        // The field is written before the flag is set, so the pass that requestRebind schedules
        // reads the new value.
        this.mSelectedOnline = SelectedOnline;
        synchronized(this) {
            // The bit is ORed in, so a flag already pending, such as the 0x2 from invalidateAll,
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding, which is itself observable, that
        // selectedOnline changed.
        notifyPropertyChanged(BR.selectedOnline);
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
            // The snapshot and reset happen under the lock. A setter call that lands after this
            // point sets its bit again and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read after the flags were taken, so it is the latest one stored even if it
        // changed after its bit was set.
        boolean selectedOnline = mSelectedOnline;
        // Example: after setSelectedOnline(true) the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // block runs. viewLeftSelected is passed false, viewRightSelected true, tvOffline is
        // unselected and tvOnline is selected. With flags of 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewLeftSelected, !selectedOnline);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewRightSelected, selectedOnline);
            this.tvOffline.setSelected(!selectedOnline);
            this.tvOnline.setSelected(selectedOnline);
        }
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces that with 0x2
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedOnline
        flag 1 (0x2L): null
    flag mapping end*/
}
