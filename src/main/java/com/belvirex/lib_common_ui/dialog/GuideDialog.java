/*
 * Guide overlay on dialog_guide. The constructor sizes guide_area to the video area, shows the
 * playback hint only when it applies, and reports every close of the dialog to the listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * First-use guide over the live view (width x height px of the video area): how to zoom and move
 * the picture, and, for the owner or a share with playback, where playback is. Closing it calls
 * onCancleClickListener.
 */
public class GuideDialog extends Dialog {

    public interface onCancleClickListener {
        void cancle();
    }

    private onCancleClickListener mListener;

    public GuideDialog(Activity activity, int width, int height, boolean selfDevice, boolean canPlayback) {
        super(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_guide, null);
        View area = view.findViewById(R.id.guide_area);
        ViewGroup.LayoutParams lp = area.getLayoutParams();
        // A width or height of 0 or less falls back to match parent for the width and wrap content
        // for the height.
        lp.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        area.setLayoutParams(lp);
        TextView playbackTv = view.findViewById(R.id.tv_guide_playback);
        // The hint shows when either selfDevice or canPlayback is true and is hidden only when
        // both are false.
        playbackTv.setVisibility(selfDevice || canPlayback ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_iknow).setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> {
            if (mListener != null) {
                mListener.cancle();
            }
        });
        setContentView(view);
    }

    public void setCancleClickListener(onCancleClickListener listener) {
        this.mListener = listener;
    }
}
