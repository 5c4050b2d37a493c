/*
 * Hosts a slide-to-verify puzzle in a dialog. The SeekBar's progress is passed to the
 * SwipeCaptchaView as the swipe position while dragging, and releasing the bar asks the view to
 * match. The match result comes back through a callback. On success the bar is disabled and
 * hidden, a success message is shown, the registered listener is notified and the dialog dismisses
 * itself. On failure the puzzle and bar go back to the start. A change button generates a new
 * puzzle and restores the prompt styling. The context must be an Activity, because init casts it
 * to read the display width.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;

public class HuaKuaiDialog extends Dialog {

    private Context mContext;
    private String TAG = "HuaKuaiDialog";
    SwipeCaptchaView mSwipeCaptchaView;
    SeekBar mSeekBar;
    private AppCompatTextView tv;

    public HuaKuaiDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_huakuaiwindow, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();

        // The MATCH_PARENT width is applied first and then replaced below, so the width that takes
        // effect is 85% of the display width.
        WindowManager.LayoutParams m = dialogWindow.getAttributes();
        m.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置宽度
        dialogWindow.setAttributes(m);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // For example, a 1080 px wide display gives (int)(1080 × 0.85) = 918 px. The cast throws
        // if the dialog was built with a non-Activity context.
        params.width = (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(params);

        mSwipeCaptchaView = view.findViewById(R.id.swipeCaptchaView);
        mSeekBar = view.findViewById(R.id.dragBar);
        tv = view.findViewById(R.id.tv);
        view.findViewById(R.id.btnChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brings back the prompt look (transparent background, prompt colour and text)
                // that a successful match replaced, then creates a new puzzle and re-arms the bar
                // at 0.
                tv.setVisibility(View.VISIBLE);
                tv.setBackgroundColor(Color.parseColor("#00000000"));
                tv.setTextColor(mContext.getResources().getColor(R.color.buy_cloud_subtitle_f66));
                tv.setText(R.string.drag_the_slider_to_the_right);
                mSeekBar.setVisibility(View.VISIBLE);
                mSwipeCaptchaView.createCaptcha();
                mSeekBar.setEnabled(true);
                mSeekBar.setProgress(0);

            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                mSeekBar.setEnabled(false);
                mSeekBar.setVisibility(View.INVISIBLE);
                tv.setBackgroundColor(Color.parseColor("#EBFFEE"));
                tv.setTextColor(Color.parseColor("#47CC59"));
                tv.setText(R.string.verification_successful);
                tv.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onClickMatchSuccess();
                }
                dismiss();

            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.e(TAG, "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                // Puts the piece back and zeroes the bar so that the next drag starts from the
                // left edge. The hint text becomes visible again.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
                tv.setVisibility(View.VISIBLE);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.e(TAG, "onProgressChanged");
                // Forwards both user drags and programmatic setProgress calls as the current swipe
                // position.
                mSwipeCaptchaView.setCurrentSwipeValue(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch");
                // Sets the bar's range to the captcha's swipe range at the start of each drag, so
                // bar progress maps one-to-one onto swipe distance.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
                tv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // The outcome arrives asynchronously through matchSuccess or matchFailed above,
                // not as a return value.
                mSwipeCaptchaView.matchCaptcha();
            }
        });

    }

    /**
     * Receives the success notification. It may be null, in which case success only updates the
     * text and closes the dialog.
     */
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inside this class the name OnClickListener refers to this interface and hides
     * DialogInterface.OnClickListener, which is inherited through Dialog.
     */
    public interface OnClickListener {
        void onClickMatchSuccess();
    }


}
