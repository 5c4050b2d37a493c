/*
 * Lists the delete outcome for each event under event_result, pairing each event_id with a result
 * string.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v3/cs/deleteCloudVideo: the outcome for each event asked to be deleted.
 */
public class DeleteCloudVideoStorageResponse extends NewBaseHeader {

    /**
     * Null when the reply omits event_result.
     */
    private List<EventResult> event_result;

    public List<EventResult> getEvent_result() {
        return event_result;
    }

    /**
     * result "success" when the event was deleted.
     */
    public static class EventResult implements Serializable {

        private String event_id;
        /**
         * Held as a string, so test it with "success".equals(result), which also gives false for
         * null.
         */
        private String result;

        public String getEvent_id() {
            return event_id;
        }

        public String getResult() {
            return result;
        }
    }
}
