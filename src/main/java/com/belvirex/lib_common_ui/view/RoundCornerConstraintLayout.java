/*
 * Clips the layout and its children to a rounded-rectangle outline whose radius is 12 dp in
 * pixels; the outline is recomputed from the current width and height whenever the framework asks
 * for it.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint layout clipped to rounded corners (12 dp); enableCorner(false) makes it square,
 * e.g. in full screen.
 */
public class RoundCornerConstraintLayout extends ConstraintLayout {
    private final float mRadius;

    public RoundCornerConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // e.g. 36 px at density 3.0.
        mRadius = 12 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        enableCorner(true);
    }

    public void enableCorner(boolean enable) {
        // invalidateOutline asks the provider for a fresh outline so the change applies with the
        // current size.
        setClipToOutline(enable);
        invalidateOutline();
    }
}
