/*
 * Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator (SmartRefreshLayout 1.x, not
 * served): builds the footer of every layout that has none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
