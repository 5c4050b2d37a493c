/*
 * Horizontal row of equal-width text cells that init rebuilds from a list of strings. It has no
 * input handling of its own and only displays what it is given. Each call replaces the previous
 * cells entirely.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Read-only row of code cells: shows the pairing code the user types on the lock's keypad, one
 * digit per cell.
 */
public class CodeEditView extends LinearLayout {

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cells are laid side by side and centred as a group.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces the cells with one cell per entry of digits.
     */
    public void init(Context context, List<String> digits) {
        // Old cells are dropped first, so a null list leaves the row empty.
        removeAllViews();
        if (digits == null) {
            return;
        }
        for (String digit : digits) {
            // Each string becomes one cell, so a multi-character entry shows whole in a single
            // cell.
            TextView cell = new TextView(context);
            cell.setText(digit);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Width 0 with weight 1 splits the row evenly: five digits each get a fifth of the
            // width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            addView(cell, params);
        }
    }
}
