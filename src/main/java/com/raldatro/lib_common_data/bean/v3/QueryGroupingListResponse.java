/*
 * Lists device groups under groupingList, each with an id, a name, a device count and a sort
 * value.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v3/am/queryGroupingList: the account's device groups in their sort order.
 */
public class QueryGroupingListResponse extends NewBaseHeader {

    /**
     * Null when absent. When present, it keeps the order of the reply.
     */
    private List<GroupingList> groupingList;

    public List<GroupingList> getGroupingList() {
        return groupingList;
    }

    public static class GroupingList implements Serializable {

        /**
         * An int id, the same type that GroupingSortInfo takes.
         */
        private int groupingId;
        private String groupingName;
        /**
         * Held as an int, so it is 0 when absent.
         */
        private int deviceCount;
        private int sort;

        public int getGroupingId() {
            return groupingId;
        }

        public String getGroupingName() {
            return groupingName;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public int getSort() {
            return sort;
        }
    }
}
