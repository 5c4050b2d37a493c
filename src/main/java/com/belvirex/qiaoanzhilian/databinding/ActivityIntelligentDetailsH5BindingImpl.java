/*
 * Drives the visibility of the web detail page's views from four boolean values. Each setter
 * stores its value, sets one bit in mDirtyFlags under the instance lock, notifies property
 * observers and requests a rebind. executeBindings then takes a snapshot of the bits and clears
 * them. It derives visibility for the back button, web view, error group, skeleton, title bar and
 * top bar, and applies through ViewAdapter.isVisible only the views whose inputs changed. Bit 0x10
 * marks a full refresh and is part of every mask, so the first pass after construction updates
 * every view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityIntelligentDetailsH5BindingImpl extends ActivityIntelligentDetailsH5Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 1 to 6 hold the tagged views that have bound
        // attributes, and slots 7 to 11 hold views found only by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.iv_error, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
        sViewsWithIds.put(R.id.tv_reload, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIntelligentDetailsH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root in slot 0 plus 11 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentDetailsH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because every input is a plain boolean with no observable to
        // watch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.belvirex.lib_common_ui.view.SkeletonAnimWrapperView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        // Clears the binding tags on the root and on the six views that were located by tag.
        this.groupError.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewSkeleton.setTag(null);
        this.viewTitle.setTag(null);
        this.viewTop.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10. Nothing is lost, because every mask in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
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
        // Each id equals the one the matching setter passes to notifyPropertyChanged. variable
        // must be a non-null Boolean: a null value fails when unboxed, and any other type fails
        // the cast.
        if (106 == variableId) {
            setShowTop((boolean) variable);
        }
        else if (104 == variableId) {
            setShowSkeleton((boolean) variable);
        }
        else if (21 == variableId) {
            setHideBack((boolean) variable);
        }
        else if (81 == variableId) {
            setNetWorkError((boolean) variable);
        }
        else {
            // An unknown id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTop(boolean ShowTop) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.mShowTop = ShowTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this property, then schedules executeBindings rather than running
        // it immediately.
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setShowSkeleton(boolean ShowSkeleton) {
        this.mShowSkeleton = ShowSkeleton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setHideBack(boolean HideBack) {
        this.mHideBack = HideBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setNetWorkError(boolean NetWorkError) {
        this.mNetWorkError = NetWorkError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a setter called during this
            // pass sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTop = mShowTop;
        boolean showSkeleton = mShowSkeleton;
        boolean hideBack = mHideBack;
        boolean netWorkError = mNetWorkError;
        boolean showBack = false;
        boolean showContent = false;
        boolean topVisible = false;
        boolean backVisible = false;
        boolean skeletonVisible = false;

        // Mask 0x1c is hideBack (0x4), netWorkError (0x8) and refresh (0x10), the only inputs of
        // the back button's visibility.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read !hideBack
            showBack = !hideBack;
            if (showBack) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        // Mask 0x1a is showSkeleton (0x2), netWorkError (0x8) and refresh, the inputs of the web
        // view and skeleton visibility.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read !netWorkError
            showContent = !netWorkError;
            if (showContent) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
        // Mask 0x15 is showTop (0x1), hideBack (0x4) and refresh. For example, hideBack=true shows
        // the top view whatever showTop is, while hideBack=false with showTop=false hides it.
        if ((dirtyFlags & 0x15L) != 0) {
                // read hideBack ? true : showTop
            topVisible = hideBack ? true : showTop;
        }
        // The back button shows unless hidden, and a network error shows it anyway. For example,
        // hideBack=true with netWorkError=true gives backVisible=true, so the user can still leave
        // the error screen.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read !hideBack ? true : netWorkError
            backVisible = showBack ? true : netWorkError;
        }
        // The skeleton shows only when there is no network error. For example, showSkeleton=true
        // with netWorkError=true gives false.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read !netWorkError ? showSkeleton : false
            skeletonVisible = showContent ? showSkeleton : false;
        }
        // Mask 0x18 is netWorkError and refresh. The error group and the web view always get
        // opposite visibility.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.isVisible(this.groupError, netWorkError);
            ViewAdapter.isVisible(this.webView, showContent);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewAdapter.isVisible(this.ivBack, backVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewAdapter.isVisible(this.viewSkeleton, skeletonVisible);
        }
        // Mask 0x11 is showTop and refresh. The title view follows showTop directly, unlike
        // viewTop, which hideBack can force visible.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewAdapter.isVisible(this.viewTitle, showTop);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewAdapter.isVisible(this.viewTop, topVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTop
        flag 1 (0x2L): showSkeleton
        flag 2 (0x4L): hideBack
        flag 3 (0x8L): netWorkError
        flag 4 (0x10L): null
    flag mapping end*/
}
