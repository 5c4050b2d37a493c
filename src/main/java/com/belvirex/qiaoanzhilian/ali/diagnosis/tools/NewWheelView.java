/*
 * setAdapter and setCurrentItem keep mCurrentItem inside the adapter's range. onTouchEvent turns a
 * vertical drag into whole-row steps through setCurrentItem, and onDraw paints the rows around
 * mCurrentItem from the adapter, with the middle one darker. Row height is the view height split
 * into mItemsVisible equal rows. There is no selection listener, so callers read getCurrentItem.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.m7.imkfsdk.view.pickerview.adapter.WheelAdapter;

/**
 * A vertical picker wheel: itemsVisible rows of the adapter's values with the current one in the
 * middle row; dragging moves by whole rows, and without cyclic it stops at both ends.
 */
public class NewWheelView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> mAdapter;
    private boolean mCyclic;
    private int mItemsVisible = 5;
    private int mCurrentItem;
    private float mDownY;

    public NewWheelView(Context context) {
        this(context, null);
    }

    public NewWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Sets 18 scaled pixels, so the text follows the user's font-size setting.
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Clamps or wraps the kept index again against the new adapter's count.
        setCurrentItem(mCurrentItem);
    }

    public void setCyclic(boolean cyclic) {
        // Takes effect at the next setCurrentItem or draw; the current index is not re-wrapped
        // here.
        mCyclic = cyclic;
    }

    public int getItemsVisible() {
        return mItemsVisible;
    }

    public void setItemsVisible(int itemsVisible) {
        // Never below 1, so rowHeight never divides by zero.
        mItemsVisible = Math.max(1, itemsVisible);
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        int count = count();
        // With 7 items, cyclic maps -1 to 6 and 9 to 2; otherwise -1 becomes 0 and 9 becomes 6. No
        // adapter or no items gives 0.
        mCurrentItem = count == 0 ? 0 : mCyclic ? ((item % count) + count) % count : Math.max(0, Math.min(item, count - 1));
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float rowHeight() {
        return getHeight() / (float) mItemsVisible;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives positive rows and moves to later items. rowHeight is 0 before
                // layout, hence the floor of 1.
                float rows = (mDownY - event.getY()) / Math.max(1f, rowHeight());
                if (Math.abs(rows) >= 1) {
                    // The cast drops the fraction, so 2.7 rows moves 2, and resetting mDownY
                    // discards the remaining 0.7.
                    setCurrentItem(mCurrentItem + (int) rows);
                    mDownY = event.getY();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) return;
        float h = rowHeight();
        // 5 rows give middle 2. With an even count, 4 rows also give row 2, the lower of the two
        // centre rows.
        int middle = mItemsVisible / 2;
        for (int row = 0; row < mItemsVisible; row++) {
            // With current item 3 and 5 rows, the rows show items 1 to 5.
            int index = mCurrentItem + row - middle;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            mPaint.setColor(row == middle ? 0xFF333333 : 0xFFBBBBBB);
            // ascent is negative, so this puts the text's visual centre at the row's centre.
            float y = h * row + h / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, y, mPaint);
        }
    }
}
