/*
 * Holds a weekly plan in eight public lists with getters only, so a plan is built by assigning the
 * fields directly. Day n in week pairs with list weekN: week [1, 3] with week1 ["08:00-12:00",
 * "14:00-18:00"] gives two periods on day 1. Unset lists are null, and the getters return the
 * stored lists themselves.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Weekly plan of several periods a day: week holds the days (1-7) the plan is on, week1 to
 * week7 each day's periods as "HH:mm-HH:mm".
 */
public class ScheduleBean implements Serializable {

    public List<Integer> week;
    public List<String> week1;
    public List<String> week2;
    public List<String> week3;
    public List<String> week4;
    public List<String> week5;
    public List<String> week6;
    public List<String> week7;

    public List<Integer> getWeek() {
        return week;
    }

    public List<String> getWeek1() {
        return week1;
    }

    public List<String> getWeek2() {
        return week2;
    }

    public List<String> getWeek3() {
        return week3;
    }

    public List<String> getWeek4() {
        return week4;
    }

    public List<String> getWeek5() {
        return week5;
    }

    public List<String> getWeek6() {
        return week6;
    }

    public List<String> getWeek7() {
        return week7;
    }
}
