/*
 * Lays a full-window dimming layer over the activity's decor view and leaves a rounded rectangle
 * undimmed where the target view sits, with the guide child placed beside it. The Builder writes
 * straight into one CustomGuideView, and build() hands that same instance back. Each layout pass
 * reads both views' screen positions into mHole and places the guide. onDraw then cuts that same
 * mHole out of the dim fill, so the hole follows the target only after a layout has run.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * First-use guide: dims the screen except a hole around a target view and shows a guide layout
 * beside it (to its left or right, moved by an offset). show() lays it over the activity, hide()
 * takes it away; with exit-on-click a tap anywhere hides it.
 */
public class CustomGuideView extends FrameLayout {

    /**
     * LEFT puts the guide's right edge on the hole's left edge; RIGHT puts its left edge on the
     * hole's right edge.
     */
    public enum Direction {
        LEFT, RIGHT
    }

    public enum MyShape {
        RECTANGULAR
    }

    private final Activity mActivity;
    private View mTargetView;
    private View mCustomGuideView;
    private Direction mDirection = Direction.RIGHT;
    private MyShape mShape = MyShape.RECTANGULAR;
    private int mBgColor = 0x99000000;
    private int mRadius;
    private int mOffsetX;
    private int mOffsetY;
    /** 1: the guide's top lines up with the target's top; otherwise it starts below the target. */
    private int mCalcMode;
    private boolean mOnclickExit = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The target's bounds in this overlay's coordinates, written by onLayout and read by onDraw;
     * all zeros until the first layout.
     */
    private final RectF mHole = new RectF();

    private CustomGuideView(Activity activity) {
        super(activity);
        mActivity = activity;
        // FrameLayout skips onDraw by default; without this the dim layer would never be painted.
        setWillNotDraw(false);
        // Being clickable, the overlay takes every touch its guide child does not, so views
        // underneath get none even when exit-on-click is off.
        setClickable(true);
        setOnClickListener(v -> {
            if (mOnclickExit) {
                hide();
            }
        });
    }

    public void show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // Adding a view that already has a parent throws, so a second show() only makes the
        // overlay visible and lays it out again.
        if (getParent() == null) {
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCustomGuideView != null && mCustomGuideView.getParent() == null) {
            addView(mCustomGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setVisibility(VISIBLE);
        requestLayout();
    }

    public void hide() {
        // Only detaches the overlay; its fields and guide child stay, so a later show() re-adds it
        // unchanged.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTargetView == null) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        mTargetView.getLocationOnScreen(target);
        getLocationOnScreen(self);
        // Screen positions minus the overlay's own give overlay coordinates: a target at 100,300
        // on screen under an overlay at 0,24 puts the hole's corner at 100,276.
        float l = target[0] - self[0];
        float t = target[1] - self[1];
        mHole.set(l, t, l + mTargetView.getWidth(), t + mTargetView.getHeight());
        if (mCustomGuideView != null) {
            int w = mCustomGuideView.getMeasuredWidth();
            int h = mCustomGuideView.getMeasuredHeight();
            // With LEFT, a hole at left 100 and a guide 300 wide give x = -200, which the clamp
            // below raises to 0.
            int x = mDirection == Direction.LEFT ? (int) mHole.left - w : (int) mHole.right;
            int y = mCalcMode == 1 ? (int) mHole.top : (int) mHole.bottom;
            // Next to a target at the screen's edge the guide would lie past it: it is kept inside the overlay.
            x = Math.max(0, Math.min(x + mOffsetX, getWidth() - w));
            // Same clamp vertically: an overlay 1000 high and a guide 200 high cap y at 800; a
            // guide taller than the overlay ends at 0 because max runs last.
            y = Math.max(0, Math.min(y + mOffsetY, getHeight() - h));
            mCustomGuideView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // Even-odd filling leaves the area covered by both the full rectangle and the hole
        // unpainted, which is what opens the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mTargetView != null && mShape == MyShape.RECTANGULAR) {
            path.addRoundRect(mHole, mRadius, mRadius, Path.Direction.CW);
        }
        mPaint.setColor(mBgColor);
        canvas.drawPath(path, mPaint);
    }

    public static class Builder {
        /**
         * Every setter writes straight into this view, so calling one after build() still changes
         * the view that build() returned.
         */
        private final CustomGuideView mView;

        private Builder(Context context) {
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            mView = new CustomGuideView((Activity) context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            mView.mTargetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            mView.mCustomGuideView = view;
            return this;
        }

        public Builder setCalcMode(int mode) {
            mView.mCalcMode = mode;
            return this;
        }

        public Builder setDirction(Direction direction) {
            mView.mDirection = direction;
            return this;
        }

        public Builder setOffset(int x, int y) {
            mView.mOffsetX = x;
            mView.mOffsetY = y;
            return this;
        }

        public Builder setBgColor(int color) {
            mView.mBgColor = color;
            return this;
        }

        public Builder setShape(MyShape shape) {
            mView.mShape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            mView.mRadius = radius;
            return this;
        }

        public Builder setOnclickExit(boolean exit) {
            mView.mOnclickExit = exit;
            return this;
        }

        public CustomGuideView build() {
            if (mView.mBgColor == 0) {
                mView.mBgColor = Color.TRANSPARENT;
            }
            return mView;
        }
    }
}
