/*
 * Keeps the same solution and auto state as the portrait picker and builds its rows the same way,
 * but shows them through the side popup as a landscape column. Each setter refills the rows, so
 * the order of calls does not matter.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen variant of SelectQualityPopup: the same values, shown at the right edge.
 */
public class SelectQualityPopup1 extends ValueSidePopup<Integer> {
    private final Context mContext;
    private int mSolution = 1;
    private boolean mAuto;

    public SelectQualityPopup1(Context context) {
        super(context);
        this.mContext = context;
        fill();
    }

    public void isAuto(boolean auto) {
        this.mAuto = auto;
        fill();
    }

    public void setSolution(int solution) {
        this.mSolution = solution;
        fill();
    }

    private void fill() {
        List<String> labels = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        SelectQualityPopup.qualityValues(mContext, mSolution, mAuto, labels, values);
        setValues(labels, values);
    }
}
