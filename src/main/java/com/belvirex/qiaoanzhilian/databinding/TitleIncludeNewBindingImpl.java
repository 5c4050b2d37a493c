/*
 * Binds title_include_new: titleTv's text and returnBack's click listener come from the
 * ToolbarViewModel set through setToolBar or setVariable with BR.toolBar. Two dirty bits drive the
 * pass. Bit 0 marks a new model and bit 1 a full invalidation, and executeBindings refreshes both
 * views when either is set. A new model is stored, sets bit 0, notifies BR.toolBar listeners and
 * requests a rebind. The views therefore change on the next executeBindings, not at once.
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

public class TitleIncludeNewBindingImpl extends TitleIncludeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the back arrow and the title; slot 0 is the root.
        sViewsWithIds.put(R.id.return_back, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TitleIncludeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleIncludeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is bit 1, the catch-all flag; executeBindings tests 0x3, so this also reruns the
            // toolBar expressions.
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
        // Any other id returns false, telling the caller this layout has no such variable; an
        // object for BR.toolBar that is not a ToolbarViewModel throws ClassCastException.
        if (BR.toolBar == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        this.mToolBar = ToolBar;
        synchronized(this) {
            // The OR keeps a pending invalidation bit while adding bit 0.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.toolBar learn of the new model now; the views change only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(BR.toolBar);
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
        // The field is read after the flags are cleared, so a setToolBar arriving after the lock
        // sets bit 0 again and causes another pass.
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        // 0x3 covers bit 0 (new model) and bit 1 (invalidateAll). After construction dirtyFlags is
        // 0x2, and 0x2 & 0x3 = 0x2, so the views are set even before any model exists.
        if ((dirtyFlags & 0x3L) != 0) {
            // toolBar.title, and the back arrow calls toolBar.onBackClick
            this.titleTv.setText(toolBar != null ? toolBar.getTitle() : null);
            // With a null model the title becomes null and the arrow's listener is removed, so
            // clearing the model also stops the back click.
            this.returnBack.setOnClickListener(toolBar != null ? toolBar::onBackClick : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
