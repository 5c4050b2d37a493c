/*
 * Implements the video-call screen's binding. mapBindings fills eight slots with the root
 * LinearLayout, the included white title, four TextViews and two ListViews, and the private
 * constructor passes them in the parent's parameter order. The title is the single observable
 * local field, so its changes set bit 0x1. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings also act on layoutHead. One variable is accepted by id and stored; its
 * setter marks no flag.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses eight slots: the root at 0, the title include at 1, and the ids listed below at 2
        // through 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"title_include_white"},
                new int[]{1},
                new int[]{R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_key1, 2);
        sViewsWithIds.put(R.id.tv_modify1, 3);
        sViewsWithIds.put(R.id.listview_accounts1, 4);
        sViewsWithIds.put(R.id.tv_key2, 5);
        sViewsWithIds.put(R.id.tv_modify2, 6);
        sViewsWithIds.put(R.id.listview_accounts2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order. The parent takes the ListViews (4 and 7) first,
        // then the TextViews as 2, 5, 3, 6; swapping two same-typed casts would compile but bind
        // the wrong views.
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (android.widget.ListView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Registers layoutHead as local field 0 before invalidateAll runs, so its changes reach
        // onFieldChange from the start.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies above the layoutHead bit 0x1, which keeps a full invalidation non-zero.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested title too, so hasPendingBindings stays true until both bindings
        // have rebound.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 33 is known, and its value must be a non-null Boolean; null fails with
        // NullPointerException when unboxed. Any other id returns false.
        if (33 == variableId) {
            setIsCustomImages((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCustomImages(boolean IsCustomImages) {
        this.mIsCustomImages = IsCustomImages;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title the same lifecycle owner as this binding.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 reported by the title sets bit 0x1; any other field id
                        // returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Brings the title's bindings up to date in the same pass that cleared this binding's
        // flags.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
    flag mapping end*/
}
