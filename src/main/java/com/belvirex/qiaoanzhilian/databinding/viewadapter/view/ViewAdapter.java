/*
 * Maps two boolean layout attributes onto plain View state. isVisible uses GONE rather than
 * INVISIBLE, and isSelectedCommand calls setSelected, so any visual change depends on state-aware
 * drawables.
 */
package com.belvirex.qiaoanzhilian.databinding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for any view: shown or gone, selected or not.
 */
public class ViewAdapter {

    /** app:isVisible: shown when true, gone (no room kept) when false. */
    @BindingAdapter("isVisible")
    public static void isVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** app:isSelectedCommand: the selected state picks the view's alternate drawable. */
    @BindingAdapter("isSelectedCommand")
    public static void isSelectedCommand(View view, boolean selected) {
        view.setSelected(selected);
    }
}
