/*
 * A fixed three-entry picker whose labels and values are set once in the constructor and map in
 * order, so the listener gets 0, 1 or 2 for original, uncle or alien.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Voice changer for talking through a doorbell: 0 original, 1 uncle, 2 alien.
 */
public class SelectSounderPopup extends ValueListPopup<Integer> {

    public SelectSounderPopup(Context context) {
        super(context, context.getString(R.string.voice_changer));
        setValues(Arrays.asList(context.getString(R.string.str_sound_original), context.getString(R.string.str_sound_uncle),
                context.getString(R.string.str_sound_alien)), Arrays.asList(0, 1, 2));
    }
}
