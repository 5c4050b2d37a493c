/*
 * Lists login records under data, each holding only an event time string.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v4/am/login_records: the account's logins.
 */
public class LoginRecordsResponse extends NewBaseHeader {

    /**
     * Null when data is absent. When present, it keeps the order of the reply.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {

        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String eventTime;

        public String getEventTime() {
            return eventTime;
        }
    }
}
