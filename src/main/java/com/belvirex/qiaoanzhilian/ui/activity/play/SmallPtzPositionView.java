/*
 * Callers push the lens position with setPosition, which sets no direction, or with
 * updatePosition, which sets one. Both store the values and call invalidate, and onDraw turns them
 * into the frame, the mark and the bar.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small map of the PTZ range shown over the picture while the lens moves: a frame for the whole range
 * and a mark where the lens points; the direction of the last move (1 left, 2 right, 3 up, 4 down, 0
 * none) draws an arrow-side bar.
 */
public class SmallPtzPositionView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int xCur, yCur, xMax, yMax;
    /**
     * Only 1 to 4 draw a bar; any other value draws none.
     */
    private int direct;

    public SmallPtzPositionView(Context context) {
        this(context, null);
    }

    public SmallPtzPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        markPaint.setColor(Color.rgb(0x2d, 0x8c, 0xf0));
    }

    public void setPosition(int xCurStep, int yCurStep, int xMaxSteps, int yMaxSteps) {
        updatePosition(xCurStep, yCurStep, xMaxSteps, yMaxSteps, 0);
    }

    public void updatePosition(int xCurStep, int yCurStep, int xMaxSteps, int yMaxSteps, int direction) {
        xCur = xCurStep;
        yCur = yCurStep;
        xMax = xMaxSteps;
        yMax = yMaxSteps;
        direct = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The frame is drawn along the very edge, so the outer half of its 3 px stroke falls
        // outside the view.
        canvas.drawRect(0, 0, w, h, framePaint);
        // With a zero or negative maximum there is no range to map, so no mark is drawn.
        if (xMax > 0 && yMax > 0) {
            // The position is a fraction clamped to 0..1. On a 100 px wide view, xCur 50 of xMax
            // 200 puts the mark at x 25, and xCur 300 pins it to the right edge at 100.
            float x = w * Math.min(1f, Math.max(0f, (float) xCur / xMax));
            float y = h * Math.min(1f, Math.max(0f, (float) yCur / yMax));
            canvas.drawCircle(x, y, Math.min(w, h) * 0.08f, markPaint);
        }
        // Bar thickness and mark radius follow the shorter side: on 100 x 60 px the bar is 3.6 px
        // and the mark radius is 4.8 px.
        float bar = Math.min(w, h) * 0.06f;
        switch (direct) {
            case 1:
                canvas.drawRect(0, 0, bar, h, markPaint);
                break;
            case 2:
                canvas.drawRect(w - bar, 0, w, h, markPaint);
                break;
            case 3:
                canvas.drawRect(0, 0, w, bar, markPaint);
                break;
            case 4:
                canvas.drawRect(0, h - bar, w, h, markPaint);
                break;
            default:
                break;
        }
    }
}
