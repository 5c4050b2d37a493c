/*
 * Non-cancelable speaking dialog that plays its image's frame animation while shown. When built
 * with a listener, it runs an eight-second countdown in its text view and then calls timeEnd. The
 * countdown begins in init, at construction rather than at show. dismiss stops the animation and
 * removes any pending tick so timeEnd does not fire afterwards.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.lib_common_ui.R;

public class SpeakDialog extends Dialog {
    private Context context;
    private TextView tx_time;
    private boolean isLockDoor = false;
    private TimeEndListener listener;
    /**
     * Created with the no-argument constructor, it posts to the constructing thread's looper, so
     * the dialog must be built on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    public SpeakDialog(@NonNull Context context) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        init();
    }

    public SpeakDialog(@NonNull Context context, TimeEndListener listener) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        this.listener = listener;
        init();
    }

    public SpeakDialog(@NonNull Context context, Boolean isLockDoor, TimeEndListener listener) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        this.isLockDoor = isLockDoor;
        this.listener = listener;
        init();
    }

    /**
     * Constructors assign listener before calling init because init reads it to decide on the
     * countdown; the single-argument constructor never starts one.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_speak, null);
        setContentView(view);
        ImageView iv_speak_anim = view.findViewById(R.id.iv_speak_anim);
        tx_time = view.findViewById(R.id.tx_time);
        // The image's drawable must be an AnimationDrawable or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) iv_speak_anim.getDrawable();

        setCanceledOnTouchOutside(false);
        if (listener != null) countDown();
    }

    private AnimationDrawable animationDrawable;

    @Override
    public void show() {
        super.show();
        if (animationDrawable != null) animationDrawable.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animationDrawable != null) animationDrawable.stop();
        handler.removeCallbacks(runnable);
    }

    /**
     * Seconds left: countDown shows 8, each tick decrements and shows 7 down to 1, and the tick
     * that reaches 0 calls timeEnd instead of reposting, about eight seconds after construction.
     */
    int time = 8;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time > 0) {
                String s = String.format(context.getString(R.string.can_also_seconds), String.valueOf(time));
                tx_time.setText(s);
                handler.postDelayed(runnable, 1000);
            } else {
                if (listener != null) listener.timeEnd();
            }
        }
    };

    private void countDown() {
        String s = String.format(context.getString(R.string.can_also_seconds), String.valueOf(time));
        tx_time.setText(s);
        tx_time.setVisibility(View.VISIBLE);
        handler.postDelayed(runnable, 1000);
    }

    public interface TimeEndListener {
        void timeEnd();
    }
}
