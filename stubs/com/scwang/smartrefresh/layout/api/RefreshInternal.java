/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal (SmartRefreshLayout 1.x, not served): the
 * view side of a header or footer, as the stand-in SmartRefreshLayout drives it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    @NonNull
    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);
}
