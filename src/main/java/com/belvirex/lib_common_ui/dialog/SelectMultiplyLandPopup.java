/*
 * Speed list on ValueSidePopup with no title; it reuses SelectMultiplyPopup.labels so both lists
 * show the same text for each multiple.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import java.util.List;

/**
 * Full-screen variant of SelectMultiplyPopup, at the right edge.
 */
public class SelectMultiplyLandPopup extends ValueSidePopup<Integer> {

    public SelectMultiplyLandPopup(Context context, List<Integer> multiples) {
        super(context);
        setValues(SelectMultiplyPopup.labels(multiples), multiples);
    }
}
