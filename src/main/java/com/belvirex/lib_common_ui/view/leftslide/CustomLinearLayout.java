/*
 * Reports the screen position of every touch start to one listener, then hands the event on
 * unchanged, so the listener sees presses aimed at any child without consuming them.
 */
package com.belvirex.lib_common_ui.view.leftslide;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Container that reports where each touch starts, so a list can close a row slid open elsewhere.
 */
public class CustomLinearLayout extends LinearLayout {

    public interface OnTouchListener {
        void doTouch(Point point);
    }

    private OnTouchListener mListener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overload takes the nested interface, so it sits beside View.setOnTouchListener instead
     * of replacing it.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is reported, once per gesture; raw coordinates are screen-based rather
        // than view-relative, and the cast truncates them to whole pixels.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.doTouch(new Point((int) ev.getRawX(), (int) ev.getRawY()));
        }
        // The super call always runs, so children get the event whether or not a listener is set.
        return super.dispatchTouchEvent(ev);
    }
}
