/*
 * Wires the intelligent-details screen layout to a binding object. The constructor maps the
 * inflated views into a 10-slot array, casts each slot into the base class fields, and links three
 * included layouts: the title bar, the common error page and the load-fail page. This screen has
 * no bound variables of its own. Invalidation, pending checks, the lifecycle owner and execution
 * are all passed on to the three included bindings. A change reported by an included binding sets
 * one bit of mDirtyFlags, which is shared under the instance lock by invalidateAll, the onChange
 * methods and executeBindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityIntelligentDetailsBindingImpl extends ActivityIntelligentDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 slots match the array size later passed to mapBindings. The view in slot 0
        // includes two layouts whose bindings land in slots 2 and 4. The view in slot 1 includes
        // one layout whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white", "load_fail_page"},
            new int[] {2, 4},
            new int[] {R.layout.title_include_white,
                R.layout.load_fail_page});
        sIncludes.setIncludes(1, 
            new String[] {"error_common_page_layout"},
            new int[] {3},
            new int[] {R.layout.error_common_page_layout});
        // Views that have an id but no binding expression are found by id and placed in slots 5 to
        // 9. The constructor casts each of these slots to a typed field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 5);
        sViewsWithIds.put(R.id.intelligent_name_tv, 6);
        sViewsWithIds.put(R.id.question_iv, 7);
        sViewsWithIds.put(R.id.package_usage_details_tv, 8);
        sViewsWithIds.put(R.id.recycle_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIntelligentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the array. Each index it fills must agree with
        // the cast applied to that index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per included binding, and it matches
        // onFieldChange ids 0 to 2. The arguments follow the base constructor's parameter order,
        // not array index order.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[2]
            );
        // This clears the tag that mapBindings used to locate the view, now that the view is held
        // in a field.
        this.contentLayout.setTag(null);
        // Registers the included binding as contained by this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.errorCommonLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.networkErrorLayout);
        setContainedBinding(this.titleInclude);
        // Stores this binding on the root view so a later bind or lookup on that view finds it.
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is the "refresh all" bit. It is assigned rather than ORed because it
                // already covers every pending change.
                mDirtyFlags = 0x8L;
        }
        // Each included binding keeps its own dirty flags, so each must be invalidated separately.
        titleInclude.invalidateAll();
        errorCommonLayout.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first. The included bindings are
            // then checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (errorCommonLayout.hasPendingBindings()) {
            return true;
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables to store, every id is reported as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included layouts observe LiveData on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
        errorCommonLayout.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 maps to the title bar (bit 0x1), 1 to the load-fail page (0x2) and 2 to
        // the error page (0x4). Any other id returns false, so no rebind happens.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleInclude((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
            case 1 :
                return onChangeNetworkErrorLayout((com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) object, fieldId);
            case 2 :
                return onChangeErrorCommonLayout((com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole included binding changed
    private boolean onChangeTitleInclude(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding TitleInclude, int fieldId) {
        // Any other fieldId is ignored and returns false, so a property change inside the included
        // layout does not dirty this binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkErrorLayout(com.belvirex.lib_common_ui.databinding.LoadFailPageBinding NetworkErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorCommonLayout(com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding ErrorCommonLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run. A change that arrives during
            // their execution therefore sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleInclude);
        executeBindingsOn(errorCommonLayout);
        executeBindingsOn(networkErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): networkErrorLayout
        flag 2 (0x4L): errorCommonLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
