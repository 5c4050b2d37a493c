/*
 * A RecyclerView that measures all of its rows and leaves scrolling to the page around it.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a scrolling page: it takes the full height of its rows instead of
 * scrolling on its own.
 */
public class NonScrollableRecyclerView extends RecyclerView {

    public NonScrollableRecyclerView(@NonNull Context context) {
        super(context);
        // Turned off in every constructor so that flings go to the outer scroller.
        setNestedScrollingEnabled(false);
    }

    public NonScrollableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public NonScrollableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height limit with a very large AT_MOST, so every row is measured.
        // The size is shifted right by two because a MeasureSpec keeps the mode in its top two
        // bits and the size in the remaining 30.
        int expanded = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expanded);
    }
}
