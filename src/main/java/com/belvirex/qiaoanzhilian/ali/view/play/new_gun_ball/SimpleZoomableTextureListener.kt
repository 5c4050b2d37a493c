/*
 * Gives every zoomable texture view callback a no-op body, so a subclass can handle, for example,
 * only scale changes or PTZ control and leave the other gestures alone.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball

import android.view.MotionEvent

import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView

/**
 * Empty [AliZoomableTextureView.OnZoomableTextureListener] so subclasses only override the callbacks they need.
 */
open class SimpleZoomableTextureListener : AliZoomableTextureView.OnZoomableTextureListener{
    override fun onScaleChanged(view: AliZoomableTextureView?, scale: Float) {}
    /**
     * Both tap defaults return false, so a subclass that handles a tap must return its own value.
     */
    override fun onDoubleTap(view: AliZoomableTextureView?, event: MotionEvent?): Boolean = false
    override fun onSingleTapConfirmed(view: AliZoomableTextureView?, event: MotionEvent?): Boolean = false
    override fun onLongPress(view: AliZoomableTextureView?, event: MotionEvent?) {}
    /**
     * The control code is passed through as a plain Int and ignored by default.
     */
    override fun onPtzControl(control: Int) {}
}
