/*
 * Warning dialog whose message is written only at show time from the hours passed in. The confirm
 * tap closes it and calls the listener.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.BaseTextDialog;

/**
 * Warns that the 4G data package has only a few hours left; "recharge" calls the listener.
 */
public class FlowSurplusHoursDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mButtonOkListener;

    public FlowSurplusHoursDialog(Activity activity) {
        // The content starts empty; showUnattendedDialog fills tvContent before each show.
        super(activity, activity.getString(R.string.tips), "", activity.getString(R.string.cancel), activity.getString(R.string.recharge_now));
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.mButtonOkListener = listener;
    }

    /**
     * surplusHours: hours of data left, as the server sent them.
     */
    public void showUnattendedDialog(Activity activity, String surplusHours) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        // The hours string goes into the resource's format argument. The text is rewritten on
        // every show, so a reused dialog shows the latest value.
        tvContent.setText(activity.getString(R.string.flow_surplus_hours_tip, surplusHours));
        show();
    }

    @Override
    protected void onOkClick() {
        // The dialog closes before the listener is notified; with no listener the tap only closes
        // it.
        dismiss();
        if (mButtonOkListener != null) {
            mButtonOkListener.onClick();
        }
    }
}
