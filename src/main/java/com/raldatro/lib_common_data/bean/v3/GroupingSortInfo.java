/*
 * Pairs a group id with a sort position. There are no getters or setters.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

/**
 * One entry of /v3/am/updateGroupingSort: a group and its new position.
 */
public class GroupingSortInfo implements Serializable {

    private int groupingId;
    private int sort;

    /**
     * The only way to set both values, which then stay fixed.
     */
    public GroupingSortInfo(int groupingId, int sort) {
        this.groupingId = groupingId;
        this.sort = sort;
    }
}
