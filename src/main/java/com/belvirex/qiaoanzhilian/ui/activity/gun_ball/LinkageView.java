/*
 * Keeps the last touch point in centerX and centerY, clamped to the view's width and to the
 * picture's height, and draws a yellow 16:9 frame around it one fifth of the view's width wide.
 * Every touch event moves the point. Down reports the start of a touch, and up or cancel report
 * its end together with the lower-half flag. Only up sends the point to ResultListener. A centerX
 * of -1 means no frame; hideView and changeCheckIvPos set that, and the view starts hidden until
 * showView.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay on the gun lens picture for linkage: the user drags a target frame over the picture; when
 * the finger lifts, ResultListener.onTouchUp gets the frame's centre in view pixels, and the player
 * turns the ball lens there. LinkageOnTouchListener hears when a touch starts and ends, and whether
 * the frame sits in the lower half of the picture.
 */
public class LinkageView extends View {

    public interface ResultListener {
        void onTouchUp(int centerX, int centerY);
    }

    public interface LinkageOnTouchListener {
        void onLinkageTouchListener(boolean isOnTouch);

        void linkagePicIsOnBottom(boolean isBottom);
    }

    /** Target frame size as a share of the view's width. */
    static final float FRAME = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ResultListener resultListener;
    private LinkageOnTouchListener touchListener;
    /**
     * -1 means no point has been marked; onDraw checks centerX only.
     */
    private float centerX = -1, centerY = -1;
    /**
     * Stays 0 until updateBgHeight is called, and while it is 0 the whole view height is used for
     * clamping.
     */
    private int bgHeight;

    public LinkageView(Context context) {
        this(context, null);
    }

    public LinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.YELLOW);
        setVisibility(GONE);
    }

    public void setmResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public void setLinkageOnTouchListener(LinkageOnTouchListener listener) {
        touchListener = listener;
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void hideView() {
        setVisibility(GONE);
        centerX = centerY = -1;
    }

    /**
     * The pictures were laid out anew (one-and-two mode or list): the marked spot no longer lies
     * over the same place, so it is cleared until the next touch.
     */
    public void changeCheckIvPos(boolean oneAndTwoMode) {
        centerX = centerY = -1;
        invalidate();
    }

    /** Height of the picture the frame moves over (the overlay may be taller than the picture). */
    public void updateBgHeight(int height) {
        bgHeight = height;
        // Before the view has layout params, only the clamp height is stored and the view's own
        // size is left alone.
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
            requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: the view is 600 px tall and the picture 400, so a touch at y 550 clamps to 400
        // and the lower-half test compares against 200.
        float h = bgHeight > 0 ? Math.min(bgHeight, getHeight()) : getHeight();
        centerX = Math.max(0, Math.min(getWidth(), event.getX()));
        centerY = Math.max(0, Math.min(h, event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onLinkageTouchListener(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onLinkageTouchListener(false);
                    // Uses the clamped y against half the picture height, for example y 250 of 400
                    // reports bottom.
                    touchListener.linkagePicIsOnBottom(centerY > h / 2);
                }
                // Cancel ends the touch but sends no point, so the ball lens turns only on a real
                // lift of the finger.
                if (resultListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    resultListener.onTouchUp((int) centerX, (int) centerY);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving here and
        // the views below get none.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerX < 0) {
            return;
        }
        // Example: width 1000 gives half 100, so the frame is 200 px wide and 112.5 px tall. Only
        // the centre is clamped, so the frame can reach past the edges.
        float half = getWidth() * FRAME / 2;
        canvas.drawRect(centerX - half, centerY - half * 9 / 16, centerX + half, centerY + half * 9 / 16, paint);
    }
}
