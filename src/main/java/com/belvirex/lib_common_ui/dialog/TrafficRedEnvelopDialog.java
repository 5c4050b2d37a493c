/*
 * A confirm dialog that offers the data package and passes a tap on the claim button to the
 * registered listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Offer of a free 4G data package ("red envelope") to claim; "claim" goes to the listener.
 */
public class TrafficRedEnvelopDialog extends BaseTextDialog {

    public interface onClickListener {
        void onOkClick();
    }

    private onClickListener mListener;

    public TrafficRedEnvelopDialog(Activity activity) {
        super(activity, activity.getString(R.string.traffic_red_envelop_title), activity.getString(R.string.traffic_red_envelop_tip),
                activity.getString(R.string.cancel), activity.getString(R.string.claim_now));
    }

    public void setOnClickListener(onClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onOkClick() {
        // With a listener set, the dialog stays open and the listener must dismiss it; without
        // one, the button only closes the dialog.
        if (mListener != null) {
            mListener.onOkClick();
        } else {
            dismiss();
        }
    }
}
