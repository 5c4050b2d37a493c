/*
 * Holds one day cell of the picker: the picker fills it through the setters and reads it back when
 * drawing. Only isToday computes anything. It compares date with CalendarUtil.format of the
 * current moment on each call, so the answer follows the clock rather than being fixed when the
 * cell is built.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import java.util.Calendar;

/**
 * One day cell of DatePickerView. date is yyyy-MM-dd, datenew MM-dd (for display), day the day
 * of month; an empty day is a blank cell before the first of the month. Days after today are
 * not enabled.
 */
public class DayInfo {
    /**
     * The three strings start empty rather than null, so the getters and the equals call in
     * isToday work before any setter runs.
     */
    private String date = "";
    private String datenew = "";
    private String day = "";
    private boolean select;
    private boolean enable;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDatenew() {
        return datenew;
    }

    public void setDatenew(String datenew) {
        this.datenew = datenew;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isToday() {
        return date.equals(CalendarUtil.format(Calendar.getInstance()));
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
