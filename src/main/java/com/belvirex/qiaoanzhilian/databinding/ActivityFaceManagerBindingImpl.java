/*
 * Drives the face-list screen's view states from four boolean variables: enable-delete, network
 * error, no data and edit mode. Each setter stores its value, sets one bit in mDirtyFlags,
 * notifies listeners and asks for a rebind. executeBindings later copies and clears those bits
 * under the lock, works out derived visibilities and pushes through ViewAdapter only the view
 * updates whose inputs changed. For example, ivEdit is shown only when not editing, data is
 * present and there is no network error. invalidateAll sets bit 0x10, which every update mask
 * contains, so the first pass after construction writes every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Registers no observable fields (local field count 0), so all state lives in the four m*
 * variables inherited from ActivityFaceManagerBinding and in mDirtyFlags.
 */
public class ActivityFaceManagerBindingImpl extends ActivityFaceManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions go to slots 11 to 14; slot 0 is the root and
        // slots 1 to 10 are the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.rv_face, 12);
        sViewsWithIds.put(R.id.barrier, 13);
        sViewsWithIds.put(R.id.refresh_page_tv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFaceManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 15 covers every index the private constructor reads, 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFaceManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is passed in the base constructor's field order; if the cast type does not
        // match the view at that slot, construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags the inflated layout set on every view this class writes to, slots 1 to
        // 10 plus the root, leaving View tags free for other code.
        this.ivClose.setTag(null);
        this.ivEdit.setTag(null);
        this.ivNoData.setTag(null);
        this.layoutDelete.setTag(null);
        this.loadFailPageLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh.setTag(null);
        this.tvAddFace.setTag(null);
        this.tvAll.setTag(null);
        this.tvDel.setTag(null);
        this.tvTips.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules a first executeBindings so the views get their initial state even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because 0x10 alone is enough: every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll ran after the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; the (boolean) cast
        // unboxes, so a null or non-Boolean value throws instead of being ignored.
        if (7 == variableId) {
            setEnableDelete((boolean) variable);
        }
        else if (82 == variableId) {
            setNetworkError((boolean) variable);
        }
        else if (83 == variableId) {
            setNoData((boolean) variable);
        }
        else if (36 == variableId) {
            setIsEdit((boolean) variable);
        }
        else {
            // Unknown ids leave the state untouched and return false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableDelete(boolean EnableDelete) {
        // Stores the value before setting the dirty bit, so a pass that sees bit 0x1 reads the new
        // value; bit 0x1 drives only the selected state of layoutDelete and tvDel.
        this.mEnableDelete = EnableDelete;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setNetworkError(boolean NetworkError) {
        // Bit 0x2 drives loadFailPageLayout visibility directly and, through the derived flags,
        // ivClose and ivEdit.
        this.mNetworkError = NetworkError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setNoData(boolean NoData) {
        // Bit 0x4 drives ivNoData, refresh and tvTips visibility and, through the derived flags,
        // ivEdit.
        this.mNoData = NoData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(boolean IsEdit) {
        // Bit 0x8 drives layoutDelete, tvAddFace and tvAll visibility, and ivClose and ivEdit
        // through the derived flags.
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter running during this pass sets
        // fresh bits that trigger the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enableDelete = mEnableDelete;
        boolean networkError = mNetworkError;
        boolean noData = mNoData;
        boolean tipsVisible = false;
        boolean isEdit = mIsEdit;
        boolean rvAndAllVisible = false;
        boolean rvVisible = false;
        boolean ivCloseVisible = false;
        boolean emptyVisible = false;
        boolean refresh = false;
        boolean all = false;
        boolean ivNoData = false;
        boolean tvAddFaceVisible = false;

        // The local ivNoData is the inverse of noData and becomes the refresh view's visibility,
        // while the ivNoData view itself takes noData.
        if ((dirtyFlags & 0x14L) != 0) {
                                if (!noData) {
                        ivNoData = true;
                }
                    }
        // Bits 0x20/0x40 record the value of isEdit and 0x200/0x400 its negation, so later blocks
        // compute only the branch that can matter.
        if ((dirtyFlags & 0x1eL) != 0) {
                if ((dirtyFlags & 0x1aL) != 0) {
                        if(isEdit) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
                if ((dirtyFlags & 0x1eL) != 0) {
                        if(!isEdit) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }
            // tvAddFaceVisible is !isEdit and is also the first factor of rvAndAllVisible.
            if (!isEdit) {
                        tvAddFaceVisible = true;
                }
        }

        // ivCloseVisible is !networkError and is computed only while editing.
        if ((dirtyFlags & 0x40L) != 0) {
                                if (!networkError) {
                        ivCloseVisible = true;
                }
                        }
        // emptyVisible is !noData and is computed only when not editing.
        if ((dirtyFlags & 0x400L) != 0) {
                                if (!noData) {
                        emptyVisible = true;
                }
                        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // tipsVisible ends as isEdit && !networkError; when isEdit is false,
                // ivCloseVisible was never set and stays false.
                if(isEdit && ivCloseVisible) {
                            tipsVisible = true;
                    }
                }
            if ((dirtyFlags & 0x1eL) != 0) {
                        // rvAndAllVisible is !isEdit && !noData; for example, isEdit=false and
                        // noData=false give true, which sets bit 0x100.
                        if(tvAddFaceVisible) {
                                    rvAndAllVisible = emptyVisible;
                            }
                        if((dirtyFlags & 0x1eL) != 0) {
                                if(rvAndAllVisible) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                        }
                    }
        // refresh here is !networkError and is needed only when rvAndAllVisible is true.
        if ((dirtyFlags & 0x100L) != 0) {
                                if (!networkError) {
                        refresh = true;
                }
                        }
            if ((dirtyFlags & 0x1eL) != 0) {
                        if(rvAndAllVisible) {
                                    // all and rvVisible both end as !isEdit && !noData &&
                                    // !networkError; with false, false, true, refresh stays false
                                    // and ivEdit is hidden.
                                    all = refresh;
                            }
                        if(rvAndAllVisible) {
                                    rvVisible = all;
                            }
                    }
        if ((dirtyFlags & 0x1aL) != 0) {

            // ivClose shows only while editing with no network error.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivClose, tipsVisible);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivEdit, rvVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The single noData flag shows the empty image and tips and hides the refresh layout,
            // toggling all three together.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoData, noData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.refresh, ivNoData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvTips, noData);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // enableDelete changes only the selected state of the delete controls, not their
            // visibility.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.layoutDelete, enableDelete);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvDel, enableDelete);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Edit mode shows layoutDelete and tvAll and hides tvAddFace; leaving edit mode
            // reverses all three.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.layoutDelete, isEdit);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvAddFace, tvAddFaceVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvAll, isEdit);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The load-fail page follows networkError directly, whatever the edit mode or data
            // state.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.loadFailPageLayout, networkError);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableDelete
        flag 1 (0x2L): networkError
        flag 2 (0x4L): noData
        flag 3 (0x8L): isEdit
        flag 4 (0x10L): null
        flag 5 (0x20L): isEdit == false
        flag 6 (0x40L): isEdit == true
        flag 7 (0x80L): (!isEdit && !noData) == false
        flag 8 (0x100L): (!isEdit && !noData) == true
        flag 9 (0x200L): !isEdit == false
        flag 10 (0x400L): !isEdit == true
    flag mapping end*/
}
