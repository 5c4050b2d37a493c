/*
 * Stand-in for the Aliyun LinkVisual media SDK's video view (com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView),
 * which is not served: a TextureView with a zoom limit. The stand-in players draw nothing into it.
 */
package com.aliyun.iotx.linkvisual.media.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class ZoomableTextureView extends TextureView {

    private float maxScale = 1f;

    public ZoomableTextureView(Context context) {
        super(context);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1f, maxScale);
    }
}
