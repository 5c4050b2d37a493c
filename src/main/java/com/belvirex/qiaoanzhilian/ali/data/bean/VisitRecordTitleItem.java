/*
 * A title row with two strings set separately; each stays null until its setter runs.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * Date title of the visit-record list, with its weekday.
 */
public class VisitRecordTitleItem extends QuickMultipleEntity {
    private String date;
    private String weekday;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    @Override
    public int getItemType() {
        // Answers TITLE, so the adapter gives this row the title layout.
        return TITLE;
    }
}
