/*
 * A plain TextureView with two constructors; IjkVideoView listens for its SurfaceTexture, wraps it
 * in a Surface for the player and reads frames back from it for screenshots.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface an IjkVideoView draws the video on.
 */
public class TextureRenderView extends TextureView {

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
