/*
 * Builds the label and value lists for the video-quality picker and hands them to the list popup.
 * Both setters store their input and rebuild the whole list through fill(), so they can be called
 * in any order, including after construction. The static qualityValues is also used by the
 * full-screen variant, so both pickers offer the same entries.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Video quality list (portrait). Values follow the device platform (setSolution): 1 (default)
 * the P2P cameras: 6 auto (only if isAuto(true)), 3 ultra HD, 1 HD, 2 smooth; 2 the cloud-platform
 * cameras: 2 ultra HD, 1 HD, 0 standard.
 */
public class SelectQualityPopup extends ValueListPopup<Integer> {
    private final Context mContext;
    /**
     * Any value other than 2 selects the P2P list; it starts at 1, so the constructor's fill()
     * produces that list.
     */
    private int mSolution = 1;
    private boolean mAuto;

    public SelectQualityPopup(Context context) {
        super(context, context.getString(R.string.video_quality));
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
        qualityValues(mContext, mSolution, mAuto, labels, values);
        setValues(labels, values);
    }

    static void qualityValues(Context context, int solution, boolean auto, List<String> labels, List<Integer> values) {
        // The cloud list returns early, so the auto flag never adds an entry for solution 2.
        if (solution == 2) {
            labels.addAll(Arrays.asList(context.getString(R.string.quality_ultra), context.getString(R.string.quality_hd),
                    context.getString(R.string.quality_sd)));
            values.addAll(Arrays.asList(2, 1, 0));
            return;
        }
        // The auto entry goes first: solution 1 with auto on gives values [6, 3, 1, 2], and with
        // auto off gives [3, 1, 2].
        if (auto) {
            labels.add(context.getString(R.string.quality_auto));
            values.add(6);
        }
        labels.addAll(Arrays.asList(context.getString(R.string.quality_ultra), context.getString(R.string.quality_hd),
                context.getString(R.string.quality_smooth)));
        values.addAll(Arrays.asList(3, 1, 2));
    }
}
