/*
 * Delete confirmation on BaseTextDialog with no title, placed toward the bottom-left by window
 * gravity and offsets. Cancel only closes the dialog; delete closes it and then calls the
 * listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;

import com.belvirex.lib_common_ui.R;

/**
 * Bottom sheet asking to confirm a deletion; "delete" closes it and calls the listener.
 * position and left are an optional offset of the sheet from the bottom / left edge (px).
 */
public class DeleteBottomDialog extends BaseTextDialog {

    public interface ClickListener {
        void onDelete();
    }

    private final ClickListener mListener;

    public DeleteBottomDialog(Activity activity, String content, int position, int left, ClickListener listener) {
        super(activity, null, content, activity.getString(R.string.cancel), activity.getString(R.string.delete));
        this.mListener = listener;
        Window window = getWindow();
        if (window != null) {
            // With BOTTOM | START gravity, the x and y attributes act as offsets from the start
            // and bottom edges, so left 0 and position 0 put the dialog in that corner.
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            window.getAttributes().x = left;
            window.getAttributes().y = position;
        }
    }

    @Override
    protected void onOkClick() {
        // Closing first means the listener runs once the dialog is gone, even if onDelete shows
        // something else.
        dismiss();
        if (mListener != null) {
            mListener.onDelete();
        }
    }
}
