/*
 * Date and time picker shown as a bottom dialog, with NumberPickers for year, month, day, hour and
 * minute, limited by the start and end parsed in the constructor. Changes to year or month
 * recompute the day range through updateDays. show seeds the pickers from a time string and opens
 * the dialog. Confirm rebuilds a Calendar with picked, clamps it to the range and hands the
 * formatted text to ResultHandler. Hour and minute only count after showDetailToMinute has been
 * called.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.belvirex.lib_common_ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom date picker (year, month, day, and with showDetailToMinute hour and minute) limited to
 * [startTime, endTime], both "yyyy-MM-dd HH:mm". Confirm reports the picked time in the same
 * format ("yyyy-MM-dd" without the time part).
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final Dialog mDialog;
    private final NumberPicker yearPk, monthPk, dayPk, hourPk, minutePk;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /**
     * False until showDetailToMinute is called; it decides whether the hour and minute pickers are
     * visible, whether they enter the result, and which format the result uses.
     */
    private boolean mShowTime;

    public CustomDatePicker(Activity activity, ResultHandler handler, String startTime, String endTime) {
        // An unparsable or null start falls back to the epoch, and an unparsable or null end falls
        // back to the current time, so both bounds are always set.
        mStart.setTime(parse(startTime, new Date(0)));
        mEnd.setTime(parse(endTime, new Date()));
        mDialog = new Dialog(activity, R.style.MyBotDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_date_picker, null);
        yearPk = view.findViewById(R.id.year_pv);
        monthPk = view.findViewById(R.id.month_pv);
        dayPk = view.findViewById(R.id.day_pv);
        hourPk = view.findViewById(R.id.hour_pv);
        minutePk = view.findViewById(R.id.minute_pv);
        // Only the year range follows the bounds; the month, hour and minute pickers keep their
        // full ranges, and out-of-range choices are clamped on confirm instead.
        yearPk.setMinValue(mStart.get(Calendar.YEAR));
        yearPk.setMaxValue(mEnd.get(Calendar.YEAR));
        monthPk.setMinValue(1);
        monthPk.setMaxValue(12);
        hourPk.setMinValue(0);
        hourPk.setMaxValue(23);
        minutePk.setMinValue(0);
        minutePk.setMaxValue(59);
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> updateDays();
        yearPk.setOnValueChangedListener(dayRange);
        monthPk.setOnValueChangedListener(dayRange);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_select).setOnClickListener(v -> {
            Calendar picked = picked();
            // Example with start "2024-03-10 08:00", time hidden and the day 2024-03-10 picked:
            // picked() gives 00:00, which is before start, so start is used and the result prints
            // as "2024-03-10".
            if (picked.before(mStart)) picked = mStart;
            if (picked.after(mEnd)) picked = mEnd;
            // The pattern is chosen at confirm time, so calling showDetailToMinute after show
            // still changes the output format.
            String time = new SimpleDateFormat(mShowTime ? PATTERN : "yyyy-MM-dd", Locale.getDefault()).format(picked.getTime());
            dismiss();
            if (handler != null) {
                handler.handle(time);
            }
        });
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        showTime(false);
    }

    public void showDetailToMinute() {
        showTime(true);
    }

    private void showTime(boolean show) {
        mShowTime = show;
        hourPk.setVisibility(show ? View.VISIBLE : View.GONE);
        minutePk.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens at the given time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), kept within the range.
     */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        // A value of ten characters or fewer gets " 00:00" appended to fit PATTERN, so
        // "2024-02-29" becomes "2024-02-29 00:00"; an unparsable value opens the picker at the end
        // time.
        c.setTime(parse(time.length() <= 10 ? time + " 00:00" : time, mEnd.getTime()));
        if (c.before(mStart)) c = mStart;
        if (c.after(mEnd)) c = mEnd;
        yearPk.setValue(c.get(Calendar.YEAR));
        monthPk.setValue(c.get(Calendar.MONTH) + 1);
        // The day range for the chosen year and month is set before the day itself, so a day such
        // as 29 fits February 2024. updateDays is called directly here instead of relying on the
        // year and month listeners.
        updateDays();
        dayPk.setValue(c.get(Calendar.DAY_OF_MONTH));
        hourPk.setValue(c.get(Calendar.HOUR_OF_DAY));
        minutePk.setValue(c.get(Calendar.MINUTE));
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void destroy() {
        dismiss();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The pickers hold months 1 to 12 while Calendar counts them from 0, hence the minus one,
        // and clear drops the current time so only the date counts. For example, 2023 with month 2
        // gives 28 days and 2024 with month 2 gives 29.
        c.set(yearPk.getValue(), monthPk.getValue() - 1, 1);
        dayPk.setMinValue(1);
        dayPk.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // While the time is hidden, hour and minute are read as 0, so the result is midnight of
        // the picked day.
        c.set(yearPk.getValue(), monthPk.getValue() - 1, dayPk.getValue(),
                mShowTime ? hourPk.getValue() : 0, mShowTime ? minutePk.getValue() : 0);
        return c;
    }

    /**
     * Any ParseException, or a null string, returns fallback instead of throwing, so callers
     * always get a Date.
     */
    private static Date parse(String time, Date fallback) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }
}
