/*
 * Draws a square gap and a square block of the same size, then checks whether the block was slid
 * onto the gap. The gap is placed when the view gets its size, because onSizeChanged calls
 * createCaptcha. A seek bar then feeds setCurrentSwipeValue with values clamped to
 * 0..getMaxSwipeValue. matchCaptcha compares the block's left edge with the gap's and reports to
 * the callback. Block and gap share mGapTop, so only the horizontal position matters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * Slider puzzle of HuaKuaiDialog: a gap at a random place on the picture and a block that the seek
 * bar moves from the left edge (swipe value 0 .. getMaxSwipeValue()). The block fits when it stops
 * within 3 dp of the gap.
 */
public class SwipeCaptchaView extends View {

    private final Random mRandom = new Random();
    private final Paint mGapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The match tolerance in pixels is 3 dp scaled by the display density, e.g. 9 px at density
     * 3.0.
     */
    private final int mMatchDeviation;
    private int mBlockSize;
    /**
     * -1 means there is no gap yet. In that state onDraw draws nothing and matchCaptcha always
     * reports failure.
     */
    private int mGapLeft = -1;
    private int mGapTop;
    /**
     * Left edge of the block in pixels; its top is always mGapTop.
     */
    private int mSwipeValue;
    private OnCaptchaMatchCallback mCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMatchDeviation = Math.round(3 * context.getResources().getDisplayMetrics().density);
        mGapPaint.setColor(0x99000000);
        mBlockPaint.setColor(Color.WHITE);
        setBackgroundColor(0xFFDDE6EE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createCaptcha();
    }

    /** A new gap: somewhere in the right two thirds, so the block always has to travel. */
    public void createCaptcha() {
        int w = getWidth();
        int h = getHeight();
        mSwipeValue = 0;
        // Before layout the width or height is 0, so the gap is marked absent and placed later
        // when onSizeChanged runs.
        if (w <= 0 || h <= 0) {
            mGapLeft = -1;
            return;
        }
        // The block side is a quarter of the shorter view side, at least 1 px; e.g. an 800x400
        // view gives 100.
        mBlockSize = Math.max(1, Math.min(w, h) / 4);
        int minLeft = w / 3;
        // For width 800: minLeft is 266 and maxLeft is 700, so the gap's left edge falls in
        // 266..700 inclusive. Raising maxLeft to at least minLeft keeps the nextInt bound positive
        // when the block would not fit.
        int maxLeft = Math.max(minLeft, w - mBlockSize);
        mGapLeft = minLeft + mRandom.nextInt(maxLeft - minLeft + 1);
        // The top is drawn from 0..h-blockSize. The max(1, ...) keeps the bound positive when the
        // block is taller than the view.
        mGapTop = mRandom.nextInt(Math.max(1, h - mBlockSize + 1));
        invalidate();
    }

    /** The block goes back to the left edge; the gap stays where it is. */
    public void resetCaptcha() {
        mSwipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        // This is the rightmost position that keeps the block inside the view, e.g. 800 - 100 =
        // 700, which equals the largest possible gap left.
        return Math.max(0, getWidth() - mBlockSize);
    }

    public void setCurrentSwipeValue(int value) {
        // Clamped so the block never leaves the view, whatever value the seek bar sends.
        mSwipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /** Tells the callback whether the block now covers the gap. */
    public void matchCaptcha() {
        // Without a callback nothing is reported at all.
        if (mCallback == null) {
            return;
        }
        // Example: a gap at 400 with a 9 px tolerance succeeds for block positions 391..409.
        if (mGapLeft >= 0 && Math.abs(mSwipeValue - mGapLeft) <= mMatchDeviation) {
            mCallback.matchSuccess(this);
        } else {
            mCallback.matchFailed(this);
        }
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGapLeft < 0) {
            return;
        }
        canvas.drawRect(mGapLeft, mGapTop, mGapLeft + mBlockSize, mGapTop + mBlockSize, mGapPaint);
        canvas.drawRect(mSwipeValue, mGapTop, mSwipeValue + mBlockSize, mGapTop + mBlockSize, mBlockPaint);
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
