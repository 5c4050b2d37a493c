/*
 * Gives the feedback question types as label/value pairs under data.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v3/am/dictByType: the feedback question types.
 */
public class FeedBackResponse extends NewBaseHeader {

    /**
     * Null when data is absent. When present, it keeps the order of the reply.
     */
    private List<Dict> data;

    public List<Dict> getData() {
        return data;
    }

    /**
     * A question type: the label shown and the value sent.
     */
    public static class Dict implements Serializable {

        private String dictLabel;
        /**
         * Held as text, so it can be sent back exactly as it came.
         */
        private String dictValue;

        public String getDictLabel() {
            return dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
