/*
 * Holds a list of ad-apply entries on top of the shared NewBaseHeader fields. Each entry carries
 * source and segment ids together with their request ids as plain strings. The response object
 * owns the list. getData returns whatever was last set and can be null.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class AdsApplyResponse extends NewBaseHeader {
    private List<AdsApplyInfo> data;

    public List<AdsApplyInfo> getData() {
        return data;
    }

    public void setData(List<AdsApplyInfo> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing AdsApplyResponse
     * instance, as in response.new AdsApplyInfo().
     */
    public class AdsApplyInfo implements Serializable {
        private String sourceId;
        private String segmentId;
        private String sourceRequestId;
        private String segmentRequestId;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSegmentId() {
            return segmentId;
        }

        public void setSegmentId(String segmentId) {
            this.segmentId = segmentId;
        }

        public String getSourceRequestId() {
            return sourceRequestId;
        }

        public void setSourceRequestId(String sourceRequestId) {
            this.sourceRequestId = sourceRequestId;
        }

        public String getSegmentRequestId() {
            return segmentRequestId;
        }

        public void setSegmentRequestId(String segmentRequestId) {
            this.segmentRequestId = segmentRequestId;
        }
    }
}
