/*
 * A TextureView that draws SDK-decoded bitmaps itself instead of letting the SDK render.
 * frameListener keeps only frames of the attached camera and channel, stores the newest and asks
 * for a render. requestRender merges requests into one draw on the main thread, where drawFrame
 * fits the frame to the view and then applies the pinch and pan matrix and the flip. Touches go
 * first to a ScaleGestureDetector for pinch zoom, then to a GestureDetector for taps, long press
 * and panning. ready is cleared by channel or session callbacks and by detaching, so the next
 * frame notifies the monitor listener again.
 */
package com.belvirex.p2p.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.VideoMonitor;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * The live picture of one camera channel. The P2P SDK decodes; this view draws the frames the camera
 * hands its listeners, fitted to the view, with electronic (pinch) zoom, flip and the fake-PTZ pan of
 * wide pictures. The monitor listener is told monitorIsReady once the first frame of the attached
 * channel is on screen, and again after the channel reconnects. Three-lens cameras send both gun lenses stacked on one channel: with
 * setSoftMonitorWidth(true) the view shows one half, picked by transformScaleVideo (true = top).
 * Frames are drawn on the texture's surface while it is there; without one the last frame is kept
 * (and drawn when the surface comes) and monitorIsReady is told all the same.
 */
public class SoftMonitor extends TextureView implements View.OnTouchListener, TextureView.SurfaceTextureListener {

    public interface SingleClickListener {
        void onSingleClick();
    }

    public interface DoubleClickListener {
        void onDoubleClick();
    }

    public interface LongClickDeleteListener {
        void onLongClickDelete();
    }

    /** Fake-PTZ steps (share of the hidden width panned per command). */
    private static final float FAKE_PTZ_STEP = 0.1f;

    /**
     * Both rendering and the monitorIsReady call run through this handler; onDetachedFromWindow
     * empties its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bitmap filtering smooths frames scaled to the view size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Holds the pinch zoom and pan in view coordinates, on top of the fit; scale mirrors its x
     * scale.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * src and dst are reused on every draw and only touched on the main thread.
     */
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    private Camera camera;
    private int avChannel = -1;
    /**
     * volatile because the frame callback writes it and the main-thread draw reads it.
     */
    private volatile Bitmap frame;
    private volatile boolean ready;
    /**
     * True while a render runnable is queued; requestRender uses it to merge requests.
     */
    private volatile boolean renderPosted;
    private InterfaceCtrl.SimpleMonitorListener monitorListener;

    private SingleClickListener singleClickListener;
    private DoubleClickListener doubleClickListener;
    private LongClickDeleteListener longClickDeleteListener;
    private MonitorScaleListener zoomListener;
    private MoniterScaleChangeListener scaleChangeListener;

    /**
     * zoomTo keeps scale within [1, maxRate].
     */
    private float scale = 1f;
    private float maxRate = 5f;
    private boolean flip;
    private boolean halfFrame;
    private boolean topHalf = true;
    private boolean supportFakePtz;
    /** Pan of a fake-PTZ picture: 0 left edge .. 1 right edge, 0.5 centre. */
    private float fakePtzX = 0.5f;
    /**
     * The vertical counterpart of fakePtzX: 0 is the top edge, 1 the bottom.
     */
    private float fakePtzY = 0.5f;
    private boolean live = true;
    private boolean fullScreen;
    private boolean fourPicture;
    private boolean fourPictureStatus;
    private boolean shareType;
    private boolean portrait = true;
    private VideoMonitor.ScaleType scaleType;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private final InterfaceCtrl.IRegisterIOTCListener frameListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveFrameData(Camera c, int channel, Bitmap bitmap) {
            // Several views may listen to one Camera, so frames of another camera or channel are
            // ignored; a null frame does not replace the current picture.
            if (c != camera || channel != avChannel || bitmap == null) {
                return;
            }
            frame = bitmap;
            requestRender();
            // ready is set before posting, so one first frame gives one notification. The posted
            // task checks ready and avChannel again, so a detach or channel switch in between
            // cancels it.
            if (!ready) {
                ready = true;
                final int ch = channel;
                mainHandler.post(() -> {
                    InterfaceCtrl.SimpleMonitorListener l = monitorListener;
                    if (l != null && ready && ch == avChannel) {
                        l.monitorIsReady(ch, true);
                    }
                });
            }
        }

