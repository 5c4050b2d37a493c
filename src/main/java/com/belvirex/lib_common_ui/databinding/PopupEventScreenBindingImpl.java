/*
 * Turns the stored position into the selected state of four event-type rows: exactly one row
 * matches a known value, and any other value selects none. setPosition stores the int, sets dirty
 * bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings takes both bits
 * under the lock and reapplies all four rows when either bit is present. The rows carry bindings,
 * so they are found by tag, while the content layout and outside view are found through the id
 * map.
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

public class PopupEventScreenBindingImpl extends PopupEventScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 come after the four tag-located rows in slots 1 to 4.
        sViewsWithIds.put(R.id.lin_content, 5);
        sViewsWithIds.put(R.id.v_touch_outside, 6);
    }

    @NonNull
    private final android.view.View mboundView0;

    public PopupEventScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, four rows, content and outside view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupEventScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // The rows were located by tag, so each lookup tag is cleared here.
        this.linEventType1.setTag(null);
        this.linEventType2.setTag(null);
        this.linEventType3.setTag(null);
        this.linEventType4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it, because a full refresh covers a pending
                // position change.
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
        if (BR.position == variableId) {
            // The cast unboxes an Integer: null throws NullPointerException and other types throw
            // ClassCastException.
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            // Same lock as executeBindings, so this bit is either taken by the running pass or
            // left for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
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
        int position = mPosition;
        // Example: setPosition(201) leaves flags 0x1, and 0x1 & 0x3 is non-zero, so only
        // linEventType2 is selected. Position 0 matches none of 200, 201, 202 or -1, so all four
        // rows are cleared. Every row is set on each pass, so no stale selection remains.
        if ((dirtyFlags & 0x3L) != 0) {
            int pos = position;
            this.linEventType1.setSelected(pos == 200);
            this.linEventType2.setSelected(pos == 201);
            this.linEventType3.setSelected(pos == 202);
            this.linEventType4.setSelected(pos == -1);
        }
    }

    /**
     * Runs before the constructor body, and invalidateAll there resets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
