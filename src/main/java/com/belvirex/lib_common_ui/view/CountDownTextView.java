/*
 * Wraps a CountDownTimer that ticks every second and rewrites the text; only one timer runs at a
 * time, and isCountDown reports whether one is active. The starting text is saved on start and put
 * back when the countdown finishes, when it is stopped, or when the view leaves the window.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that counts down: while counting it shows its text followed by the seconds left,
 * e.g. "Rebooting (45s)", and restores the text when done.
 */
public class CountDownTextView extends AppCompatTextView {

    public interface CountDownListener {
        void onCountDownFinishListener();
    }

    private CountDownTimer mTimer;
    private CharSequence mOriginalText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown(long millis) {
        startCountDown(millis, null);
    }

    public void startCountDown(long millis, CountDownListener listener) {
        // Stopping first restores the plain text, so the saved text never carries a suffix from an
        // earlier countdown.
        stopCountDown();
        mOriginalText = getText();
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the seconds up, so 44001 ms left shows 45s rather than 44s.
                setText(mOriginalText + " (" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so isCountDown already returns false there and
                // the listener can start a new countdown.
                mTimer = null;
                setText(mOriginalText);
                if (listener != null) {
                    listener.onCountDownFinishListener();
                }
            }
        };
        mTimer.start();
    }

    public void stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mOriginalText);
        }
    }

    public boolean isCountDown() {
        return mTimer != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it cannot keep updating the view after the view leaves the window.
        stopCountDown();
    }
}
