/*
 * Mutable holder for one day of a weekly picker; name and id start null and select starts false.
 */
package com.belvirex.lib_common_ui.bean;

/**
 * One weekday of a repeat schedule: its name, id and whether it is chosen.
 */
public class SevenDayBean {
    private String name;
    /**
     * The id is a string and stays null until set.
     */
    private String id;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
