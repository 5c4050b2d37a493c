/*
 * Because every callback is empty, passing an instance to setOnPullRefreshListener still enables
 * pulling, since canPull only checks that a listener is set.
 */
package com.belvirex.lib_common_ui.view;

/**
 * OnPullRefreshListener that ignores every event; override the ones needed.
 */
public class SwipeRefreshLayoutOnPullImpl implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    @Override
    public void onRefresh() {
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }
}
