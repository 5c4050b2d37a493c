package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * Date header row of the visit-record list: the date and its weekday.
 */
public class VisitRecordTitleItem extends QuickMultipleEntity implements Serializable {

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

    /**
     * Always 0, the title row type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
