/*
 * A landscape picker drawn as a PopupWindow, with a vertical column of text rows built in code
 * rather than from a layout. setValues replaces the rows and their values, setOnItemClickListener
 * receives taps, and showAndSelect colors the current value before placing the column at the right
 * edge, vertically centered. Rows and values share indices, and the click handlers read the value
 * list at tap time.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Landscape (full screen) variant of ValueListPopup: a column of labelled values at the right
 * edge of the screen; the current value is highlighted, a tap reports (view, position, value).
 */
public class ValueSidePopup<T> extends PopupWindow {
    private final LinearLayout mColumn;
    /**
     * Row views in display order, kept so showAndSelect can recolor them; row i pairs with entry i
     * of mValues.
     */
    private final List<TextView> mRows = new ArrayList<>();
    private final List<T> mValues = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public ValueSidePopup(Context context) {
        super(context);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        mColumn.setGravity(Gravity.CENTER);
        mColumn.setBackgroundColor(0xCC000000);
        int pad = QMUIDisplayHelper.dp2px(context, 24);
        mColumn.setPadding(pad, pad, pad, pad);
        setContentView(mColumn);
        // Width wraps to the widest row while height spans the screen, so the column's center
        // gravity places the rows in the vertical middle.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background combined with outside-touchable and focusable lets a touch outside the
        // window, or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    protected void setValues(List<String> labels, List<T> values) {
        // The views and both lists are reset before rebuilding, so no old row or value survives.
        mColumn.removeAllViews();
        mRows.clear();
        mValues.clear();
        mValues.addAll(values);
        int pad = QMUIDisplayHelper.dp2px(mColumn.getContext(), 12);
        for (int i = 0; i < labels.size(); i++) {
            TextView tv = new TextView(mColumn.getContext());
            tv.setText(labels.get(i));
            tv.setTextColor(mColumn.getContext().getResources().getColor(R.color.white));
            tv.setPadding(pad, pad, pad, pad);
            // Copied into a final local because the lambda cannot capture the changing loop index.
            final int position = i;
            tv.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Reads mValues at tap time, so the value comes from the latest setValues.
                    mOnItemClickListener.onClick(v, position, mValues.get(position));
                }
            });
            mColumn.addView(tv);
            mRows.add(tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Highlights the row of the given value and shows the column at the right of the anchor's
     * window.
     */
    public void showAndSelect(T value, View anchor) {
        for (int i = 0; i < mRows.size(); i++) {
            boolean selected = mValues.get(i).equals(value);
            mRows.get(i).setSelected(selected);
            // The rows were given a plain color in setValues, so the selected state alone would
            // change nothing visible; the color has to be set directly.
            mRows.get(i).setTextColor(selected ? 0xFF1E88E5 : 0xFFFFFFFF);
        }
        // Placement is relative to the anchor's window, not the anchor view, and zero offsets keep
        // the column flush with the right edge.
        showAtLocation(anchor, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
    }
}
