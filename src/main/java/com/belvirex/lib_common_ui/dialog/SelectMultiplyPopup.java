/*
 * Playback speed list on ValueListPopup titled playback_speed, with each label built by labels
 * from its multiple.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback speed list (portrait): each value v shows as "v X".
 */
public class SelectMultiplyPopup extends ValueListPopup<Integer> {

    public SelectMultiplyPopup(Context context, List<Integer> multiples) {
        super(context, context.getString(R.string.playback_speed));
        setValues(labels(multiples), multiples);
    }

    /**
     * Builds one label per multiple, in the same order, by appending "X"; for example [1, 2, 4]
     * gives "1X", "2X", "4X", and an empty list gives no labels.
     */
    static List<String> labels(List<Integer> multiples) {
        List<String> labels = new ArrayList<>();
        for (Integer m : multiples) {
            labels.add(m + "X");
        }
        return labels;
    }
}
