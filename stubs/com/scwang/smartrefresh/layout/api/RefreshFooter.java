/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.x, not served).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (or hides) the "no more data" state; true when the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
