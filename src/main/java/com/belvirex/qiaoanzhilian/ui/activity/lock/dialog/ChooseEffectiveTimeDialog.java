/*
 * Shows a dialog at the bottom of the screen with one date-time picker for choosing either an
 * effective or an invalid time, picked by the type string passed in. It reports the choice to a
 * LockSureListener. Each constructor calls initView, so the type, default time and listener must
 * already be stored when it reads them. For both known types the picker is limited to the span
 * from now to twenty years of 365 days ahead. Confirming checks the choice against the current
 * minute, and against the default time for INVALID_TIME, before calling sureClick.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.callback.LockSureListener;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.StringDateUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDateUtil;
import com.loper7.date_time_picker.DateTimePicker;

public class ChooseEffectiveTimeDialog extends Dialog {

    private Context mContext;
    private LockSureListener mListener;
    /**
     * Preset shown in the picker when above 0; for INVALID_TIME it is also the lower limit a
     * choice must reach.
     */
    private long mDefaultTime = 0;
    /**
     * Stays EFFECTIVE_TIME when a constructor without a type is used.
     */
    private String mType = LockConstant.EFFECTIVE_TIME;

    protected ChooseEffectiveTimeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    public ChooseEffectiveTimeDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
        initView();
    }

    public ChooseEffectiveTimeDialog(Context context, long mTime, String type, LockSureListener listener) {
        super(context, R.style.WipersDialogTheme);
        this.mContext = context;
        this.mDefaultTime = mTime;
        this.mListener = listener;
        this.mType = type;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        View datePickerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_effective_time, null);
        setContentView(datePickerView);

        AppCompatTextView titleTv = datePickerView.findViewById(R.id.choose_effective_tv);
        AppCompatTextView cancelTv = datePickerView.findViewById(R.id.choose_effective_cancel_tv);
        AppCompatTextView sureTv = datePickerView.findViewById(R.id.choose_effective_sure_tv);
        DateTimePicker pickerView = datePickerView.findViewById(R.id.date_time_picker_view);
        // Only INVALID_TIME changes the title; any other type keeps the layout's title.
        if(mType.equals(LockConstant.INVALID_TIME)){
           titleTv.setText(mContext.getString(R.string.lock_choose_invalid_time));
        }
        int[] type = {0, 1, 2, 3, 4};
        // Range runs from now to now plus 1000L × 86400 × 365 × 20 = 630,720,000,000 ms (7,300
        // days, leap days not counted). The 1000L keeps the product in long, since an int would
        // overflow. Any other type string gets no range here.
        if(LockConstant.INVALID_TIME.equals(mType) || LockConstant.EFFECTIVE_TIME.equals(mType)){
            //设置最长有限期限
            long maxLong = System.currentTimeMillis() + 1000L * 86400 * 365 * 20;
            pickerView.setMinMillisecond(System.currentTimeMillis());
            pickerView.setMaxMillisecond(maxLong);
        }
        if(mDefaultTime > 0){
            pickerView.setDefaultMillisecond(mDefaultTime);
        }
        // The display-type array is applied after the range and default are set.
        pickerView.setDisplayType(type);
        // Cancel only dismisses; no listener method is called.
        cancelTv.setOnClickListener(v -> {
            dismiss();
        });

        sureTv.setOnClickListener(v -> {
            // If the picker gives 0 or less or the type is empty, nothing is reported, but the
            // dialog still dismisses below.
            if(pickerView.getMillisecond() > 0 && !TextUtils.isEmpty(mType)) {
                String timeStart = StringDateUtils.conversionTime(pickerView.getMillisecond(), "yyyy-MM-dd HH:mm");
                String currentTime = StringDateUtils.conversionTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                // The current time is cut to the start of its minute by formatting it without
                // seconds and parsing it back with ":00". For example, 10:15:42 becomes 10:15:00,
                // so choosing the present minute is not rejected as past.
                long currentTimeMillis = LockDateUtil.INSTANCE.conversionTime(currentTime + ":00", "yyyy-MM-dd HH:mm:ss");
                LogUtil.d("xsh"," date==> " + timeStart + " , currentTimeMillis = " + currentTimeMillis);
                // Each failed check shows a toast and returns before dismiss, so the dialog stays
                // open.
                if(mType.equals(LockConstant.INVALID_TIME)) {
                    if (pickerView.getMillisecond() < currentTimeMillis) {
                        ToastUtil.showToast(mContext.getString(R.string.select_time_less_than_current_time));
                        return ;
                    }
                    //无效时间不允许小于有限时间
                    if(pickerView.getMillisecond() < mDefaultTime){
                        ToastUtil.showToast(mContext.getString(R.string.lock_valid_time_tip));
                        return ;
                    }
                }else{
                    if (pickerView.getMillisecond() < currentTimeMillis) {
                        ToastUtil.showToast(mContext.getString(R.string.select_time_less_than_current_time));
                        return ;
                    }
                }

                if (mListener != null) {
                    // Reports the type, the minute-level string and the picker's raw milliseconds.
                    mListener.sureClick(mType, timeStart, pickerView.getMillisecond());
                }
            }
            dismiss();
        });

        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口从底部弹出
            this.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
