/*
 * Looks up the views of LockDetailActivity by id, stores each one in a field of the activity, and
 * clears those fields again on unbind. Every lookup goes through Utils.findRequiredViewAsType. A
 * layout that lacks one of the ids, or holds a different view type there, therefore fails at bind
 * time instead of leaving a null field. The fields are assigned directly, so they must stay
 * non-private in LockDetailActivity, and this class must stay in the same package.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockDetailActivity_ViewBinding implements Unbinder {
  private LockDetailActivity target;

  /**
   * With no source view given, the whole window's decor view is searched, so every id must exist
   * somewhere in the activity's content.
   */
  public LockDetailActivity_ViewBinding(LockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is bound on its own, so their order does not matter; the third argument only names
   * the field in the error raised when a view is missing.
   */
  public LockDetailActivity_ViewBinding(LockDetailActivity target, View source) {
    this.target = target;

    // Service entries come as image and text pairs, one pair per entry, from monitoringImg and
    // monitoringTv down to cloudyTelImg and cloudyTelTv.
    target.monitoringImg = Utils.findRequiredViewAsType(source, R.id.real_time_monitoring_img, "field 'monitoringImg'", AppCompatImageView.class);
    target.monitoringTv = Utils.findRequiredViewAsType(source, R.id.real_time_monitoring_tv, "field 'monitoringTv'", AppCompatTextView.class);
    target.tempPwdImg = Utils.findRequiredViewAsType(source, R.id.temp_pwd_img, "field 'tempPwdImg'", AppCompatImageView.class);
    target.tempPwdTv = Utils.findRequiredViewAsType(source, R.id.temp_pwd_tv, "field 'tempPwdTv'", AppCompatTextView.class);
    target.outDoorRemindImg = Utils.findRequiredViewAsType(source, R.id.out_door_remind_img, "field 'outDoorRemindImg'", AppCompatImageView.class);
    target.outDoorRemindTv = Utils.findRequiredViewAsType(source, R.id.out_door_remind_tv, "field 'outDoorRemindTv'", AppCompatTextView.class);
    target.doorBellImg = Utils.findRequiredViewAsType(source, R.id.door_bell_img, "field 'doorBellImg'", AppCompatImageView.class);
    target.doorBellTv = Utils.findRequiredViewAsType(source, R.id.door_bell_tv, "field 'doorBellTv'", AppCompatTextView.class);
    target.intelligentAlgorithmImg = Utils.findRequiredViewAsType(source, R.id.intelligent_algorithm_img, "field 'intelligentAlgorithmImg'", AppCompatImageView.class);
    target.intelligentAlgorithmTv = Utils.findRequiredViewAsType(source, R.id.intelligent_algorithm_tv, "field 'intelligentAlgorithmTv'", AppCompatTextView.class);
    target.cloudyStorageImg = Utils.findRequiredViewAsType(source, R.id.cloudy_storage_img, "field 'cloudyStorageImg'", AppCompatImageView.class);
    target.cloudyStorageTv = Utils.findRequiredViewAsType(source, R.id.cloudy_storage_tv, "field 'cloudyStorageTv'", AppCompatTextView.class);
    // These two fields are bound to the lock_cloudy ids, not to ids that match their names, so
    // changing layout ids must keep them in step.
    target.cloudyTelImg = Utils.findRequiredViewAsType(source, R.id.lock_cloudy_img, "field 'cloudyTelImg'", AppCompatImageView.class);
    target.cloudyTelTv = Utils.findRequiredViewAsType(source, R.id.lock_cloudy_tv, "field 'cloudyTelTv'", AppCompatTextView.class);
    // Status indicators for Wi-Fi, Bluetooth, child lock and door lock, each again a text and
    // image pair.
    target.mWifiStatusTv = Utils.findRequiredViewAsType(source, R.id.wifi_status_tv, "field 'mWifiStatusTv'", AppCompatTextView.class);
    target.mWifiStatusImg = Utils.findRequiredViewAsType(source, R.id.wifi_status_img, "field 'mWifiStatusImg'", AppCompatImageView.class);
    target.mBleStatusTv = Utils.findRequiredViewAsType(source, R.id.ble_status_tv, "field 'mBleStatusTv'", AppCompatTextView.class);
    target.mBleStatusImg = Utils.findRequiredViewAsType(source, R.id.ble_status_img, "field 'mBleStatusImg'", AppCompatImageView.class);
    target.mLockChildTv = Utils.findRequiredViewAsType(source, R.id.lock_child_status_tv, "field 'mLockChildTv'", AppCompatTextView.class);
    target.mLockChildImg = Utils.findRequiredViewAsType(source, R.id.lock_child_status_img, "field 'mLockChildImg'", AppCompatImageView.class);
    target.mDoorLockStatusImg = Utils.findRequiredViewAsType(source, R.id.door_lock_status_img, "field 'mDoorLockStatusImg'", AppCompatImageView.class);
    target.mDoorLockStatusTv = Utils.findRequiredViewAsType(source, R.id.door_lock_status_tv, "field 'mDoorLockStatusTv'", AppCompatTextView.class);
    // Today's message section: the date text, plus the empty-state layout with its text and image.
    target.mTodayMsgDataTv = Utils.findRequiredViewAsType(source, R.id.today_msg_date_tv, "field 'mTodayMsgDataTv'", AppCompatTextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.lock_no_msg_layout, "field 'mNoDataLayout'", ConstraintLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", AppCompatTextView.class);
    target.noMsgImg = Utils.findRequiredViewAsType(source, R.id.lock_today_no_msg_img, "field 'noMsgImg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the field can be cleared first while the views are still
    // released through the copy.
    LockDetailActivity target = this.target;
    // A null target means unbind already ran, and calling it twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the activity no longer points at views
    // after unbinding; adding a binding means adding its line in both places.
    target.monitoringImg = null;
    target.monitoringTv = null;
    target.tempPwdImg = null;
    target.tempPwdTv = null;
    target.outDoorRemindImg = null;
    target.outDoorRemindTv = null;
    target.doorBellImg = null;
    target.doorBellTv = null;
    target.intelligentAlgorithmImg = null;
    target.intelligentAlgorithmTv = null;
    target.cloudyStorageImg = null;
    target.cloudyStorageTv = null;
    target.cloudyTelImg = null;
    target.cloudyTelTv = null;
    target.mWifiStatusTv = null;
    target.mWifiStatusImg = null;
    target.mBleStatusTv = null;
    target.mBleStatusImg = null;
    target.mLockChildTv = null;
    target.mLockChildImg = null;
    target.mDoorLockStatusImg = null;
    target.mDoorLockStatusTv = null;
    target.mTodayMsgDataTv = null;
    target.mNoDataLayout = null;
    target.noDataTv = null;
    target.noMsgImg = null;
  }
}
