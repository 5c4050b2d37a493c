/*
 * Holds one binding adapter: the boolean from viewSetEnable goes straight to View.setEnabled, so
 * false disables the view and true enables it again.
 */
package com.belvirex.qiaoanzhilian.databinding.viewadapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters of the app's layouts.
 */
public class CustomBindAdapter {

    /** app:viewSetEnable: a control the current state does not allow is disabled. */
    @BindingAdapter("viewSetEnable")
    public static void viewSetEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }
}
