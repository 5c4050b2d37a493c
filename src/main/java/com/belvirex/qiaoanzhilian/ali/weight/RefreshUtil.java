/*
 * Builds the header and footer views for a SuperSwipeRefreshLayout and supplies pull-to-refresh
 * and push-to-load-more listeners that update those views and forward events to a caller-supplied
 * RefreshListener. createHeaderView and createFooterView must run before the listeners fire,
 * because the listeners write straight into the progress bar, text and arrow fields those methods
 * fill. Both listeners read the same preference key for the last update time. Each listener keeps
 * its own timestamp to ignore events that repeat within a second. The owning Activity supplies the
 * inflater, strings, colours and package name.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.lib_common_ui.view.SwipeRefreshLayoutOnPullImpl;
import com.belvirex.qiaoanzhilian.R;

/**
 * 自定义刷新列表
 */
public class RefreshUtil {

    /**
     * Callback for the owner of the list. onRefresh is forwarded on every pull refresh. onLoadMore
     * is forwarded only when the one-second load-more check lets the event through, and the flag
     * from the layout is passed on unchanged.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore(boolean isRefreshFinish);
    }

    /**
     * Header widgets, filled by createHeaderView and later changed by mOnRefreshListener; they
     * stay null until a header has been created.
     */
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderTextView;
    private TextView mHeaderTxTime;
    private ImageView mHeaderImageView;

    /**
     * Footer widgets, filled by createFooterView and changed by onPushLoadMoreListener;
     * mFootLayout is the container that onLoadMore shows or hides.
     */
    private ConstraintLayout mFootLayout;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterTextView;
    private TextView mFooterTxTime;
    private ImageView mFooterImageView;

    /**
     * Time in milliseconds of the previous refresh and load-more event. It is overwritten on every
     * event, so the one-second gap is measured from the latest event, not from the last accepted
     * one.
     */
    private long refreshFirstClickTime;
    private long loadMoreFirstClickTime;

    private Activity mActivity;
    private RefreshListener mRefreshListener;

    /**
     * Both timestamps start at 0, so the first event always has a gap far above 1000 ms and is
     * accepted.
     */
    private RefreshUtil() {
        refreshFirstClickTime = 0;
        loadMoreFirstClickTime = 0;
    }

    /**
     * The activity is kept for inflating views and reading strings, colours and the package name.
     * The listener may be null, in which case events only update the views.
     */
    public RefreshUtil(RefreshListener mRefreshListener, Activity mActivity) {
        this();
        this.mRefreshListener = mRefreshListener;
        this.mActivity = mActivity;
    }

