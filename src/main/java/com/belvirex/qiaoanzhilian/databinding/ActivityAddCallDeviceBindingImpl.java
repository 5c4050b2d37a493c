/*
 * Connects the add-call-device screen's views to three boolean variables, isCheck, isQueryDevice
 * and isInput, plus the included title binding held in layoutHead. Each setter records a value,
 * sets its own dirty bit and asks for a rebind. executeBindings later reads and clears the bits
 * and updates only the views tied to the bits that were set. invalidateAll sets a separate bit
 * that every update block also tests, so a full invalidate refreshes all views. The included title
 * binding is invalidated, rebound and given the lifecycle owner along with this one.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddCallDeviceBindingImpl extends ActivityAddCallDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the ConstraintLayout, includes title_include_white, whose binding goes into slot
        // 6 of the 11-slot array; views found only by id take slots 7 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"title_include_white"},
            new int[]
            {6},
            new int[]
            {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.et_enter_phone_number, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.line2, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_call_account, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.listview_query_device, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * mapBindings walks the root view and fills the 11-slot array that the private constructor
     * then casts into the typed fields.
     */
    public ActivityAddCallDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddCallDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is layoutHead, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.belvirex.lib_common_ui.view.ClearEditText) bindings[7]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ListView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The bound views' tags are reset to null once mapBindings has used them to locate the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAddTo.setTag(null);
        this.tvSeek.setTag(null);
        setRootTag(root);
        // Ends with invalidateAll, so the initial all-ones mDirtyFlags is replaced by 0x10 and the
        // first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of OR-ing it discards any pending bits. Because each
                // update mask in executeBindings contains 0x10, all three view groups are still
                // refreshed.
                mDirtyFlags = 0x10L;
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
        // Pending work in the included title also counts, so waiting on this binding covers the
        // header too.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 30, 60 and 44 are the same ones the matching setters pass to
        // notifyPropertyChanged, and any other id returns false and changes nothing. The value is
        // unboxed, so null throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        boolean variableSet = true;
        if (30 == variableId) {
            setIsCheck((boolean) variable);
        }
        else if (60 == variableId) {
            setIsQueryDevice((boolean) variable);
        }
        else if (44 == variableId) {
            setIsInput((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCheck(boolean IsCheck) {
        // The field is written before the dirty bit is set under the lock, so the next
        // executeBindings sees the new value.
        this.mIsCheck = IsCheck;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setIsQueryDevice(boolean IsQueryDevice) {
        this.mIsQueryDevice = IsQueryDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsInput(boolean IsInput) {
        this.mIsInput = IsInput;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    private boolean onChangeLayoutHead(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // A title change with field id 0 sets bit 0x1, which none of the view blocks test. It
        // therefore only leads to a rebind pass that reruns the title's own bindings.
        if (fieldId == 0) {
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
            // Bits are copied and cleared under the lock. A setter running during the update sets
            // a fresh bit that triggers the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCheck = mIsCheck;
        boolean isQueryDevice = mIsQueryDevice;
        boolean isInput = mIsInput;
        boolean isQueryDeviceView3Invisible = false;

        // Mask 0x14 is isQueryDevice's bit 0x4 plus the invalidate bit 0x10. mboundView3 gets the
        // negated value and mboundView4 the value itself, so they always receive opposite flags.
        // For example, setIsQueryDevice(true) leaves flags at 0x4 and only this block runs.
        if ((dirtyFlags & 0x14L) != 0) {

            isQueryDeviceView3Invisible = !(isQueryDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, (isQueryDeviceView3Invisible));
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, (isQueryDevice));
        }
        // 0x12 is isCheck's bit 0x2 plus 0x10; only tvAddTo's selected state follows isCheck.
        if ((dirtyFlags & 0x12L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAddTo, (boolean) isCheck);
        }
        // 0x18 is isInput's bit 0x8 plus 0x10; isInput drives both the enabled and the selected
        // state of tvSeek.
        if ((dirtyFlags & 0x18L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSeek, (boolean) isInput);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvSeek, (boolean) isInput);
        }
        // The included title is rebound on every pass, whichever bits were set.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): isCheck
        flag 2 (0x4L): isQueryDevice
        flag 3 (0x8L): isInput
        flag 4 (0x10L): null
    flag mapping end*/
}
