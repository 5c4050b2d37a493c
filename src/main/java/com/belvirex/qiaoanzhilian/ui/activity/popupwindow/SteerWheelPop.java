package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;

/**
 * Wraps a SteeringWheelView in a full-width popup anchored to the bottom of the window. The
 * wheel's four direction callbacks are turned into integer codes (left 501, right 502, upper 503,
 * lower 504) passed to one listener method, while the M and upTurn events are forwarded to their
 * own listener methods. A close button and outside touches dismiss the popup. The listener must be
 * set before the wheel is touched, because the callbacks call it without a null check.
 */
public class SteerWheelPop extends PopupWindow {

    private Context context;
    private WheelTouchListener wheelTouchListener;
    private ImageView close;
    private SteeringWheelView steeringWheelView;

    public SteerWheelPop(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_steer_wheel, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        // A background drawable is set together with setOutsideTouchable(true) so that touches
        // outside the popup dismiss it. The popup itself stays unfocusable.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Leaves the soft keyboard as it is when the popup opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        close = view.findViewById(R.id.pop_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SteerWheelPop.this.dismiss();
            }
        });
        steeringWheelView = view.findViewById(R.id.steeringWheelView);
        // upperTurn and upTurn are separate events: the first is sent as code 503, the second goes
        // to upTurn() with no code.
        steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                wheelTouchListener.onWheelTouchListener(503);
            }

            @Override
            public void lowerTurn() {
                wheelTouchListener.onWheelTouchListener(504);
            }

            @Override
            public void leftTurn() {
                wheelTouchListener.onWheelTouchListener(501);
            }

            @Override
            public void rightTurn() {
                wheelTouchListener.onWheelTouchListener(502);
            }

            @Override
            public void MTurn() {
                wheelTouchListener.MTurn();
            }

            @Override
            public void upTurn() {
                wheelTouchListener.upTurn();
            }
        });

    }

    /**
     * Passes a release to the wheel view, for callers that see the finger lift outside the wheel.
     */
    public void actionUp() {
        if (steeringWheelView != null) {
            steeringWheelView.actionUp();
        }
    }


    public void showPop(View v) {
        // The isShowing check stops a second showAtLocation call while the popup is already on
        // screen.
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setOnWheelTouchListener(WheelTouchListener wheelTouchListener) {
        this.wheelTouchListener = wheelTouchListener;
    }

    public interface WheelTouchListener {
        /**
         * msgKind carries the direction codes 501 to 504 listed above.
         */
        void onWheelTouchListener(int msgKind);

        void upTurn();

        void MTurn();
    }

}
