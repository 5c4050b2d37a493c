/*
 * A NestedScrollView gated by a flag: while scrolling is off, both touch entry points return
 * false, so the view neither takes touches from its children nor scrolls under the finger.
 * Scrolling from code still works because scrollTo is not gated.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view whose scrolling can be switched off (setScrollable(false)), e.g. while the
 * player inside it is being zoomed.
 */
public class CustomScrollView extends NestedScrollView {
    private boolean mScrollable = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollable(boolean scrollable) {
        this.mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is checked first, so the base interception logic is skipped entirely while
        // scrolling is off.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
