/*
 * Shows a dialog at the bottom of the screen with two date-time pickers for the start and end of a
 * period, and reports the chosen hours to a LockSureListener. The four-argument constructor stores
 * the start and end defaults and the listener before initView runs, because initView reads them
 * while building the pickers. The other constructors leave both times at 0 and the listener null.
 * Confirming passes hour-only strings plus the raw millisecond values, and cancelling reports
 * EFFECTIVE_PERIOD through cancelClick.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.callback.LockSureListener;
import com.belvirex.lib_common_ui.util.StringDateUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.loper7.date_time_picker.DateTimePicker;
import com.m7.imkfsdk.utils.ToastUtils;

public class ChooseEffectivePeriodDialog extends Dialog {

    private Context mContext;
    private LockSureListener mListener;
    /**
     * 0 means no preset: the picker keeps its own default and is not given this value.
     */
    private long mTimeFrom = 0;
    private long mTimeTo = 0;

    /**
     * The same display-type array goes to both pickers, so they show the same fields.
     */
    private int[] type = { 3 };

    protected ChooseEffectivePeriodDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    public ChooseEffectivePeriodDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
        initView();
    }

    public ChooseEffectivePeriodDialog(Context context, long mFromTime, long mToTime, LockSureListener listener) {
        super(context, R.style.WipersDialogTheme);
        this.mContext = context;
        // These must be set before initView, which reads them to preset the pickers and wire the
        // buttons.
        this.mTimeFrom = mFromTime;
        this.mTimeTo = mToTime;
        this.mListener = listener;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        View datePickerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_effective_duration, null);
        setContentView(datePickerView);

        AppCompatTextView cancelTv = datePickerView.findViewById(R.id.choose_effective_cancel_tv);
        AppCompatTextView sureTv = datePickerView.findViewById(R.id.choose_effective_sure_tv);
        DateTimePicker pickerViewFrom = datePickerView.findViewById(R.id.date_time_picker_from);
        DateTimePicker pickerViewTo = datePickerView.findViewById(R.id.date_time_picker_to);
        pickerViewFrom.setDisplayType(type);
        pickerViewTo.setDisplayType(type);
        if(mTimeFrom > 0){
            pickerViewFrom.setDefaultMillisecond(mTimeFrom);
        }
        if(mTimeTo > 0){
            pickerViewTo.setDefaultMillisecond(mTimeTo);
        }
        // Cancel dismisses first and then reports EFFECTIVE_PERIOD to the listener, if one was
        // given.
        cancelTv.setOnClickListener(v -> {
            dismiss();
            if(mListener != null){
                mListener.cancelClick(LockConstant.EFFECTIVE_PERIOD);
            }
        });

        sureTv.setOnClickListener(v -> {
            long timeStartLong = pickerViewFrom.getMillisecond();
            long timeEndLong = pickerViewTo.getMillisecond();
            // If either picker returns 0 or less, the tap does nothing and the dialog stays open.
            if(timeStartLong > 0 && timeEndLong > 0) {
                // Only the hour is kept: start 08 and end 18 give effectiveDate "08:00~18:00",
                // startTime "08:00:00" and endTime "18:00:00".
                String timeStart = StringDateUtils.conversionTime(timeStartLong, "HH");
                String timeEnd = StringDateUtils.conversionTime(timeEndLong, "HH");
                String effectiveDate = timeStart + ":00~" + timeEnd + ":00";
                String startTime = timeStart + ":00:00";
                String endTime = timeEnd + ":00:00";
                Log.d("xsh", " from--> " + timeStartLong + " to--> " + timeEndLong);

                // The check uses the full millisecond values, not the hour strings; an equal or
                // earlier end shows a toast and leaves the dialog open for another try.
                if (timeStartLong >= timeEndLong) {
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.lock_time_effective_duration_tip));
                } else {
                    if (mListener != null) {
                        mListener.sureDurationClick(LockConstant.EFFECTIVE_PERIOD, effectiveDate, startTime, endTime, timeStartLong, timeEndLong);
                    }
                    // Dismisses only after a valid range, and only after the listener has been
                    // called.
                    dismiss();
                }
            }
        });

        // The window is set to full width and content height, and pinned to the bottom edge.
        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口从底部弹出
            this.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
