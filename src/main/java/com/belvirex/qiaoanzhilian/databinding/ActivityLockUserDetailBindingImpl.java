/*
 * Wires the lock user detail screen's views into its binding. A static table assigns the root, the
 * included title_include_white binding and each id-tagged view a slot in a 52-element array filled
 * by mapBindings. The private constructor passes those slots to ActivityLockUserDetailBinding in
 * its parameter order and keeps the root and title binding privately. No variables or observable
 * fields are declared, so mDirtyFlags holds one bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also drive the included title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLockUserDetailBindingImpl extends ActivityLockUserDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 52 slots: 0 is the root, 1 is the title binding, and 2–51 each belong to one id below.
        // Adding an id means a new slot and raising both this count and the one given to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(52);
        // The include is a direct child of the root (index 0) and is stored as a binding in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2–6 cover the nick row, the permission title and the user type view.
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.nick_layout, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_nick_title, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_nick_tv, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_permission_title_tv, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_user_type_tv, 6);
        // The lock_pwd_* views take slots 7–13.
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_pwd_title_layout, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_pwd_img, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_pwd_title_tv, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_user_pwd_layout, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_user_pwd_name_tv, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_pwd_delete_tv, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_input_pwd_tv, 13);
        // Each following group repeats the same seven-slot pattern: title layout, image, title
        // text, layout, name, delete, input. Finger print uses 14–20, face 21–27, palm vein 28–34,
        // door card 35–41 and force finger 42–48.
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_finger_print_title_layout, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_finger_print_img, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_finger_print_title_tv, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_finger_print_layout, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_finger_print_name_tv, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_finger_print_delete_tv, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_input_finger_print_tv, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_face_title_layout, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_face_img, 22);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_face_title_tv, 23);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_face_layout, 24);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_user_face_name_tv, 25);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_face_delete_tv, 26);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_input_face_tv, 27);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_palm_vein_title_layout, 28);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_palm_vein_img, 29);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_palm_vein_title_tv, 30);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_palm_vein_layout, 31);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_palm_vein_name_tv, 32);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_palm_vein_delete_tv, 33);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_input_palm_vein_tv, 34);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_door_card_title_layout, 35);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_door_card_img, 36);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_door_card_title_tv, 37);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_door_card_layout, 38);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_door_card_name_tv, 39);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_door_card_delete_tv, 40);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_input_door_card_tv, 41);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_force_finger_title_layout, 42);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_force_finger_img, 43);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_force_finger_title_tv, 44);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_force_finger_layout, 45);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_force_finger_name_tv, 46);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_force_finger_delete_tv, 47);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_input_force_finger_tv, 48);
        // The last three slots, 49–51, are single views outside the groups.
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lock_delete_user_btn, 49);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ble_disconnect_layout, 50);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.clock_close_img, 51);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding mboundView1;

    public ActivityLockUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each slot index in the table must stay below this count of 52, or mapBindings has no
        // room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityLockUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 2 to 51 is cast exactly once, in the superclass parameter order rather
        // than slot order. For example, the first argument is bindings[50] (ble_disconnect_layout)
        // and the last is bindings[2] (nick_layout). A mismatch between a cast type and the
        // layout's view throws ClassCastException. The 0 is the observable-field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The title binding is built by mapBindings from the include entry. setContainedBinding
        // then makes this binding its container, so its rebind requests go through here.
        this.mboundView1 = (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        // The root element is a ConstraintLayout, and this cast must match the layout's top
        // element.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root element that mapBindings read to find it; setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the mboundView1 assignment, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. It stays set until executeBindings runs, so
                // hasPendingBindings reports true meanwhile.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts even when this binding's own flag is clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; every id is answered true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child binds means a request raised mid-pass sets a new bit
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
