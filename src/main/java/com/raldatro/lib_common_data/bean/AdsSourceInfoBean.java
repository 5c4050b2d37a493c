/*
 * Plain serializable holder that pairs a segment id with a source id. Both strings start null and
 * change only through their setters.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class AdsSourceInfoBean implements Serializable {
    private String segmentId;
    private String sourceId;

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
