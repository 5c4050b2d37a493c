/*
 * Stand-in for com.qw.curtain.lib.Curtain (Curtain, not served): a full-screen guide dialog over the activity
 * that dims everything except the highlighted views, shows the top layout, and wires the clicks asked for on
 * its views. The call back hears when the guide shows and when it goes (dismissGuide, or Back).
 */
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class Curtain {

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    private final FragmentActivity activity;
    private final List<View> hollows = new ArrayList<>();
    private final SparseArray<OnViewInTopClickListener> topViewClicks = new SparseArray<>();
    private int topLayoutRes;
    private CallBack callBack;

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Highlights this view (left undimmed). */
    public Curtain with(View which) {
        if (which != null) {
            hollows.add(which);
        }
        return this;
    }

    public Curtain setTopView(int layoutId) {
        this.topLayoutRes = layoutId;
        return this;
    }

    public Curtain addOnTopViewClickListener(int viewId, OnViewInTopClickListener listener) {
        topViewClicks.put(viewId, listener);
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new GuideDialog(activity).show();
    }

    private class GuideDialog extends Dialog implements IGuide {

        GuideDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            FrameLayout root = new FrameLayout(context);
            root.addView(new HollowView(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (topLayoutRes != 0) {
                View top = LayoutInflater.from(context).inflate(topLayoutRes, root, false);
                root.addView(top);
                for (int i = 0; i < topViewClicks.size(); i++) {
                    View v = top.findViewById(topViewClicks.keyAt(i));
                    OnViewInTopClickListener l = topViewClicks.valueAt(i);
                    if (v != null) {
                        v.setOnClickListener(clicked -> l.onClick(clicked, this));
                    }
                }
            }
            setContentView(root);
            Window window = getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            setOnShowListener(d -> {
                if (callBack != null) {
                    callBack.onShow(this);
                }
            });
            setOnDismissListener(d -> {
                if (callBack != null) {
                    callBack.onDismiss(this);
                }
            });
        }

        @Override
        public void dismissGuide() {
            dismiss();
        }
    }

    /** Dims the screen, leaving the highlighted views' areas clear. */
    private class HollowView extends View {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect rect = new Rect();
        private final int[] self = new int[2];
        private final int[] where = new int[2];

        HollowView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.parseColor("#99000000"));
            getLocationOnScreen(self);
            for (View v : hollows) {
                v.getLocationOnScreen(where);
                rect.set(where[0] - self[0], where[1] - self[1],
                        where[0] - self[0] + v.getWidth(), where[1] - self[1] + v.getHeight());
                canvas.drawRect(rect, clear);
            }
        }
    }
}