    //SuperSwipeRefreshLayout刷新
    public View createHeaderView() {
        //初始化控件，具体可以自定义
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head, null);
        // Inflates with a null parent and stores the header widgets in fields, replacing any
        // earlier header; the arrow starts visible and the spinner hidden, which is the idle pull
        // state.
        mHeaderProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        mHeaderTextView = (TextView) headerView.findViewById(R.id.text_view);
        mHeaderTxTime = (TextView) headerView.findViewById(R.id.tx_time);
        mHeaderTextView.setText(mActivity.getString(R.string.pull_down_refresh));
        mHeaderImageView = (ImageView) headerView.findViewById(R.id.image_view);
        mHeaderImageView.setVisibility(View.VISIBLE);
        mHeaderProgressBar.setVisibility(View.GONE);
        // When CommonManager.isNightJarSpeedApp returns true for this app's package name, both
        // header labels switch to the C_FF_FF_FF_FF colour resource; otherwise the layout's own
        // colours stay.
        if (CommonManager.isNightJarSpeedApp(mActivity.getPackageName())) {
            mHeaderTextView.setTextColor(mActivity.getResources().getColor(R.color.C_FF_FF_FF_FF));
            mHeaderTxTime.setTextColor(mActivity.getResources().getColor(R.color.C_FF_FF_FF_FF));
        }
        return headerView;
    }

    /**
     * Inflates and wires the header exactly as the no-argument overload does, after which the
     * header fields point at this new view.
     */
    public View createHeaderView(boolean isShowtime) {
        //初始化控件，具体可以自定义
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head, null);
        mHeaderProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        mHeaderTextView = (TextView) headerView.findViewById(R.id.text_view);
        mHeaderTxTime = (TextView) headerView.findViewById(R.id.tx_time);
        mHeaderTextView.setText(mActivity.getString(R.string.pull_down_refresh));
        mHeaderImageView = (ImageView) headerView.findViewById(R.id.image_view);
        mHeaderImageView.setVisibility(View.VISIBLE);
        mHeaderProgressBar.setVisibility(View.GONE);
        if (CommonManager.isNightJarSpeedApp(mActivity.getPackageName())) {
            mHeaderTextView.setTextColor(mActivity.getResources().getColor(R.color.C_FF_FF_FF_FF));
            mHeaderTxTime.setTextColor(mActivity.getResources().getColor(R.color.C_FF_FF_FF_FF));
        }
        return headerView;
    }

    /**
     * Inflates the footer and stores its container and widgets. Unlike the header, no colour
     * switch is applied, and the label starts with the pull_down_refresh string.
     */
    public View createFooterView() {
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_footer, null);
        mFootLayout = footerView.findViewById(R.id.foot_layout);
        mFooterProgressBar = (ProgressBar) footerView.findViewById(R.id.pb_view);
        mFooterTextView = (TextView) footerView.findViewById(R.id.text_view);
        mFooterTxTime = (TextView) footerView.findViewById(R.id.tx_time);
        mFooterTextView.setText(mActivity.getString(R.string.pull_down_refresh));
        mFooterImageView = (ImageView) footerView.findViewById(R.id.image_view);
        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterProgressBar.setVisibility(View.GONE);
        return footerView;
    }

    /**
     * Pull-refresh listener, a public field for the caller to register; it updates the header
     * built by createHeaderView.
     */
    public SuperSwipeRefreshLayout.OnPullRefreshListener mOnRefreshListener =
            new SwipeRefreshLayoutOnPullImpl() {
                @Override
                public void onRefresh() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The header switches to its refreshing state only when more than 1000 ms have
                    // passed since the previous call and the clock has not gone back. For calls at
                    // 5000, 5600 and 6700 ms, 5000 passes (gap from 0), 5600 does not (gap 600)
                    // and 6700 does (gap 1100). The timestamp is updated and the caller notified
                    // on every call regardless.
                    if (currentTimeMillis > refreshFirstClickTime && currentTimeMillis - refreshFirstClickTime > 1000) {
                        mHeaderTextView.setText(R.string.refreshing);
                        mHeaderImageView.setVisibility(View.GONE);
                        mHeaderProgressBar.setVisibility(View.VISIBLE);
                    }
                    refreshFirstClickTime = currentTimeMillis;
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }

                @Override
                public void onPullEnable(boolean enable) {
                    // enable true means the pull is far enough to trigger on release, so the label
                    // becomes release_refresh and the arrow turns 180 degrees; false restores
                    // pull_down_refresh and 0 degrees.
                    mHeaderTextView.setText(mActivity.getString(
                            enable ? R.string.release_refresh : R.string.pull_down_refresh));
                    mHeaderImageView.setVisibility(View.VISIBLE);
                    mHeaderImageView.setRotation(enable ? 180 : 0);
                    // The last update time comes from the last_get_device_list_time preference; an
                    // empty value, including a missing key, blanks the time label instead of
                    // showing a bare prefix.
                    String lastTime = SharedPrefsManager.getString("last_get_device_list_time", "");
                    if (!TextUtils.isEmpty(lastTime)) {
                        mHeaderTxTime.setText(mActivity.getString(R.string.latest_update) + ":" + lastTime);
                    } else {
                        mHeaderTxTime.setText("");
                    }
                }
            };

    //SuperSwipeRefreshLayout加载更多
    public SuperSwipeRefreshLayout.OnPushLoadMoreListener onPushLoadMoreListener =
            new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

                // Unlike refresh, the caller is notified only inside the one-second check. A push
                // arriving 600 ms after the previous one updates the timestamp but is otherwise
                // dropped.
                @Override
                public void onLoadMore(boolean isRefreshFinish) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis > loadMoreFirstClickTime && currentTimeMillis - loadMoreFirstClickTime > 1000) {
                        // isRefreshFinish true hides the whole footer container and false shows
                        // it; the label and spinner are set to the loading state either way.
                        if (isRefreshFinish) {
                            mFootLayout.setVisibility(View.GONE);
                        } else {
                            mFootLayout.setVisibility(View.VISIBLE);
                        }
                        mFooterTextView.setText(R.string.refresh_loading);
                        mFooterImageView.setVisibility(View.GONE);
                        mFooterProgressBar.setVisibility(View.VISIBLE);
                        if (mRefreshListener != null) {
                            mRefreshListener.onLoadMore(isRefreshFinish);
                        }
                    }
                    loadMoreFirstClickTime = currentTimeMillis;
                }

                // Empty, so the footer does not react to push distance.
                @Override
                public void onPushDistance(int distance) {

                }

                @Override
                public void onPushEnable(boolean enable) {
                    // The label is set to refresh_loading whatever enable is. Only the arrow
                    // rotation (180 when enabled, 0 otherwise) reflects the push state, and the
                    // time label uses the same preference as the header.
                    mFooterTextView.setText(mActivity.getString(R.string.refresh_loading));
                    mFooterImageView.setVisibility(View.VISIBLE);
                    mFooterImageView.setRotation(enable ? 180 : 0);
                    String lastTime = SharedPrefsManager.getString("last_get_device_list_time", "");
                    if (!TextUtils.isEmpty(lastTime)) {
                        mFooterTxTime.setText(mActivity.getString(R.string.latest_update) + ":" + lastTime);
                    } else {
                        mFooterTxTime.setText("");
                    }
                }
            };
}
