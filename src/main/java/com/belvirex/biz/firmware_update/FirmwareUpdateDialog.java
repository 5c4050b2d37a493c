/*
 * Wraps BaseTextDialog with firmware texts. The constructor fills the title and buttons with an
 * empty body; each showUpdateDialog fills the body and cancel button, then shows the dialog only
 * while the activity is alive.
 */
package com.belvirex.biz.firmware_update;

import android.app.Activity;
import android.text.TextUtils;

import com.belvirex.biz.R;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.lib_common_ui.dialog.BaseTextDialog;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

/**
 * "New firmware" dialog of the device settings: the new version (and its notes) with "later" and
 * "upgrade"; "upgrade" calls the listener.
 */
public class FirmwareUpdateDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mButtonOkListener;
    private final Activity mActivity;

    public FirmwareUpdateDialog(Activity activity) {
        super(activity, activity.getString(R.string.new_firmware_found), "", activity.getString(R.string.later),
                activity.getString(R.string.upgrade_now));
        this.mActivity = activity;
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.mButtonOkListener = listener;
    }

    public void showUpdateDialog(FirmwareUpdateInfoBean info) {
        if (info == null) {
            return;
        }
        show(info.getVersion(), info.getRemark(), info.isForce());
    }

    public void showUpdateDialog(FirmwareUpdateData data) {
        if (data == null) {
            return;
        }
        // This source carries only a version, so no notes are shown and the update is never
        // forced.
        show(data.getNewVersion(), null, false);
    }

    void show(String version, String remark, boolean force) {
        // For version 1.2.3 and remark "Fixes", the body is the firmware_version string, a space,
        // 1.2.3, a line break and Fixes; a null version leaves only the label and a space.
        String text = mActivity.getString(R.string.firmware_version) + " " + (version == null ? "" : version);
        if (!TextUtils.isEmpty(remark)) {
            text += "\n" + remark;
        }
        tvContent.setText(text);
        // A forced update passes null instead of "later" as the cancel text.
        setButtonText(tvCancel, force ? null : mActivity.getString(R.string.later));
        setCancelable(!force);
        // Showing a dialog on a finishing or destroyed activity would fail, so the call is skipped
        // then.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
            show();
        }
    }

    @Override
    protected void onOkClick() {
        // Unlike AppUpdateDialog, even a forced dialog closes on OK before the listener runs.
        dismiss();
        if (mButtonOkListener != null) {
            mButtonOkListener.onClick();
        }
    }
}
