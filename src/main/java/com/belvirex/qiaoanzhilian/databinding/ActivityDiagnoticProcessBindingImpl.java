/*
 * Concrete binding for activity_diagnotic_process, driven by the single int variable status.
 * setStatus, or setVariable with id 112, stores the value, sets dirty flag 0 and schedules a
 * rebind. executeBindings then takes and clears the flags under the lock. When flag 0 or the
 * full-invalidate flag 1 is set, it turns status into three booleans that choose which of six
 * views are visible. Static tables place views into a 22-slot array, from which the constructor
 * fills the typed fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityDiagnoticProcessBindingImpl extends ActivityDiagnoticProcessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 1 to 6 do not appear in the id table because those
        // views carry binding expressions and are located by their tags.
        sIncludes = null;
        // Id-only views take slots 7 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.tv_auth_code, 8);
        sViewsWithIds.put(R.id.tv_code_1, 9);
        sViewsWithIds.put(R.id.tv_code_2, 10);
        sViewsWithIds.put(R.id.tv_code_3, 11);
        sViewsWithIds.put(R.id.tv_code_4, 12);
        sViewsWithIds.put(R.id.tv_code_5, 13);
        sViewsWithIds.put(R.id.tv_code_6, 14);
        sViewsWithIds.put(R.id.tv_duration, 15);
        sViewsWithIds.put(R.id.bg_duration, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.iv_edit, 18);
        sViewsWithIds.put(R.id.barrier, 19);
        sViewsWithIds.put(R.id.tv_illustrate, 20);
        sViewsWithIds.put(R.id.tv_illustrate_detail, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityDiagnoticProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0, the six bound views at 1 to 6, and id-only views at 7 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityDiagnoticProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed through onFieldChange. Casts follow
        // parameter order; for example, ivDiagnostic is slot 5, ivWaiting slot 2, tvOpenDiagnosis
        // slot 1 and tvDiagnosisTip slot 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The six bound views and the root have the tags used to locate them cleared once they are
        // mapped.
        this.ivDiagnostic.setTag(null);
        this.ivWaiting.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCloseDiagnosis.setTag(null);
        this.tvDiagnosisTip.setTag(null);
        this.tvOpenDiagnosis.setTag(null);
        this.tvWaitingTips.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies visibility for the default status of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone still passes the 0x3 mask in executeBindings, so a full
                // invalidation recomputes every visibility.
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
        // Only variable id 112, the same id setStatus notifies, is accepted. The cast unboxes the
        // value, so a null or non-Integer argument throws.
        if (112 == variableId) {
            setStatus((int) variable);
        }
        else {
            // Any other id is reported as not set, because this binding has no other variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(int Status) {
        // The value is stored before the flag is set, so the next executeBindings reads the new
        // status.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the status property, then schedules the rebind.
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setStatus call that arrives during
            // this pass sets a fresh flag and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int status = mStatus;
        boolean isDiagnostic = false;
        boolean isIdle = false;
        boolean isWaiting = false;

        // Mask 0x3 covers both a status change and a full invalidation. For example, status 1
        // gives isWaiting true and the other two false, while status 5 leaves all three false.
        if ((dirtyFlags & 0x3L) != 0) {
            // read status == 0
            isIdle = (status) == (0);
            // read status == 2
            isDiagnostic = (status) == (2);
            // read status == 1
            isWaiting = (status) == (1);
        }
        // isDiagnostic feeds ivDiagnostic, tvCloseDiagnosis and tvDiagnosisTip; isIdle feeds
        // tvOpenDiagnosis; isWaiting feeds ivWaiting and tvWaitingTips. With status 2, only the
        // three diagnostic views get true.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDiagnostic, isDiagnostic);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivWaiting, isWaiting);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvCloseDiagnosis, isDiagnostic);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDiagnosisTip, isDiagnostic);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvOpenDiagnosis, isIdle);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvWaitingTips, isWaiting);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/
}
