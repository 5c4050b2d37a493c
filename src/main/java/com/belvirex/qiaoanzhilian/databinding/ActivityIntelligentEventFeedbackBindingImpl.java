/*
 * Concrete binding for the intelligent event feedback layout that only resolves views. The static
 * block maps each view id to a slot in a 20-entry array, mapBindings fills that array from the
 * inflated tree, and the constructor passes the slots to the parent constructor as typed views.
 * With no variables or observed fields, the dirty-flag cycle carries a single bit: invalidateAll
 * sets it and requests a rebind, and executeBindings just clears it. Every read and write of the
 * flags happens under the instance lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityIntelligentEventFeedbackBindingImpl extends ActivityIntelligentEventFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to array slot. Slot 0 is reserved for the root, so the ids take 1 to 19, and
     * the slot count passed to mapBindings must be larger than the highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.tv_problem_type, 3);
        sViewsWithIds.put(R.id.iv_algorithmic_sel, 4);
        sViewsWithIds.put(R.id.tv_algorithmic_problem, 5);
        sViewsWithIds.put(R.id.iv_ai_sel, 6);
        sViewsWithIds.put(R.id.tv_ai_problem, 7);
        sViewsWithIds.put(R.id.view_top_space, 8);
        sViewsWithIds.put(R.id.view_bg_description, 9);
        sViewsWithIds.put(R.id.tv_problem_description, 10);
        sViewsWithIds.put(R.id.et_description, 11);
        sViewsWithIds.put(R.id.tv_font_count, 12);
        sViewsWithIds.put(R.id.view_center_space, 13);
        sViewsWithIds.put(R.id.view_bg_picture, 14);
        sViewsWithIds.put(R.id.tv_picture, 15);
        sViewsWithIds.put(R.id.rv_media, 16);
        sViewsWithIds.put(R.id.tv_images_count, 17);
        sViewsWithIds.put(R.id.view_picture_bottom, 18);
        sViewsWithIds.put(R.id.tv_submit, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIntelligentEventFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots are the root at 0 plus the 19 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentEventFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, the first is slot 11 (et_description) cast to NotContainsEmojiEditText, and a
        // view of another class in that slot would throw ClassCastException here. The local field
        // count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.NotContainsEmojiEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[16]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then records this binding on the root so
        // that bind on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and it replaces the all-ones initial
                // value of mDirtyFlags.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so only the reset matters: it makes hasPendingBindings report
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
