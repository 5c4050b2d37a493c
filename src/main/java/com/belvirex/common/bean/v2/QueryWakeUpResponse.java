/*
 * Same shape as QueryBatteryResponse without timeRange. getData returns the Response, getList the
 * entries, and each entry's getData the count as text for the caller to parse. Any level is null
 * when the reply leaves it out.
 */
package com.belvirex.common.bean.v2;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Wake-up history of a low-power device: one entry per hour or day, data the count (a number as
 * text), time its label.
 */
public class QueryWakeUpResponse extends NewBaseHeader {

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

            public String getData() {
                return data;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
