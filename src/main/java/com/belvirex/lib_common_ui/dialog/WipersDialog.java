/*
 * A bottom sheet with two wiper actions and a cancel row. Each action only reports its type to the
 * listener given to the constructor. Neither action closes the sheet, so the listener decides
 * whether to dismiss it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.belvirex.lib_common_ui.R;

/**
 * Wiper control of a camera: wipe once (type 1) or keep wiping (type 2); each sends onAction.
 */
public class WipersDialog extends MyAutoBottomPopup {

    public interface OnWipersActionListener {
        void onAction(int wipersType);
    }

    public WipersDialog(Activity activity, OnWipersActionListener listener) {
        super(activity, R.style.MyBotDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wipers, null);
        view.findViewById(R.id.tv_wipe_once).setOnClickListener(v -> {
            // The listener may be null, in which case the tap does nothing.
            if (listener != null) listener.onAction(1);
        });
        view.findViewById(R.id.tv_wipe_continuous).setOnClickListener(v -> {
            if (listener != null) listener.onAction(2);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        addContentView(view);
    }

    /**
     * Closes at once (no slide-out), e.g. when the screen turns.
     */
    public void closeDismiss() {
        // The check means calling this on a sheet that is not showing does nothing.
        if (isShowing()) {
            dismiss1();
        }
    }
}
