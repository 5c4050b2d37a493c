/*
 * Declares public view handles and static entry points that inflate or bind the
 * activity_lock_user_detail layout. Each field is final and assigned once in the protected
 * constructor, which an implementing subclass calls with views already located in the layout. The
 * inflate and bind methods hand the layout id to ViewDataBinding's inflateInternal and bind, which
 * resolve the concrete binding for R.layout.activity_lock_user_detail. The included title binding
 * and the root view have no public field here.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockUserDetailBinding extends ViewDataBinding {
  /**
   * Filled from bindings[50] in the implementation, the slot the id table assigns to
   * R.id.ble_disconnect_layout.
   */
  @NonNull
  public final ConstraintLayout bleDisconnectLayout;

  /**
   * Comes from bindings[51], keyed by R.id.clock_close_img, the highest slot in the table.
   */
  @NonNull
  public final AppCompatImageView clockCloseImg;

  /**
   * Comes from bindings[49] (R.id.lock_delete_user_btn).
   */
  @NonNull
  public final AppCompatTextView lockDeleteUserBtn;

  /**
   * The lock_door_card_* views occupy slots 35–41 in the implementation: title layout 35, image
   * 36, title text 37, layout 38, name 39, delete 40 and lockInputDoorCardTv 41.
   */
  @NonNull
  public final AppCompatTextView lockDoorCardDeleteTv;

  @NonNull
  public final AppCompatImageView lockDoorCardImg;

  @NonNull
  public final ConstraintLayout lockDoorCardLayout;

  @NonNull
  public final AppCompatTextView lockDoorCardNameTv;

  @NonNull
  public final ConstraintLayout lockDoorCardTitleLayout;

  @NonNull
  public final AppCompatTextView lockDoorCardTitleTv;

  /**
   * The face views take slots 21–27. The face name view is lockUserFaceNameTv at slot 25, so it
   * sorts apart from the other lockFace fields.
   */
  @NonNull
  public final AppCompatTextView lockFaceDeleteTv;

  @NonNull
  public final AppCompatImageView lockFaceImg;

  @NonNull
  public final ConstraintLayout lockFaceLayout;

  @NonNull
  public final ConstraintLayout lockFaceTitleLayout;

  @NonNull
  public final AppCompatTextView lockFaceTitleTv;

  /**
   * The lock_finger_print_* views take slots 14–20, ending with lockInputFingerPrintTv at 20.
   */
  @NonNull
  public final AppCompatTextView lockFingerPrintDeleteTv;

  @NonNull
  public final AppCompatImageView lockFingerPrintImg;

  @NonNull
  public final ConstraintLayout lockFingerPrintLayout;

  @NonNull
  public final AppCompatTextView lockFingerPrintNameTv;

  @NonNull
  public final ConstraintLayout lockFingerPrintTitleLayout;

  @NonNull
  public final AppCompatTextView lockFingerPrintTitleTv;

  /**
   * The lock_force_finger_* views take slots 42–48, ending with lockInputForceFingerTv at 48.
   */
  @NonNull
  public final AppCompatTextView lockForceFingerDeleteTv;

  @NonNull
  public final AppCompatImageView lockForceFingerImg;

  @NonNull
  public final ConstraintLayout lockForceFingerLayout;

  @NonNull
  public final AppCompatTextView lockForceFingerNameTv;

  @NonNull
  public final ConstraintLayout lockForceFingerTitleLayout;

  @NonNull
  public final AppCompatTextView lockForceFingerTitleTv;

  /**
   * The lockInput text views come from slots 41, 27, 20, 48, 34 and 13, the last slot of each
   * matching group.
   */
  @NonNull
  public final AppCompatTextView lockInputDoorCardTv;

  @NonNull
  public final AppCompatTextView lockInputFaceTv;

  @NonNull
  public final AppCompatTextView lockInputFingerPrintTv;

  @NonNull
  public final AppCompatTextView lockInputForceFingerTv;

  @NonNull
  public final AppCompatTextView lockInputPalmVeinTv;

  @NonNull
  public final AppCompatTextView lockInputPwdTv;

  /**
   * Slot 3 (R.id.lock_nick_title); lockNickTv below is slot 4 and its container nickLayout is slot
   * 2.
   */
  @NonNull
  public final AppCompatTextView lockNickTitle;

  @NonNull
  public final AppCompatTextView lockNickTv;

  /**
   * The lock_palm_vein_* views take slots 28–34.
   */
  @NonNull
  public final AppCompatTextView lockPalmVeinDeleteTv;

  @NonNull
  public final AppCompatImageView lockPalmVeinImg;

  @NonNull
  public final ConstraintLayout lockPalmVeinLayout;

  @NonNull
  public final AppCompatTextView lockPalmVeinNameTv;

  @NonNull
  public final ConstraintLayout lockPalmVeinTitleLayout;

  @NonNull
  public final AppCompatTextView lockPalmVeinTitleTv;

  /**
   * Slot 5 (R.id.lock_permission_title_tv).
   */
  @NonNull
  public final AppCompatTextView lockPermissionTitleTv;

  /**
   * The lock_pwd_* views take slots 7–13, including lockUserPwdLayout at 10 and lockUserPwdNameTv
   * at 11.
   */
  @NonNull
  public final AppCompatTextView lockPwdDeleteTv;

  @NonNull
  public final AppCompatImageView lockPwdImg;

  @NonNull
  public final ConstraintLayout lockPwdTitleLayout;

  @NonNull
  public final AppCompatTextView lockPwdTitleTv;

  @NonNull
  public final AppCompatTextView lockUserFaceNameTv;

  @NonNull
  public final ConstraintLayout lockUserPwdLayout;

  @NonNull
  public final AppCompatTextView lockUserPwdNameTv;

  /**
   * Slot 6 (R.id.lock_user_type_tv).
   */
  @NonNull
  public final AppCompatTextView lockUserTypeTv;

  /**
   * Slot 2 (R.id.nick_layout), the lowest view slot after the root and the include.
   */
  @NonNull
  public final ConstraintLayout nickLayout;

  /**
   * Parameters follow field-name order, and the implementation casts its bindings array in exactly
   * this order; reordering one side only misassigns views or fails a cast. _localFieldCount sizes
   * observable-field tracking, and the implementation passes 0.
   */
  protected ActivityLockUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bleDisconnectLayout, AppCompatImageView clockCloseImg,
      AppCompatTextView lockDeleteUserBtn, AppCompatTextView lockDoorCardDeleteTv,
      AppCompatImageView lockDoorCardImg, ConstraintLayout lockDoorCardLayout,
      AppCompatTextView lockDoorCardNameTv, ConstraintLayout lockDoorCardTitleLayout,
      AppCompatTextView lockDoorCardTitleTv, AppCompatTextView lockFaceDeleteTv,
      AppCompatImageView lockFaceImg, ConstraintLayout lockFaceLayout,
      ConstraintLayout lockFaceTitleLayout, AppCompatTextView lockFaceTitleTv,
      AppCompatTextView lockFingerPrintDeleteTv, AppCompatImageView lockFingerPrintImg,
      ConstraintLayout lockFingerPrintLayout, AppCompatTextView lockFingerPrintNameTv,
      ConstraintLayout lockFingerPrintTitleLayout, AppCompatTextView lockFingerPrintTitleTv,
      AppCompatTextView lockForceFingerDeleteTv, AppCompatImageView lockForceFingerImg,
      ConstraintLayout lockForceFingerLayout, AppCompatTextView lockForceFingerNameTv,
      ConstraintLayout lockForceFingerTitleLayout, AppCompatTextView lockForceFingerTitleTv,
      AppCompatTextView lockInputDoorCardTv, AppCompatTextView lockInputFaceTv,
      AppCompatTextView lockInputFingerPrintTv, AppCompatTextView lockInputForceFingerTv,
      AppCompatTextView lockInputPalmVeinTv, AppCompatTextView lockInputPwdTv,
      AppCompatTextView lockNickTitle, AppCompatTextView lockNickTv,
      AppCompatTextView lockPalmVeinDeleteTv, AppCompatImageView lockPalmVeinImg,
      ConstraintLayout lockPalmVeinLayout, AppCompatTextView lockPalmVeinNameTv,
      ConstraintLayout lockPalmVeinTitleLayout, AppCompatTextView lockPalmVeinTitleTv,
      AppCompatTextView lockPermissionTitleTv, AppCompatTextView lockPwdDeleteTv,
      AppCompatImageView lockPwdImg, ConstraintLayout lockPwdTitleLayout,
      AppCompatTextView lockPwdTitleTv, AppCompatTextView lockUserFaceNameTv,
      ConstraintLayout lockUserPwdLayout, AppCompatTextView lockUserPwdNameTv,
      AppCompatTextView lockUserTypeTv, ConstraintLayout nickLayout) {
    // The base must be built first; only afterward are the final fields set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bleDisconnectLayout = bleDisconnectLayout;
    this.clockCloseImg = clockCloseImg;
    this.lockDeleteUserBtn = lockDeleteUserBtn;
    this.lockDoorCardDeleteTv = lockDoorCardDeleteTv;
    this.lockDoorCardImg = lockDoorCardImg;
    this.lockDoorCardLayout = lockDoorCardLayout;
    this.lockDoorCardNameTv = lockDoorCardNameTv;
    this.lockDoorCardTitleLayout = lockDoorCardTitleLayout;
    this.lockDoorCardTitleTv = lockDoorCardTitleTv;
    this.lockFaceDeleteTv = lockFaceDeleteTv;
    this.lockFaceImg = lockFaceImg;
    this.lockFaceLayout = lockFaceLayout;
    this.lockFaceTitleLayout = lockFaceTitleLayout;
    this.lockFaceTitleTv = lockFaceTitleTv;
    this.lockFingerPrintDeleteTv = lockFingerPrintDeleteTv;
    this.lockFingerPrintImg = lockFingerPrintImg;
    this.lockFingerPrintLayout = lockFingerPrintLayout;
    this.lockFingerPrintNameTv = lockFingerPrintNameTv;
    this.lockFingerPrintTitleLayout = lockFingerPrintTitleLayout;
    this.lockFingerPrintTitleTv = lockFingerPrintTitleTv;
    this.lockForceFingerDeleteTv = lockForceFingerDeleteTv;
    this.lockForceFingerImg = lockForceFingerImg;
    this.lockForceFingerLayout = lockForceFingerLayout;
    this.lockForceFingerNameTv = lockForceFingerNameTv;
    this.lockForceFingerTitleLayout = lockForceFingerTitleLayout;
    this.lockForceFingerTitleTv = lockForceFingerTitleTv;
    this.lockInputDoorCardTv = lockInputDoorCardTv;
    this.lockInputFaceTv = lockInputFaceTv;
    this.lockInputFingerPrintTv = lockInputFingerPrintTv;
    this.lockInputForceFingerTv = lockInputForceFingerTv;
    this.lockInputPalmVeinTv = lockInputPalmVeinTv;
    this.lockInputPwdTv = lockInputPwdTv;
    this.lockNickTitle = lockNickTitle;
    this.lockNickTv = lockNickTv;
    this.lockPalmVeinDeleteTv = lockPalmVeinDeleteTv;
    this.lockPalmVeinImg = lockPalmVeinImg;
    this.lockPalmVeinLayout = lockPalmVeinLayout;
    this.lockPalmVeinNameTv = lockPalmVeinNameTv;
    this.lockPalmVeinTitleLayout = lockPalmVeinTitleLayout;
    this.lockPalmVeinTitleTv = lockPalmVeinTitleTv;
    this.lockPermissionTitleTv = lockPermissionTitleTv;
    this.lockPwdDeleteTv = lockPwdDeleteTv;
    this.lockPwdImg = lockPwdImg;
    this.lockPwdTitleLayout = lockPwdTitleLayout;
    this.lockPwdTitleTv = lockPwdTitleTv;
    this.lockUserFaceNameTv = lockUserFaceNameTv;
    this.lockUserPwdLayout = lockUserPwdLayout;
    this.lockUserPwdNameTv = lockUserPwdNameTv;
    this.lockUserTypeTv = lockUserTypeTv;
    this.nickLayout = nickLayout;
  }

  @NonNull
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root is used for layout parameters only.
    return ViewDataBinding.<ActivityLockUserDetailBinding>inflateInternal(inflater, R.layout.activity_lock_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which has no parent: the view is not attached, and no
    // parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root stands alone until the caller adds it somewhere.
    return ViewDataBinding.<ActivityLockUserDetailBinding>inflateInternal(inflater, R.layout.activity_lock_user_detail, null, false, component);
  }

  public static ActivityLockUserDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding resolves to this layout.
    return (ActivityLockUserDetailBinding)bind(component, view, R.layout.activity_lock_user_detail);
  }
}
