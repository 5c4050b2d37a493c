/*
 * Reports two text values of the flow query, the data left and the hours left, with no setters.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Flow (4G data) package query reply: data left on the card and hours left of the package.
 */
public class QueryFlowPkgResponese extends NewBaseHeader {

    /**
     * Held as text, so parse it before doing arithmetic.
     */
    private String left_usage;
    private String surplusTime;

    public String getLeft_usage() {
        return left_usage;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    /**
     * One flow package of a China Unicom card.
     */
    public static class CUFlowPkgInfo implements Serializable {
    }
}
