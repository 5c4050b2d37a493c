/*
 * A dialog that tells the user the camera is off, in one of two modes chosen by the constructor
 * flag. In call mode it shows a power-on prompt with no opt-out. Otherwise it shows a "don't
 * remind me" toggle. The confirm button calls the listener's onCancel, then, outside call mode and
 * only if the toggle is on, saves the "cameraTurnedOff" flag to shared prefs. It then dismisses.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.R;

public class CameraTurnedOffDialog extends Dialog {

    private Context context;
    private OnClickListener mOnClickListener;
    /**
     * Chooses the texts shown, whether the reminder toggle appears, and whether confirm may save
     * the preference.
     */
    private boolean mIsOnTouchCall;

    public CameraTurnedOffDialog(Context context, OnClickListener onClickListener, boolean isOnTouchCall) {
        super(context, R.style.DialogTheme);
        this.context = context;
        mOnClickListener = onClickListener;
        mIsOnTouchCall = isOnTouchCall;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_camera_turned_off, null);
        setContentView(root);
        TextView titleTv = root.findViewById(R.id.title_tv);
        TextView descTv = root.findViewById(R.id.desc_tv);
        TextView confirmTv = root.findViewById(R.id.confirm);
        LinearLayout notRemindingLayout = root.findViewById(R.id.lin_not_reminding_anymore);
        AppCompatImageView imgSelect = root.findViewById(R.id.img_select);
        if (mIsOnTouchCall) {
            descTv.setText(R.string.shutdown_prompt_1);
            notRemindingLayout.setVisibility(View.GONE);
            confirmTv.setText(R.string.power_on);
        } else {
            descTv.setText(R.string.shutdown_prompt);
            notRemindingLayout.setVisibility(View.VISIBLE);
            confirmTv.setText(R.string.iknow);
        }

        // The image view's selected state is the toggle's value; confirm reads it, and the icon is
        // swapped to match.
        imgSelect.setOnClickListener(v -> {
            if (imgSelect.isSelected()) {
                imgSelect.setImageResource(R.drawable.ic_unselect_small);
                imgSelect.setSelected(false);
            } else {
                imgSelect.setImageResource(R.drawable.ic_select_small);
                imgSelect.setSelected(true);
            }
        });
        // The listener runs first, then the preference is saved, then the dialog closes.
        confirmTv.setOnClickListener(v -> {
            if (null != mOnClickListener) {
                mOnClickListener.onCancel();
            }
            if (!mIsOnTouchCall) {
                if (imgSelect.isSelected()) {
                    SharedPrefsManager.putBoolean("cameraTurnedOff", true);
                }
            }
            dismiss();
        });

        // The width goes first to MATCH_PARENT, then to 90% of the display width. For example,
        // 1080 px gives 972. The cast needs an Activity context, or a ClassCastException is
        // thrown.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        lp.width = (int) (0.9 * ((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(lp);
    }

    /**
     * Confirm calls onCancel from this class.
     */
    public interface OnClickListener {
        void onCancel();

        void onSure();
    }
}
