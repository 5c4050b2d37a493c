/*
 * Lays out one content child with an optional header above and footer below, all shifted together
 * by a single vertical offset. Touch handling turns a vertical drag into that offset, reports the
 * distance to the matching listener, and on release either snaps back or enters the refreshing or
 * loading state, which only setRefreshing and setLoadMore leave again. setOffset just stores the
 * value and requests a layout, so onLayout is where positions are applied.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-down-to-refresh and push-up-to-load-more around one content view (the child declared in
 * the layout). A header view sits above the content and a footer below it; dragging past
 * the content's top (bottom) edge moves it by half the finger distance. Releasing after the
 * header (footer) is fully shown starts a refresh (load): the listener is called and the
 * header (footer) stays visible until setRefreshing(false) / setLoadMore(false).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        /**
         * isRefreshFinish: true after setLoadMoreComplete (nothing more to load).
         */
        void onLoadMore(boolean isRefreshFinish);

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /**
     * Content moves half as far as the finger: a 120 px drag gives an offset of 60 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private final int mTouchSlop;
    /**
     * Found lazily by target() and then kept; it is never reset, even if children change.
     */
    private View mTarget;
    private View mHeaderView;
    private View mFooterView;
    private OnPullRefreshListener mPullListener;
    private OnPushLoadMoreListener mPushListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * Set by setLoadMoreComplete and cleared only by setRefreshing(true); passed to onLoadMore so
     * the listener can tell there is nothing more to fetch.
     */
    private boolean mLoadMoreComplete;
    /**
     * When false, a downward pull leaves the content in place while the header slides over it;
     * upward pushes still move the content.
     */
    private boolean mTargetScrollWithLayout = true;
    private float mDownY;
    private boolean mDragging;
    /**
     * Current offset of the content: > 0 pulled down, < 0 pushed up (px).
     */
    private int mOffset;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = view;
        if (view != null) addView(view);
    }

    public void setFooterView(View view) {
        if (mFooterView != null) removeView(mFooterView);
        mFooterView = view;
        if (view != null) addView(view);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.mPullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.mPushListener = listener;
    }

    /**
     * Whether the content follows the finger (true, default) or stays while the header shows.
     */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // Starting a refresh snaps the offset to exactly the header height and resets the
        // load-complete flag; ending one returns to 0 only if the content is pulled down, so a
        // footer in use is not disturbed.
        mRefreshing = refreshing;
        if (refreshing) {
            mLoadMoreComplete = false;
            setOffset(height(mHeaderView));
        } else if (mOffset > 0) {
            setOffset(0);
        }
    }

    public void setLoadMore(boolean loadMore) {
        // Mirrors setRefreshing with negative offsets: minus the footer height, e.g. -80 for an 80
        // px footer, and a reset only while pushed up.
        mLoadingMore = loadMore;
        if (loadMore) {
            setOffset(-height(mFooterView));
        } else if (mOffset < 0) {
            setOffset(0);
        }
    }

    /**
     * Marks the list as fully loaded and ends a running load.
     */
    public void setLoadMoreComplete() {
        mLoadMoreComplete = true;
        setLoadMore(false);
    }

    public void setIsLoading(boolean loading) {
        setLoadMore(loading);
    }

    private View target() {
        // The first child that is neither header nor footer; with only those two, the result stays
        // null and is searched again next time.
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    private static int height(View v) {
        return v == null ? 0 : v.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content gets exactly the padded size; header and footer get the full width and
        // whatever height they ask for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        }
        if (mFooterView != null) {
            mFooterView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        View target = target();
        int contentOffset = mTargetScrollWithLayout || mOffset < 0 ? mOffset : 0;
        if (target != null) {
            target.layout(left, top + contentOffset, left + width, top + contentOffset + height);
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // With offset 0 the header ends exactly at the top padding, just out of view; at
            // offset h it is fully shown. The footer mirrors this below the content.
            mHeaderView.layout(left, top + mOffset - h, left + width, top + mOffset);
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            mFooterView.layout(left, top + height + mOffset, left + width, top + height + mOffset + h);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    private boolean canPull() {
        View target = target();
        // Pulling needs a listener and header, no refresh or load running, and content already at
        // its top; with no content child pulling is allowed.
        return mPullListener != null && mHeaderView != null && !mRefreshing && !mLoadingMore
                && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPush() {
        View target = target();
        // Pushing, unlike pulling, also requires a content child, which must be unable to scroll
        // further down.
        return mPushListener != null && mFooterView != null && !mRefreshing && !mLoadingMore
                && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is stored here too because a child usually takes the down
                // event and onTouchEvent never sees it.
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A move must exceed the touch slop in a direction that is allowed now before the
                // gesture is taken from the child; smaller moves stay with it.
                if ((dy > mTouchSlop && canPull()) || (dy < -mTouchSlop && canPush())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claims the gesture directly when no child wanted the down event, but only if a
                // pull or push is possible.
                return canPull() || canPush();
            case MotionEvent.ACTION_MOVE: {
                // Example: header 80 px, finger 120 px down gives 60; onPullEnable(false) is
                // reported because 60 < 80, and releasing there snaps back to 0.
                int distance = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (distance > 0 && canPull()) {
                    setOffset(distance);
                    mPullListener.onPullDistance(distance);
                    mPullListener.onPullEnable(distance >= height(mHeaderView));
                } else if (distance < 0 && canPush()) {
                    setOffset(distance);
                    mPushListener.onPushDistance(-distance);
                    mPushListener.onPushEnable(-distance >= height(mFooterView));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Cancel is treated like a release. Reaching the full header (footer) height
                // starts a refresh (load) and calls the listener after the offset is set; anything
                // shorter returns to 0.
                if (mOffset > 0 && mOffset >= height(mHeaderView) && mPullListener != null) {
                    setRefreshing(true);
                    mPullListener.onRefresh();
                } else if (mOffset < 0 && -mOffset >= height(mFooterView) && mPushListener != null) {
                    setLoadMore(true);
                    mPushListener.onLoadMore(mLoadMoreComplete);
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
