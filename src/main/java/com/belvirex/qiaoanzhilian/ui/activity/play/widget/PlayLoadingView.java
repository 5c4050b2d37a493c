/*
 * Shows a loading GIF with a "connecting N%" label whose percentage climbs on a timer but is
 * capped by the camera's connection state. Making the view visible resets the count and starts a
 * tick that runs every 300 ms on a shared Handler; setting it to GONE cancels the tick. When a
 * timeout listener has been registered, each show also restarts a 20-second countdown that ends in
 * a callback, and hiding cancels it. Both runnables go through the one Handler, which is bound to
 * the thread that built the view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.tutk.IOTC.Camera;

import java.util.Random;

public class PlayLoadingView extends RelativeLayout {

    /**
     * Upper bound for the displayed percentage, recomputed on each tick. When a camera is present
     * but neither its session nor channel 0 is connected, it keeps its previous value, which
     * starts at 40.
     */
    public int MAX = 40;
    private TextView tx_load;
    private Handler handler = new Handler();
    private Random rand = new Random();
    LayoutInflater inflater = null;
    /**
     * Percentage shown in the label. show() resets it to 10 and each tick adds to it.
     */
    int progress = 1;
    private Camera mCamera;
    /**
     * Set only by setSelfControlTimeout. It decides whether visibility changes also manage the
     * 20-second countdown.
     */
    private boolean selfControlTimeout;
    private TimeOutListener mTimeOutListener;

    public PlayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayLoadingView(Context context, Camera camera) {
        super(context);
        this.mCamera = camera;
        init();
    }

    /**
     * Every constructor already runs init, so after construction inflater is non-null and this
     * just swaps the camera the tick queries, without inflating the layout a second time.
     */
    public void setStart(Context context, Camera camera) {
        mCamera = camera;
        Log.i("ddd", "inflater = " + inflater);
        if (inflater == null) {
            init();
        }
    }

    /**
     * Inflates the layout into this view and loads the animated drawable into the image. It must
     * run before any tick, because the tick writes to tx_load.
     */
    private void init() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.play_loadding, this);
        ImageView iv = findViewById(R.id.iv_load);
        tx_load = findViewById(R.id.tx_load);
        Glide.with(getContext()).asGif()
                .load(R.drawable.loadding)
                .into(iv);
    }

    /**
     * Posts the first tick at once. setVisibility removes any pending tick before calling this, so
     * only one loop is active.
     */
    public void show() {
        progress = 10;
        handler.postDelayed(runnable, 0);
    }

    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Random step of 0 to 5 per tick. For example, 10 plus 3 gives 13, shown as "…13%".
            int n = rand.nextInt(6);
            progress += n;

            // Cap rules: no camera or channel 0 connected gives 99, session only gives 70, and
            // anything else keeps the last cap.
            if (mCamera == null) {
                MAX = 99;
            } else if (mCamera.TK_isChannelConnected(0)) {
                MAX = 99;
            } else if (mCamera.TK_isSessionConnected()) {
                MAX = 70;
            }

            // Clamps the value so the label never shows more than the current cap; for example, 68
            // plus 5 with a cap of 70 shows 70.
            if (progress > MAX) {
                progress = MAX;
            }

            tx_load.setText(getContext().getString(R.string.device_connectting) + progress + "%");

            // The loop stops for good once progress equals MAX. A cap raised later (70 to 99)
            // takes effect only after show() runs again.
            if (progress < MAX) {
                handler.postDelayed(this, 300);
            }
        }
    };

    public void setSelfControlTimeout(TimeOutListener timeoutRunnable) {
        selfControlTimeout = true;
        mTimeOutListener = timeoutRunnable;
    }

    /**
     * Any value other than GONE, including INVISIBLE, takes the show branch and restarts the count
     * from 10.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            if (null != handler) {
                handler.removeCallbacks(runnable);
            }

            if (selfControlTimeout) {
                removeLivingCountDown();
            }
        } else {
            // Cancels the old tick first so that show() does not start a second loop alongside it.
            handler.removeCallbacks(runnable);
            if (selfControlTimeout) {
                removeLivingCountDown();
                // Removing before posting keeps one timeout pending, so each show gets a fresh
                // 20-second window.
                startLivingCountDown();
            }
            show();
        }
    }

    /**
     * Fires the listener when the countdown ends. It is posted only while selfControlTimeout is
     * set.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTimeOutListener != null) {
                mTimeOutListener.onTimeOut();
            }
        }
    };

    private void startLivingCountDown() {
        if (handler != null && timeoutRunnable != null) {
            // 20000 ms, i.e. 20 seconds after the view was last made visible.
            handler.postDelayed(timeoutRunnable, 20000);
        }
    }

    private void removeLivingCountDown() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    public interface TimeOutListener {
        void onTimeOut();
    }
}
