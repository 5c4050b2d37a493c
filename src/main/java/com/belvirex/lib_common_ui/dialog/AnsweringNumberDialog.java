/*
 * Collects a phone number and a verification code in a full-screen, transparent-background dialog,
 * and hands both to a listener. The "get code" control sends the trimmed phone text to the
 * listener. The caller is expected to call getVerCodeSuccess once a code has been sent, which
 * locks that control for a 120-second cooldown. dismiss cancels any running countdown and restores
 * the control, so a later showing starts unlocked. The embedded VerificationCodeView is exposed
 * through a getter for the caller to drive.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.VerificationCodeView;

public class AnsweringNumberDialog extends Dialog {

    private OnClickListener listener;

    private Context mContext;
    private VerificationCodeView mVerificationCodeView;
    CountDownTimer mTimer;
    TextView tx_verification_code;


    public AnsweringNumberDialog(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    private void init(Context mContext) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_answering_number, null);
        setContentView(v);

        // The input fields are local and read only inside the click handlers. Text is trimmed and
        // passed on even when empty; no validation happens here.
        EditText et_phone_number = v.findViewById(R.id.et_phone_number);
        EditText et_verification_code = v.findViewById(R.id.et_verification_code);
        tx_verification_code = v.findViewById(R.id.tx_verification_code);
        mVerificationCodeView = v.findViewById(R.id.web_view_code);

        Button bt_ok = v.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_phone_number.getText().toString().trim();
                String code = et_verification_code.getText().toString().trim();
                if (listener != null) {
                    listener.addClick(phone,code);
                }
            }
        });



        tx_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_phone_number.getText().toString().trim();

                if (listener != null) {
                    listener.getVerificationCodeClick(phone);
                }
            }
        });


        // Touching outside closes the dialog. Cancelling goes through Dialog.dismiss, so the timer
        // cleanup in the override still runs.
        setCanceledOnTouchOutside(true);
    }

    public interface OnClickListener {

        void getVerificationCodeClick(String phoneCode);

        void addClick(String phoneCode,String verificationCode);
    }

    /**
     * Disables the control and shows the remaining seconds, such as " (119s)", once per second for
     * 120 s. The timer is created once and restarted on later calls, and restarting resets it to
     * the full 120 s.
     */
    public void getVerCodeSuccess() {
        tx_verification_code.setClickable(false);

        if (mTimer == null) {
            mTimer = new CountDownTimer(120000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tx_verification_code.setText(" (" + millisUntilFinished / 1000 + "s)");
                    // The last tick can report 0 seconds, for example 400 / 1000 = 0, so the
                    // control is re-enabled there. onFinish repeats the same end state.
                    if (millisUntilFinished / 1000 == 0) {
                        tx_verification_code.setClickable(true);
                        tx_verification_code.setText(R.string.get_verification_code);
                    }
                }

                @Override
                public void onFinish() {
                    tx_verification_code.setClickable(true);
                    tx_verification_code.setText(R.string.get_verification_code);
                }
            }.start();
        } else {
            mTimer.start();
        }
    }

    /**
     * The null check lets this run safely even if the view lookup did not find the control.
     */
    public void resetVerificationCodeBtn() {

        if (null != tx_verification_code) {
            tx_verification_code.setClickable(true);
            tx_verification_code.setText(R.string.get_verification_code);
        }
    }


    /**
     * Runs on every show. It sets the full-screen flag, makes the window match the parent in both
     * directions, and clears the window background so only the layout's own drawing is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The reset only happens if a countdown was ever started. Before the first getVerCodeSuccess,
     * the control already holds its layout state.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != mTimer) {
            mTimer.cancel();
            resetVerificationCodeBtn();
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public VerificationCodeView getmVerificationCodeView() {
        return mVerificationCodeView;
    }
}
