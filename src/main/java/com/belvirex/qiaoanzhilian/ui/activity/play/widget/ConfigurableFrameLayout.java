/*
 * Turns every touch on the window into either a drag or a tap. All events are taken away from the
 * children, and a move past the system touch slop starts a drag only when drag is enabled. A
 * release without a drag is reported as a tap on the topmost visible child under the finger.
 * Dragging changes only the translation, clamped so the window stays inside its parent's bounds.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The small picture-in-picture window of the two-lens players: it can be dragged inside its parent
 * (when drag is enabled), and a tap reports which child was hit (OnChildClickListener, index). Its
 * children are laid out with RelativeLayout params, which the players resize and move.
 */
public class ConfigurableFrameLayout extends RelativeLayout {

    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    private boolean enableDrag;
    private OnChildClickListener childClickListener;
    /**
     * Raw screen coordinates and translation captured at ACTION_DOWN; every move is measured from
     * these, so the window follows the finger without drift.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;
    private final int touchSlop;

    public ConfigurableFrameLayout(Context context) {
        this(context, null);
    }

    public ConfigurableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public boolean isEnableDrag() {
        return enableDrag;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true means children never receive touches; every event goes through
        // onTouchEvent here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    // With drag disabled, dragging stays false, so even a long move ends in a
                    // child click on release.
                    dragging = enableDrag;
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging && childClickListener != null) {
                    childClickListener.onChildClick(childAt(event.getX(), event.getY()));
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Keeps the window inside its parent. */
    private void moveTo(float tx, float ty) {
        if (getParent() instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) getParent();
            // The translation is clamped to the range from -left to parentWidth - right. For
            // example, left 700 and right 1000 in a 1080-wide parent allow tx from -700 to 80.
            tx = Math.max(-getLeft(), Math.min(p.getWidth() - getRight(), tx));
            ty = Math.max(-getTop(), Math.min(p.getHeight() - getBottom(), ty));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }

    private int childAt(float x, float y) {
        // Searches from the last child, which is drawn on top, downward; returns index 0 when no
        // visible child contains the point.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (c.getVisibility() == VISIBLE && x >= c.getLeft() && x < c.getRight() && y >= c.getTop()
                    && y < c.getBottom()) {
                return i;
            }
        }
        return 0;
    }
}
