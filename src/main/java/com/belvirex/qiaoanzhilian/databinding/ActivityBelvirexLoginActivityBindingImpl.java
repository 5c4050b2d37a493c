/*
 * Maps the login screen's 22 views into its base binding's fields and runs a binding cycle that
 * has nothing to compute. The constructor has mapBindings fill 22 slots from the id table. It
 * casts slots 1 to 21 into the base constructor in order, keeps slot 0 as the root RelativeLayout
 * and calls invalidateAll. With no local fields, onFieldChange always returns false, and
 * executeBindings only resets the flag that invalidateAll set.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * The layout has no variables or observables, so this binding only maps views.
 */
public class ActivityBelvirexLoginActivityBindingImpl extends ActivityBelvirexLoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so every slot except the root is located by view id
        // alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; slots 1-21 follow the constructor's view order.
        sViewsWithIds.put(R.id.edit_pwd_layout, 1);
        sViewsWithIds.put(R.id.edit_user_layout, 2);
        sViewsWithIds.put(R.id.et_clear_edittext, 3);
        sViewsWithIds.put(R.id.et_show_edittext, 4);
        sViewsWithIds.put(R.id.iv_local_login, 5);
        sViewsWithIds.put(R.id.iv_select, 6);
        sViewsWithIds.put(R.id.iv_wechat_login, 7);
        sViewsWithIds.put(R.id.lin_select, 8);
        sViewsWithIds.put(R.id.login_pwd_iv, 9);
        sViewsWithIds.put(R.id.login_top_bg, 10);
        sViewsWithIds.put(R.id.login_user_iv, 11);
        sViewsWithIds.put(R.id.rl_other_login, 12);
        sViewsWithIds.put(R.id.tv_login, 13);
        sViewsWithIds.put(R.id.tv_password, 14);
        sViewsWithIds.put(R.id.tv_privacy_policy, 15);
        sViewsWithIds.put(R.id.tv_register_count, 16);
        sViewsWithIds.put(R.id.tv_user_agreement, 17);
        sViewsWithIds.put(R.id.tx_agree, 18);
        sViewsWithIds.put(R.id.tx_local_login, 19);
        sViewsWithIds.put(R.id.tx_other_login, 20);
        sViewsWithIds.put(R.id.tx_wechat_login, 21);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBelvirexLoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one root slot plus the 21 id'd views. Adding an id to the table requires raising
        // this count and adding a matching cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityBelvirexLoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.belvirex.lib_common_ui.view.ClearEditText) bindings[3]
            , (com.belvirex.lib_common_ui.view.ShowAndClearEditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later binding lookup from that view returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit means a full pass is pending. hasPendingBindings reports true until
                // executeBindings zeroes it.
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
            // Accepts every id and drops the value, because the layout declares no variables.
            // Callers get true even for an id that this layout does not use.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read before clearing. With flags at 0x1 after construction, one pass
            // leaves 0, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
