/*
 * Maps the activity_mine_intelligent tree into five slots. The root is at 0, the title and
 * load-fail includes at 1 and 2, and the RecyclerView and error LinearLayout at 3 and 4. Two
 * observed local fields stand for the includes; their change callbacks set dirty bits 0x1 and 0x2,
 * while 0x4 marks a full rebind. Invalidation, pending checks, lifecycle owner and execution are
 * all forwarded to both includes, title first.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.LoadFailPageBinding;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binding of activity_mine_intelligent. The layout has no variables; the included title and
 * error page bind with it.
 */
public class ActivityMineIntelligentBindingImpl extends ActivityMineIntelligentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes hang under the slot-0 root. The arrays are parallel, so entry i of each
        // gives the tag name, slot and layout of the same include: title at 1, load-fail page at
        // 2.
        sIncludes.setIncludes(0,
            new String[] {"title_include_white", "load_fail_page"},
            new int[] {1, 2},
            new int[] {R.layout.title_include_white, R.layout.load_fail_page});
        sViewsWithIds = new SparseIntArray();
        // Maps the two id-tagged views to slots 3 and 4, after the include slots.
        sViewsWithIds.put(R.id.recycle_view, 3);
        sViewsWithIds.put(R.id.mine_intelligent_error_layout, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMineIntelligentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the largest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMineIntelligentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 reserves observed fields 0 and 1. The arguments follow the base constructor's
        // order rather than slot order, hence 4, 2, 3, 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (LoadFailPageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (TitleIncludeWhiteBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both includes send their rebind requests through this parent instead of scheduling their
        // own.
        setContainedBinding(this.titleInclude);
        setContainedBinding(this.networkErrorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. The includes keep their own flags, so each is
            // invalidated separately.
            mDirtyFlags = 0x4L;
        }
        titleInclude.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: networkErrorLayout is asked only when titleInclude has nothing pending.
        return titleInclude.hasPendingBindings() || networkErrorLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, yet every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts. For example, localFieldId 1 with fieldId 0 sets 0x2 and returns
        // true, while any other fieldId returns false and marks nothing.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read; no expression in this layout depends on
            // them.
            mDirtyFlags = 0;
        }
        // The includes carry all the binding work, in title-then-error order.
        executeBindingsOn(titleInclude);
        executeBindingsOn(networkErrorLayout);
    }

    /**
     * All ones at start; the constructor's invalidateAll then sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): networkErrorLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
