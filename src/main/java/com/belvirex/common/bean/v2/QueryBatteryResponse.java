/*
 * Three-level reply: getData gives a Response, getList its entries, and each entry's getData the
 * level as text, so the two getData calls mean different things. Any level can be null when
 * missing, and callers turn data into a number themselves.
 */
package com.belvirex.common.bean.v2;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Battery level history of a device: one entry per hour or day, data the level (a number as
 * text), time its label, timeRange the span a day entry covers.
 */
public class QueryBatteryResponse extends NewBaseHeader {

    private Response data;

    public Response getData() {
        return data;
    }

    public static class Response implements Serializable {

        private List<Data> list;

        public List<Data> getList() {
            return list;
        }

        public static class Data implements Serializable {

            private String data;
            private String time;
            private String timeRange;

            public String getData() {
                return data;
            }

            public String getTime() {
                return time;
            }

            public String getTimeRange() {
                return timeRange;
            }
        }
    }
}
