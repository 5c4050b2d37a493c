/*
 * Wraps the platform MediaController and keeps all three of its constructors unchanged, so an
 * IjkVideoView can take it through setMediaController; useFastForward goes straight to the
 * platform class.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * The platform media controller (play/pause and seek bar) for an IjkVideoView.
 */
public class AndroidMediaController extends MediaController {

    public AndroidMediaController(Context context) {
        super(context);
    }

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
