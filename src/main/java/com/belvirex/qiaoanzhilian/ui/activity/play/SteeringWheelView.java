/*
 * Touch and drawing use the same centre, and a radius of half the shorter side. press() sorts a
 * finger-down point into the centre, a horizontal side or a vertical side. onDraw draws the outer
 * ring, the centre ring and, when enabled, a dot for the lens position. Only the first touch point
 * chooses a direction; moves are ignored until the finger lifts.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round PTZ pad: pressing a quarter (up, down, left, right) reports that direction to the WheelTouch,
 * the centre reports MTurn, lifting the finger reports upTurn (stop). With PTZ position support it also
 * draws where the lens points within its range (updatePosition).
 */
public class SteeringWheelView extends View {

    /** Share of the radius taken by the centre button. */
    static final float CENTRE = 0.3f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelTouch wheelTouch;
    /**
     * True from finger down until upTurn is reported, so upTurn fires once per press.
     */
    private boolean pressed;
    private boolean supportPtzState;
    private int xCur, yCur, xMax, yMax;
    private boolean mirror;
    /** false: the motor only pans, so only left and right presses count. */
    private boolean topAndBottom = true;

    public SteeringWheelView(Context context) {
        this(context, null);
    }

    public SteeringWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.rgb(0x2d, 0x8c, 0xf0));
    }

    public void setWheelTouch(WheelTouch wheelTouch) {
        this.wheelTouch = wheelTouch;
    }

    public void setSupportPtzState(boolean support) {
        supportPtzState = support;
        invalidate();
    }

    public void setIsTopAndBottom(boolean topAndBottom) {
        this.topAndBottom = topAndBottom;
    }

    /** Where the lens points: current and maximum steps on each axis; mirror flips the horizontal. */
    public void updatePosition(int xCurStep, int yCurStep, int xMaxSteps, int yMaxSteps, boolean isMirror) {
        xCur = xCurStep;
        yCur = yCurStep;
        xMax = xMaxSteps;
        yMax = yMaxSteps;
        mirror = isMirror;
        invalidate();
    }

    /** Ends a press as if the finger lifted (the wheel was hidden while pressed). */
    public void actionUp() {
        if (pressed) {
            pressed = false;
            if (wheelTouch != null) {
                wheelTouch.upTurn();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so the whole gesture stays with this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                press(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                actionUp();
                return true;
            default:
                return true;
        }
    }

    private void press(float x, float y) {
        if (wheelTouch == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = x - cx;
        float dy = y - cy;
        float r = Math.min(cx, cy);
        // Example on 200 x 200 px: r is 100 and the centre button radius is 30. A touch at (110,
        // 105) is about 11 px from the centre and gives MTurn.
        if (Math.hypot(dx, dy) < r * CENTRE) {
            wheelTouch.MTurn();
        } else if (Math.abs(dx) > Math.abs(dy) || !topAndBottom) {
            if (dx < 0) {
                wheelTouch.leftTurn();
            } else {
                wheelTouch.rightTurn();
            }
        } else if (dy < 0) {
            wheelTouch.upperTurn();
        } else {
            wheelTouch.lowerTurn();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off the radius so the view edge does not cut the outer ring.
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, ringPaint);
        canvas.drawCircle(cx, cy, r * CENTRE, ringPaint);
        // Without PTZ state support, or with a zero maximum, no dot is drawn.
        if (supportPtzState && xMax > 0 && yMax > 0) {
            float fx = (float) xCur / xMax;
            if (mirror) {
                fx = 1f - fx;
            }
            float fy = (float) yCur / yMax;
            // The range maps onto a square of side r around the centre: fx 0 puts the dot at cx -
            // r/2 and fx 1 at cx + r/2. Positions beyond the range are not clamped.
            canvas.drawCircle(cx + (fx - 0.5f) * r, cy + (fy - 0.5f) * r, r * 0.08f, dotPaint);
        }
    }
}
