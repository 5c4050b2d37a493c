/*
 * Three flags must all be on for finger scrolling, and they are checked in both touch entry
 * points. scrollTo and onOverScrolled cap the vertical position at the max distance.
 * onScrollChanged tracks whether the offset is at the top and calls the listener only when that
 * changes, so repeated scroll events near the top do not repeat callbacks.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports whether it is at the top whenever that changes. The SD players put
 * their panes and event list in it: the finger scrolls it only in event-list mode, while scrolling
 * and interception are on, and never further down than the max distance (0 = no limit).
 */
public class CustomScrollView2 extends NestedScrollView {

    public interface ScrollToTopListener {
        void onScrollToTopListener(boolean top);
    }

    private ScrollToTopListener mListener;
    /**
     * Starts true, so the first callback comes when the view first scrolls away from the top.
     */
    private boolean mTop = true;
    /**
     * Zero or a negative value turns the cap off.
     */
    private int mMaxDis;
    private boolean mIntercept = true;
    private boolean mScrollable = true;
    private boolean mEventList = true;

    public CustomScrollView2(Context context) {
        super(context);
    }

    public CustomScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollToTopListener(ScrollToTopListener listener) {
        this.mListener = listener;
    }

    public void setMaxDis(int maxDis) {
        this.mMaxDis = maxDis;
    }

    public void setIntercept(boolean intercept) {
        this.mIntercept = intercept;
    }

    public void setScrollable(boolean scrollable) {
        this.mScrollable = scrollable;
    }

    /** In time-axis mode (false) the finger no longer scrolls; the code still can. */
    public void setEventList(boolean eventList) {
        this.mEventList = eventList;
    }

    public void smoothScrollTo2(int x, int y) {
        smoothScrollTo(x, y);
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }

    private boolean touchScrolls() {
        return mIntercept && mScrollable && mEventList;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchScrolls() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchScrolls() && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // With a max of 200, a request for 350 lands at 200, while 150 passes through unchanged.
        super.scrollTo(x, mMaxDis > 0 ? Math.min(y, mMaxDis) : y);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Applies the same cap to the positions passed in through overscrolling.
        super.onOverScrolled(scrollX, mMaxDis > 0 ? Math.min(scrollY, mMaxDis) : scrollY,
                clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // An offset of 0 or less counts as the top.
        boolean top = t <= 0;
        // Reports only transitions: scrolling from 0 to 40 to 80 sends one false, and returning to
        // 0 sends one true.
        if (top != mTop) {
            mTop = top;
            if (mListener != null) {
                mListener.onScrollToTopListener(top);
            }
        }
    }
}
