/*
 * Generic row-click callback that EventTypeListPopupAdapter and FaceAdapter use with their own
 * item types.
 */
package com.belvirex.lib_common_ui.callback;

import android.view.View;

/**
 * Click on one row of a list: the row view, its position and its item.
 */
public interface OnItemClickListener<T> {
    void onClick(View view, int position, T t);
}
