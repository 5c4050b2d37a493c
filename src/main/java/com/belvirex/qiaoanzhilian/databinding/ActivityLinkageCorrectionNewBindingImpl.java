/*
 * Binds the linkage correction layout. At construction it maps the inflated view tree into an
 * array of 20 slots, passes the typed views to the parent binding, and registers the included
 * white title bar as a child binding. mDirtyFlags tracks change state under the object's monitor:
 * invalidateAll and title-binding field changes set it, and executeBindings clears it. Each
 * refresh is also passed on to the included binding so the two stay in step. The liveEnable
 * variable is accepted through setVariable and stored.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLinkageCorrectionNewBindingImpl extends ActivityLinkageCorrectionNewBinding  {

    /**
     * Tells mapBindings that slot 0, the root, contains one included layout whose binding goes
     * into slot 1. The size 20 matches the slot count passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // Maps view ids to slots 2 to 19. Slot 0 is the root layout and slot 1 is the included
        // title binding, which is why the constructor casts bindings[1] to
        // TitleIncludeWhiteBinding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.view_linkage_guidance_tv, 3);
        sViewsWithIds.put(R.id.lin_live_content, 4);
        sViewsWithIds.put(R.id.soft_monitor, 5);
        sViewsWithIds.put(R.id.iv_player_thumb, 6);
        sViewsWithIds.put(R.id.ball_square_iv, 7);
        sViewsWithIds.put(R.id.gun1_tv, 8);
        sViewsWithIds.put(R.id.gun2_tv, 9);
        sViewsWithIds.put(R.id.lin_live_content2, 10);
        sViewsWithIds.put(R.id.soft_monitor2, 11);
        sViewsWithIds.put(R.id.soft_monitor3, 12);
        sViewsWithIds.put(R.id.iv_player_thumb2, 13);
        sViewsWithIds.put(R.id.gun_square_iv, 14);
        sViewsWithIds.put(R.id.gun_square_iv2, 15);
        sViewsWithIds.put(R.id.confirm_tv, 16);
        sViewsWithIds.put(R.id.loading_layout, 17);
        sViewsWithIds.put(R.id.linkage_correction_loading_iv, 18);
        sViewsWithIds.put(R.id.progress_bar_tv, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLinkageCorrectionNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLinkageCorrectionNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field id 0 is layoutHead, matching the
        // switch in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[5]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[11]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Registers the included binding as a child, so lifecycle owner, invalidation and rebinds
        // reach it through this binding.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs, any pending bits with the full-refresh bit 0x4,
                // then marks the included title binding for a full refresh as well.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work counts if either this binding or the included title binding has dirty
        // flags.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 77 is accepted; any other id returns false so the caller knows it was
        // not set. A null value throws NullPointerException when the Boolean is unboxed.
        if (77 == variableId) {
            setLiveEnable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title binding. Other ids are not observed and report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // Only a change reported for all properties (BR._all) of the title binding sets bit 0x1
        // and returns true to ask for a rebind. Changes to single properties are ignored here.
        if (fieldId == com.belvirex.qiaoanzhilian.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before binding, so a change that arrives during executeBindingsOn
            // is recorded for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
