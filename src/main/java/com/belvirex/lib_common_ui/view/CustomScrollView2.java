package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports whether it is at the top whenever that changes.
 */
public class CustomScrollView2 extends NestedScrollView {

    public interface ScrollToTopListener {
        void onScrollToTopListener(boolean top);
    }

    private ScrollToTopListener mListener;
    private boolean mTop = true;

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

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = t <= 0;
        if (top != mTop) {
            mTop = top;
            if (mListener != null) {
                mListener.onScrollToTopListener(top);
            }
        }
    }
}