        /** A channel (re)started or a session that changed state shows a first frame again. */
        @Override
        public void receiveChannelInfo(Camera c, int channel, int resultCode) {
            if (c == camera && channel == avChannel) {
                // Clearing ready makes the next frame of this channel notify again.
                ready = false;
            }
        }

        @Override
        public void receiveSessionInfo(Camera c, int resultCode) {
            // Any session code other than 2 clears ready.
            if (c == camera && resultCode != 2) {
                ready = false;
            }
        }
    };

    public SoftMonitor(Context context) {
        this(context, null);
    }

    public SoftMonitor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftMonitor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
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
            public void onLongPress(MotionEvent e) {
                if (longClickDeleteListener != null) {
                    longClickDeleteListener.onLongClickDelete();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging pans only when zoomed. dx and dy are scroll distances, so the matrix
                // moves by their negatives and clampZoom then keeps the edges covered.
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    clampZoom();
                    requestRender();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (zoomListener != null) {
                    zoomListener.onActionPointerDown();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies the current scale: scale 2 with factor 1.5 asks for 3,
                // centred on the fingers' focus point.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                if (zoomListener != null) {
                    zoomListener.onActionMove(scale);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (zoomListener != null) {
                    zoomListener.onActionPointerUp();
                }
            }
        });
        // The view is its own surface listener and touch listener.
        setSurfaceTextureListener(this);
        setOnTouchListener(this);
    }

    // ---------------------------------------------------------------- camera

    /** Shows the channel's frames from now on (the camera's show must be started by the caller). */
    public void TK_attachCamera(Camera camera, int avChannel) {
        // Re-attaching the same camera and channel does nothing, so the current frame and ready
        // stay.
        if (this.camera == camera && this.avChannel == avChannel) {
            return;
        }
        // Detaching first unregisters from the old camera and blanks the picture, so the screen
        // stays black until the new channel's first frame.
        TK_deattachCamera();
        // A null camera acts as a plain detach.
        if (camera == null) {
            return;
        }
        this.camera = camera;
        this.avChannel = avChannel;
        // Registered last, so callbacks already see the new camera and avChannel.
        camera.TK_registerIOTCListener(frameListener);
    }

    public void TK_deattachCamera() {
        if (camera != null) {
            camera.TK_unregisterIOTCListener(frameListener);
        }
        camera = null;
        avChannel = -1;
        // Cleared so the next attach notifies again, and the render that follows paints the view
        // black.
        ready = false;
        frame = null;
        requestRender();
    }

    public void TK_setMonitorListener(InterfaceCtrl.SimpleMonitorListener listener) {
        monitorListener = listener;
    }

    public Camera getCamera() {
        return camera;
    }

    public int getAvChannel() {
        return avChannel;
    }

    /** True once a frame of the attached channel has been shown. */
    public boolean isReady() {
        return ready;
    }

    /** The frame on screen, or null. */
    public Bitmap getFrame() {
        return frame;
    }

    // ---------------------------------------------------------------- drawing

    /** A TextureView has no background: the margins around the picture are drawn black. */
    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Frames may have arrived before the surface existed; drawing here shows the kept one.
        render();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        render();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the system release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** Draws on the main thread, once for any number of requests before it runs. */
    private void requestRender() {
        // Ten frames arriving before the main thread runs cause one draw, which shows the newest
        // frame.
        if (renderPosted) {
            return;
        }
        renderPosted = true;
        mainHandler.post(() -> {
            // Cleared before drawing, so a request made during the draw queues another one.
            renderPosted = false;
            render();
        });
    }

    private void render() {
        // With no surface nothing is drawn, and the frame waits for onSurfaceTextureAvailable.
        if (!isAvailable()) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            drawFrame(canvas);
        } finally {
            // Posting in finally always returns the locked canvas, even if drawing throws.
            unlockCanvasAndPost(canvas);
        }
    }

    private void drawFrame(Canvas canvas) {
        // Filling black clears the last picture and paints the margins.
        canvas.drawColor(Color.BLACK);
        // A local copy, because frame may be replaced by the callback during the draw.
        Bitmap bmp = frame;
        if (bmp == null || bmp.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int bw = bmp.getWidth();
        int bh = bmp.getHeight();
        if (halfFrame) {
            // A 1920x2160 frame gives rows 0..1080 for the top half or 1080..2160 for the bottom.
            src.set(0, topHalf ? 0 : bh / 2, bw, topHalf ? bh / 2 : bh);
        } else {
            src.set(0, 0, bw, bh);
        }
        float vw = getWidth();
        float vh = getHeight();
        float sw = src.width();
        float sh = src.height();
        // The fit normally uses the smaller ratio, so the whole picture shows. Fake PTZ fits the
        // height, so a wide picture overflows sideways and can be panned. ASPECT_FILL uses the
        // larger ratio and overrides both. For example, a 1000x500 view and a 2000x500 source give
        // fit 1 with fake PTZ, so w is 2000.
        float fit = supportFakePtz ? vh / sh : Math.min(vw / sw, vh / sh);
        if (scaleType == VideoMonitor.ScaleType.SCALE_ASPECT_FILL) {
            fit = Math.max(vw / sw, vh / sh);
        }
        float w = sw * fit;
        float h = sh * fit;
        // An overflowing side is placed by the pan value; with vw 1000 and w 2000, X 0 gives left
        // 0, 0.5 gives -500 and 1 gives -1000. A side that fits is centred.
        float left = w > vw ? (vw - w) * fakePtzX : (vw - w) / 2;
        float top = h > vh ? (vh - h) * fakePtzY : (vh - h) / 2;
        dst.set(left, top, left + w, top + h);
        canvas.save();
        // The rotation applies to the picture before the zoom matrix, so flipping does not reverse
        // the pan directions on screen.
        canvas.concat(zoomMatrix);
        if (flip) {
            canvas.rotate(180, vw / 2, vh / 2);
        }
        canvas.drawBitmap(bmp, src, dst, paint);
        canvas.restore();
    }

    // ---------------------------------------------------------------- zoom

    public void setMaxRate(float maxRate) {
        // Values below 1 become 1.
        this.maxRate = Math.max(1f, maxRate);
    }

    /** Zooms about the centre; 1 resets. */
    public void setElectronicZoom(float value) {
        // Resetting first makes value an absolute zoom rather than a relative one.
        zoomMatrix.reset();
        scale = 1f;
        zoomTo(value, getWidth() / 2f, getHeight() / 2f);
    }

    private void zoomTo(float target, float fx, float fy) {
        // The target is clamped first, so with maxRate 5 a target of 8 gives 5 and 0.5 gives 1;
        // the matrix is then scaled only by the ratio to the current scale.
        float next = Math.max(1f, Math.min(maxRate, target));
        float factor = next / scale;
        // When the clamped target equals the current scale, nothing moves, but the listener is
        // still told.
        if (factor != 1f) {
            zoomMatrix.postScale(factor, factor, fx, fy);
            scale = next;
            clampZoom();
            requestRender();
        }
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(scale);
        }
    }

    /** Keeps the zoomed picture over the whole view. */
    private void clampZoom() {
        float[] v = new float[9];
        zoomMatrix.getValues(v);
        float w = getWidth();
        float h = getHeight();
        // The translation is kept between minX and 0. With w 1000 and scale 2, minX is -1000, so
        // the picture's edges never come inside the view.
        float minX = w - w * v[Matrix.MSCALE_X];
        float minY = h - h * v[Matrix.MSCALE_Y];
        v[Matrix.MTRANS_X] = Math.min(0, Math.max(minX, v[Matrix.MTRANS_X]));
        v[Matrix.MTRANS_Y] = Math.min(0, Math.max(minY, v[Matrix.MTRANS_Y]));
        zoomMatrix.setValues(v);
    }

    public float getElectronicZoom() {
        return scale;
    }

    public void resetMatrix() {
        zoomMatrix.reset();
        scale = 1f;
        requestRender();
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(scale);
        }
    }

    /** Puts back a zoom kept from getMatrix(). */
    public void setMatrix(Matrix matrix) {
        zoomMatrix.set(matrix);
        float[] v = new float[9];
        zoomMatrix.getValues(v);
        // Scale is read from the matrix with a floor of 1; it is not checked against maxRate and
        // not clamped.
        scale = Math.max(1f, v[Matrix.MSCALE_X]);
        requestRender();
    }

    public void setZoomListener(MonitorScaleListener listener) {
        zoomListener = listener;
    }

    public void setScaleChangeListener(MoniterScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public void setScaleType(VideoMonitor.ScaleType scaleType) {
        this.scaleType = scaleType;
        requestRender();
    }

    // ---------------------------------------------------------------- picture options

    public void setFlip(boolean flip) {
        this.flip = flip;
        requestRender();
    }

    /** true: show one half of a stacked two-lens frame (pick it with transformScaleVideo). */
    public void setSoftMonitorWidth(boolean half) {
        halfFrame = half;
        requestRender();
    }

    /** Which half of a stacked frame to show: true the top (gun 1), false the bottom (gun 2). */
    public void transformScaleVideo(boolean top) {
        topHalf = top;
        requestRender();
    }

    public void setSupportFakePtzControl(boolean support) {
        supportFakePtz = support;
        requestRender();
    }

    /** Pans a wide picture like a PTZ move: 501/1 left, 502/2 right, 503 up, 504 down. */
    public void setFakePTZControl(int direction) {
        switch (direction) {
            case 1:
            case 501:
                // Each step moves by 0.1, for example 0.5 to 0.4, and stops at 0; the pan shows
                // only while the picture is wider than the view.
                fakePtzX = Math.max(0f, fakePtzX - FAKE_PTZ_STEP);
                break;
            case 2:
            case 502:
                fakePtzX = Math.min(1f, fakePtzX + FAKE_PTZ_STEP);
                break;
            case 503:
                fakePtzY = Math.max(0f, fakePtzY - FAKE_PTZ_STEP);
                break;
            case 504:
                fakePtzY = Math.min(1f, fakePtzY + FAKE_PTZ_STEP);
                break;
            default:
                break;
        }
        requestRender();
    }

    public void setFakePTZControlTop() {
        // Y 0 shows the top edge of a picture taller than the view.
        fakePtzY = 0f;
        requestRender();
    }

    public void resetFakePtzLayout() {
        // 0.5 centres both axes again.
        fakePtzX = 0.5f;
        fakePtzY = 0.5f;
        requestRender();
    }

    public float getFakePtzPosition() {
        return fakePtzX;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Switching full screen drops any zoom and tells the scale listener.
        resetMatrix();
    }

    public void setFourPicture(boolean fourPicture) {
        this.fourPicture = fourPicture;
    }

    public void setFourPictureStatus(boolean status) {
        fourPictureStatus = status;
    }

    public void setShareType(boolean shareType) {
        this.shareType = shareType;
    }

    /** The screen turned between portrait and landscape: the zoom starts again. */
    public void switchPort() {
        portrait = !portrait;
        resetMatrix();
    }

    // ---------------------------------------------------------------- touch

    public void OnSingleClickListener(SingleClickListener listener) {
        singleClickListener = listener;
    }

    public void OnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void OnLongClickDeleteListener(LongClickDeleteListener listener) {
        longClickDeleteListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The scale detector always sees events. At scale 1 in four-picture mode, multi-finger
        // events skip the tap and pan detector, so a pinch there fires no taps.
        if (!fourPicture || scale > 1f || event.getPointerCount() == 1) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued renders and ready notifications; renderPosted is reset so the next request
        // posts again.
        mainHandler.removeCallbacksAndMessages(null);
        renderPosted = false;
    }
}
