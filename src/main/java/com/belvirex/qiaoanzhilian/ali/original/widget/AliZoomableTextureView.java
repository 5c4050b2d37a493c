/*
 * Adds its own zoom state to ZoomableTextureView. A ScaleGestureDetector and a GestureDetector
 * update scale and translateX/translateY, and every change ends in applyMatrix. applyMatrix
 * rebuilds the whole texture transform from the fields, so no earlier transform is carried over.
 * The half-frame crop is applied first and the zoom about the view centre second, so zoom and pan
 * act on the cropped picture. scale stays within 1..maxScale, and the pan is clamped so the zoomed
 * picture always covers the view. The scale listener hears only real changes.
 */
package com.belvirex.qiaoanzhilian.ali.original.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.tutk.IOTC.MoniterScaleChangeListener;

/**
 * The video view of the Aliyun players: pinch or setElectronicZoom zooms the picture (1 to the
 * maximum scale), on a camera with fake PTZ a drag moves over the zoomed picture, taps go to the
 * click listeners. A view that shows one lens of a frame carrying two lenses one above the other
 * (setSoftMonitorWidth(true)) shows the upper or the lower half, as transformVideo says.
 */
public class AliZoomableTextureView extends ZoomableTextureView {

    public interface OnZoomableTextureListener {
        void onScaleChanged(AliZoomableTextureView view, float scale);

        boolean onDoubleTap(AliZoomableTextureView view, MotionEvent event);

        boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent event);

        void onLongPress(AliZoomableTextureView view, MotionEvent event);

        void onPtzControl(int control);
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    /**
     * This is the upper bound for scale, and setMaxScale keeps it at least 1. At its default of 1,
     * pinching clamps every target back to 1.
     */
    private float maxScale = 1f;
    private float scale = 1f;
    /**
     * Pan offsets in view pixels are applied after the zoom. applyMatrix clamps them on every run,
     * and setElectronicZoom zeroes them at scale 1.
     */
    private float translateX;
    private float translateY;
    private boolean halfFrame;
    /**
     * Read only while halfFrame is true.
     */
    private boolean upperHalf = true;
    private boolean supportFakePtzControl;

    private OnSingleClickListener singleClickListener;
    private OnDoubleClickListener doubleClickListener;
    private MoniterScaleChangeListener scaleChangeListener;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    public AliZoomableTextureView(Context context) {
        super(context);
        initGestures(context);
    }

    public AliZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public AliZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }

    private void initGestures(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming every down makes onTouchEvent return true, so the view keeps getting
                // the move and up events that taps and drags need.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detector fires this only after the double-tap window has passed, so a double
                // tap never also reaches the single-click listener.
                if (singleClickListener != null) {
                    singleClickListener.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When the view is unzoomed or has no fake PTZ, the drag is not consumed here. If
                // the scale detector did not use the event either, it goes to the superclass's
                // touch handling.
                if (scale <= 1f || !supportFakePtzControl) {
                    return false;
                }
                // distanceX/Y are the previous position minus the new one, so subtracting them
                // moves the picture with the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                applyMatrix();
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is relative to the previous scale event, so it multiplies the
                // current scale. For example, at 2 with factor 1.1 the target is 2.2, which is
                // then clamped.
                setElectronicZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors must see every event. Using |= rather than || keeps the gesture detector
        // from being skipped when the scale detector already handled the event.
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void setMaxScale(float maxScale) {
        // The superclass gets the raw value, while this class's copy is raised to at least 1. A
        // current zoom above the new bound is pulled down to it.
        super.setMaxScale(maxScale);
        this.maxScale = Math.max(1f, maxScale);
        if (scale > this.maxScale) {
            setElectronicZoom(this.maxScale);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops single-tap reporting.
     */
    public void OnSingleClickListener(OnSingleClickListener listener) {
        singleClickListener = listener;
    }

    public void OnDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setScaleChangeListener(MoniterScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    /** Zooms to scale (kept between 1 and the maximum); 1 shows the whole picture again. */
    public void setElectronicZoom(float scale) {
        // Clamping comes first: asking for 5 with maxScale 3 gives 3, and asking for 0.5 gives 1.
        float newScale = Math.max(1f, Math.min(maxScale, scale));
        if (newScale <= 1f) {
            translateX = 0;
            translateY = 0;
        }
        // The comparison is made after clamping, so repeated pinches at a bound do not notify the
        // listener again.
        boolean changed = newScale != this.scale;
        this.scale = newScale;
        // applyMatrix runs even when the scale is unchanged, which also clamps the pan again.
        applyMatrix();
        if (changed && scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(newScale);
        }
    }

    /** Back to the whole picture, unzoomed. */
    public void resetMatrix() {
        setElectronicZoom(1f);
    }

    /** true: the view shows one lens of a two-lens frame (see transformVideo); false: the whole frame. */
    public void setSoftMonitorWidth(boolean halfFrame) {
        this.halfFrame = halfFrame;
        applyMatrix();
    }

    /** Which lens of a two-lens frame the view shows: the upper half (true) or the lower one. */
    public void transformVideo(boolean upperHalf) {
        this.upperHalf = upperHalf;
        applyMatrix();
    }

    /** Whether a drag moves over the zoomed picture, the way the lens would turn. */
    public void setSupportFakePtzControl(boolean support) {
        supportFakePtzControl = support;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The crop offset and the pan limits depend on the size, so the transform is rebuilt for
        // the new size.
        applyMatrix();
    }

    private void applyMatrix() {
        // A view that is not yet measured has size 0. The crop and zoom are skipped and a plain
        // transform is set until onSizeChanged runs.
        int width = getWidth();
        int height = getHeight();
        Matrix matrix = new Matrix();
        if (halfFrame && height > 0) {
            // The frame's two halves are stacked: stretch it to twice the height and show one half.
            matrix.postScale(1f, 2f);
            // After the doubling, the frame's lower half lies at height..2*height; moving up by
            // one view height brings it into view.
            if (!upperHalf) {
                matrix.postTranslate(0, -height);
            }
        }
        if (scale > 1f && width > 0 && height > 0) {
            // At scale s the picture overhangs the view by (s-1)*width, half on each side. For
            // example, width 1000 at scale 2 allows translateX from -500 to 500.
            float maxX = (scale - 1f) * width / 2f;
            float maxY = (scale - 1f) * height / 2f;
            // The clamped value is written back to the field, so dragging past an edge builds up
            // no hidden offset that would have to be dragged back first.
            translateX = Math.max(-maxX, Math.min(maxX, translateX));
            translateY = Math.max(-maxY, Math.min(maxY, translateY));
            // The zoom is about the view centre, and the pan that follows is in view pixels, not
            // scaled.
            matrix.postScale(scale, scale, width / 2f, height / 2f);
            matrix.postTranslate(translateX, translateY);
        }
        setTransform(matrix);
    }
}
