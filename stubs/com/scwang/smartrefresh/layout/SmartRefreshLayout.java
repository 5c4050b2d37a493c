/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not served): a
 * ViewGroup around one content view with a header above it and a footer below it. Pulling down at the top
 * of the content past the header's height refreshes (OnRefreshListener), pulling up at its end loads more
 * (OnLoadMoreListener) unless load-more is off or there is no more data; autoRefresh starts a refresh on
 * the next main-loop turn. finishRefresh / finishLoadMore end them (after the given delay, else after the
 * indicator has shown for 300 ms). Load-more turns on when a load-more listener is set, unless the app set
 * it itself, as in the library.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int MIN_SHOW_MILLIS = 300;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData = false;
    private long mLastOpenTime;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private Runnable mPendingAutoRefresh;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    private void ensureHeaderAndFooter() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    mContent = child;
                    break;
                }
            }
        }
        // With no creator set, this stub falls back to ClassicsHeader and ClassicsFooter, whereas
        // SmartRefreshLayout 1.x itself defaults to BezierRadarHeader and BallPulseFooter.
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext()));
        }
    }

    private void setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mContent) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                measureChild(child, widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            contentBottom = top + mContent.getMeasuredHeight();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), contentBottom);
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(),
                    contentBottom + footer.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        int h = mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    // ---- state ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    /**
     * The offset jumps at once through a fresh layout pass, whereas the library animates the
     * spinner back and forth with its rebound animation.
     */
    private void moveSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
        }
    }

    private void startRefreshing() {
        ensureHeaderAndFooter();
        mLastOpenTime = SystemClock.uptimeMillis();
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        ensureHeaderAndFooter();
        mLastOpenTime = SystemClock.uptimeMillis();
        setState(RefreshState.Loading);
        moveSpinner(-footerHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void resetSpinner() {
        moveSpinner(0);
        setState(RefreshState.None);
    }

    private int defaultFinishDelay() {
        int passed = (int) (SystemClock.uptimeMillis() - mLastOpenTime);
        return Math.min(Math.max(0, MIN_SHOW_MILLIS - passed), MIN_SHOW_MILLIS);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(defaultFinishDelay(), true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(success ? defaultFinishDelay() : 0, success);
    }

    /**
     * Unlike the library, which asks the header's onFinish how long to keep the finished state on
     * screen and then animates the spinner closed, this stub never calls onFinish. It uses success
     * only to pick the delay, then goes from RefreshFinish straight to None with the spinner
     * snapping to 0.
     */
    private RefreshLayout finishRefresh(int delayed, boolean success) {
        if (mPendingAutoRefresh != null) {
            removeCallbacks(mPendingAutoRefresh);
            mPendingAutoRefresh = null;
        }
        postDelayed(() -> {
            if (mState == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish);
                resetSpinner();
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(defaultFinishDelay(), false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(defaultFinishDelay(), true);
    }

    /**
     * As with refresh, the footer's onFinish is never asked and the spinner snaps back instead of
     * animating closed as in the library.
     */
    private RefreshLayout finishLoadMore(int delayed, boolean noMoreData) {
        postDelayed(() -> {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                resetSpinner();
            }
            if (noMoreData) {
                setNoMoreData(true);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * The library animates the header open before the refresh starts; here the spinner jumps
     * straight to the header height on the next main-loop turn.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || mPendingAutoRefresh != null) {
            return false;
        }
        mPendingAutoRefresh = () -> {
            mPendingAutoRefresh = null;
            if (mState == RefreshState.None) {
                startRefreshing();
            }
        };
        post(mPendingAutoRefresh);
        return true;
    }

    // ---- dragging ----

    private boolean canPullDown() {
        return mEnableRefresh && mState == RefreshState.None
                && (mContent == null || !mContent.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        if (mContent == null) {
            return mEnableLoadMoreWhenContentNotFull;
        }
        boolean full = mContent.canScrollVertically(-1) || mContent.canScrollVertically(1);
        return !mContent.canScrollVertically(1) && (full || mEnableLoadMoreWhenContentNotFull);
    }

    /**
     * Pulls come only from this plain touch interception. The library also takes pulls through
     * nested scrolling, and by default it loads more as soon as the content scrolls to its end
     * without any pull (auto load-more); this stub does neither.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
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
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mDragging && ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp()))) {
                    mDragging = true;
                }
                if (mDragging) {
                    // The pull is half the finger distance with no limit. The library damps the
                    // pull past the header height and caps it at a maximum drag rate.
                    int spinner = (int) (dy / 2);
                    if (spinner > 0) {
                        moveSpinner(spinner);
                        setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh
                                : RefreshState.PullDownToRefresh);
                    } else {
                        moveSpinner(spinner);
                        setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad
                                : RefreshState.PullUpToLoad);
                    }
                }
                return mDragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mDragging;
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefreshing();
                } else if (mState == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoading();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad
                        || mState == RefreshState.ReleaseToRefresh || mState == RefreshState.ReleaseToLoad) {
                    resetSpinner();
                }
                return handled;
            default:
                return false;
        }
    }
}
