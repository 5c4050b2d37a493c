/*
 * getItemOffsets reserves room to the right of and below each cell, except for the last column and
 * the last row. onDraw then paints those strips in the chosen colour around every laid-out child.
 * The column count comes from a GridLayoutManager, and any other layout manager counts as one
 * column.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of the given colour and width (px) between the cells of a grid: right of every cell but
 * the last column, below every cell but the last row.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mWidth;

    public GridDividerItemDecoration(int color, int width) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mWidth = width;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        int count = state.getItemCount();
        // A child being removed or not yet bound reports position -1 (NO_POSITION) and gets no
        // offset.
        if (pos < 0) {
            return;
        }
        // Example with 3 spans and 7 items: positions 2 and 5 end a column, and 7 % 3 = 1 makes
        // only position 6 the last row. With 6 items the last row is positions 3 to 5.
        boolean lastColumn = (pos + 1) % spans == 0;
        boolean lastRow = pos >= count - (count % spans == 0 ? spans : count % spans);
        outRect.set(0, 0, lastColumn ? 0 : mWidth, lastRow ? 0 : mWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical strip runs mWidth past the child's bottom so the square where a
            // vertical and a horizontal line cross is filled too.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom() + mWidth, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mWidth, mPaint);
        }
    }
}
