/*
 * Drives the search screen's visibility from one integer. setShowView records the value and a
 * dirty bit, and executeBindings later turns that into show or hide calls on four views. The
 * included title binding is invalidated, observed and executed alongside this one. Dirty bits are
 * read and cleared under the instance lock, and the view work happens after the lock is released.
 * nameEt and searchTv are mapped but never touched by executeBindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * showView: 1 nothing found (the empty hint), 2 the list of results, 3 searching.
 */
public class ActivitySearchDeviceBindingImpl extends ActivitySearchDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots: 0 is the root, 1 to 6 are the id'd views listed below, and 7
        // holds the title_include_white binding included under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"title_include_white"}, new int[] {7},
                new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_iv, 1);
        sViewsWithIds.put(R.id.empty_tv, 2);
        sViewsWithIds.put(R.id.loading_iv, 3);
        sViewsWithIds.put(R.id.name_et, 4);
        sViewsWithIds.put(R.id.rv_name_list, 5);
        sViewsWithIds.put(R.id.search_tv, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field, index 0, is the included titleLayout binding, which onFieldChange
        // watches.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[7]
            );
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the whole-binding flag, and it passes the 0x6 test in executeBindings, so the
            // four visibilities are recomputed on the first pass.
            mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, even when this binding's own flags are
        // clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showView == variableId) {
            // This is an unboxing cast, so the value must be a non-null Integer or the call throws
            // before setShowView runs.
            setShowView((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShowView(int ShowView) {
        this.mShowView = ShowView;
        synchronized(this) {
            // Marks showView dirty under the lock, and notifyPropertyChanged and the rebind
            // request follow outside it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showView);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        // Only a change to the whole included binding, BR._all, is recorded; any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showView = mShowView;
        // Runs when showView changed (0x2) or after a full invalidate (0x4), since 0x6 covers both
        // bits. For example, showView = 3 passes false, false, false and true, so only loadingIv
        // is shown. A value outside 1 to 3, such as 0, passes false to all four views.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.emptyIv, showView == 1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.emptyTv, showView == 1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rvNameList, showView == 2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.loadingIv, showView == 3);
        }
        // The title binding's pending work runs after this binding's own views, on every pass.
        executeBindingsOn(titleLayout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): showView
        flag 2 (0x4L): null
    flag mapping end*/
}
