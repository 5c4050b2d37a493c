/*
 * Concrete binding for the intelligent setting layout. A static table maps view ids and two
 * included layouts to slots of a 26-entry array, which mapBindings fills and the constructor casts
 * into the parent's fields. Each of the three boolean setters stores its value, sets one dirty
 * bit, notifies observers and requests a rebind; the nested bindings report changes through
 * onFieldChange, which sets their own bits. executeBindings takes and clears the bits under the
 * lock, derives row visibility from the switch state, calls ViewAdapter for each affected view and
 * then runs the nested bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * extend to both nested bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityIntelligentSettingBindingImpl extends ActivityIntelligentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: the root at 0, bound views at 1 to 3, includes at 4 and 5, and id'd views at 6
        // to 25. Slots 1 to 3 appear in neither table, so mapBindings finds those views by the
        // tags the layout gives bound views.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Both includes sit directly under slot 0. title_include_white fills slot 4 and
        // load_fail_page fills slot 5, which matches the casts passed for titleInclude and
        // networkErrorLayout.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white", "load_fail_page"},
            new int[] {4, 5},
            new int[] {R.layout.title_include_white, R.layout.load_fail_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.upgrade_layout, 7);
        sViewsWithIds.put(R.id.upgrade_icon, 8);
        sViewsWithIds.put(R.id.upgrade_tv, 9);
        sViewsWithIds.put(R.id.name_iv, 10);
        sViewsWithIds.put(R.id.name_tv, 11);
        sViewsWithIds.put(R.id.state_tv, 12);
        sViewsWithIds.put(R.id.validity_tv, 13);
        sViewsWithIds.put(R.id.extended_use_tv, 14);
        sViewsWithIds.put(R.id.no_data_top_iv, 15);
        sViewsWithIds.put(R.id.open_switch_tv, 16);
        sViewsWithIds.put(R.id.sensitivity_set_tv, 17);
        sViewsWithIds.put(R.id.arrow_icon, 18);
        sViewsWithIds.put(R.id.detection_area_set_tv, 19);
        sViewsWithIds.put(R.id.arrow_icon2, 20);
        sViewsWithIds.put(R.id.algorithm_version, 21);
        sViewsWithIds.put(R.id.layout_face, 22);
        sViewsWithIds.put(R.id.tv_face_manager, 23);
        sViewsWithIds.put(R.id.riv_face, 24);
        sViewsWithIds.put(R.id.uninstall_algorithm_tv, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIntelligentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because field 0 is networkErrorLayout and field 1 is
        // titleInclude, the ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Tags are cleared on the root and on the three views that executeBindings writes to, the
        // same views mapBindings located by tag.
        this.detectionAreaSetLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the nested binding, so the nested binding's rebinds
        // go through this one.
        setContainedBinding(this.networkErrorLayout);
        this.openSwitchIv.setTag(null);
        this.sensitivitySetLayout.setTag(null);
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 means rebind everything. It is part of every mask tested in executeBindings
                // (0x3c, 0x34, 0x38 and 0x30), so all three view updates run.
                mDirtyFlags = 0x20L;
        }
        titleInclude.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending work here, even when this
        // binding's own flags are 0.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged, and unknown ids
        // return false. The cast unboxes, so a null value for a matched id throws
        // NullPointerException.
        if (121 == variableId) {
            setSupportSensitivity((boolean) variable);
        }
        else if (114 == variableId) {
            setSupportArea((boolean) variable);
        }
        else if (124 == variableId) {
            setSwitchOpen((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportSensitivity(boolean SupportSensitivity) {
        // The field is written before the lock is taken and read by executeBindings after the lock
        // is released. An unchanged value still sets the bit and requests a rebind.
        this.mSupportSensitivity = SupportSensitivity;
        synchronized(this) {
            // The setter bits are 0x4 for sensitivity, 0x8 for area and 0x10 for the switch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setSupportArea(boolean SupportArea) {
        this.mSupportArea = SupportArea;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setSwitchOpen(boolean SwitchOpen) {
        this.mSwitchOpen = SwitchOpen;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings get the same owner, so any LiveData in the included layouts follows
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkErrorLayout((com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) object, fieldId);
            case 1 :
                return onChangeTitleInclude((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkErrorLayout(com.belvirex.lib_common_ui.databinding.LoadFailPageBinding NetworkErrorLayout, int fieldId) {
        // Only fieldId 0 is handled, and it sets bit 0x1 here or 0x2 for titleInclude. No mask in
        // executeBindings includes those bits, so such a change only leads to the nested
        // executeBindingsOn calls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleInclude(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding TitleInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs while the views
            // are being bound sets its bit in the fresh mDirtyFlags and causes another pass, so
            // the change isn't lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean supportSensitivity = mSupportSensitivity;
        boolean supportArea = mSupportArea;
        boolean switchOpen = mSwitchOpen;
        if ((dirtyFlags & 0x3cL) != 0) {
            // Records which switchOpen branch was taken for each derived value: 0x80 or 0x40 for
            // the sensitivity row, and 0x200 or 0x100 for the area row.
            if ((dirtyFlags & 0x34L) != 0) {
                if (switchOpen) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (switchOpen) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        boolean supportSensitivity1 = false;
        boolean supportArea1 = false;

        // the sensitivity and area settings only show while the switch is open
        if ((dirtyFlags & 0x34L) != 0) {
            // Example: setSwitchOpen(true) with supportSensitivity true and supportArea false
            // gives flags 0x10. Both 0x34 and 0x38 match, so supportSensitivity1 becomes true and
            // supportArea1 becomes false.
            supportSensitivity1 = switchOpen ? supportSensitivity : false;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            supportArea1 = !switchOpen ? false : supportArea;
        }
        if ((dirtyFlags & 0x38L) != 0) {
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.detectionAreaSetLayout, supportArea1);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Only the switch bit or a full invalidate passes the switch state to
                // isSelectedCommand; sensitivity or area changes leave openSwitchIv alone.
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.openSwitchIv, switchOpen);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.sensitivitySetLayout, supportSensitivity1);
        }
        // The nested bindings run after this binding's own views on every pass, even when none of
        // this binding's own bits were set.
        executeBindingsOn(titleInclude);
        executeBindingsOn(networkErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
