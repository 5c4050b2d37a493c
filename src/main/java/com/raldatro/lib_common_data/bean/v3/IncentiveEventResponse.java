/*
 * Wraps the granted hours in a data object.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of /ad/ssp/track/incentiveEvent (a rewarded video was watched): the free cloud storage
 * hours it granted.
 */
public class IncentiveEventResponse extends NewBaseHeader {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        /**
         * Hours as an int, so 0 when absent. The data object itself is null when the reply has
         * none.
         */
        private int viewHour;

        public int getViewHour() {
            return viewHour;
        }
    }
}
