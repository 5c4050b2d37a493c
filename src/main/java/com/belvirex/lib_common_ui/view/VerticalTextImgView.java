/*
 * Stacks an icon over a label in a vertical, centred LinearLayout built in code, filling both from
 * the standard src and text XML attributes; the setters replace either part later.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Icon above a label (android:src, android:text), e.g. the control buttons under live view.
 */
public class VerticalTextImgView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private final ImageView mImageView;
    private final TextView mTextView;

    public VerticalTextImgView(Context context) {
        this(context, null);
    }

    public VerticalTextImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        // The icon is a fixed 28 dp square, e.g. 56 px at density 2.0; the label sits directly
        // under it with no margin.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        addView(mImageView, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Values are read by position in ATTRS; a missing src leaves the icon empty and a missing
        // text gives an empty label. The typed array is recycled once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        int src = a.getResourceId(0, 0);
        if (src != 0) {
            mImageView.setImageResource(src);
        }
        mTextView.setText(a.getText(1));
        a.recycle();
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
