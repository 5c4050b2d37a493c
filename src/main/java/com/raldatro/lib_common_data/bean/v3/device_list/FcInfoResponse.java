/*
 * Holds one device's flow card data as two parts, a FlowCardInfo and a CUCardInfo, each read
 * through a getter only; the outer class itself carries no fields.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

/**
 * Flow card packages of a device.
 */
public class FcInfoResponse {

    /**
     * Also reused inside DeviceDetailResponse.DataBean as fcPkgInfo.
     */
    public static class DataBean {

        private FlowCardInfo flowCardInfo;
        private CUCardInfo cuCardInfo;

        public FlowCardInfo getFlowCardInfo() {
            return flowCardInfo;
        }

        public CUCardInfo getCuCardInfo() {
            return cuCardInfo;
        }
    }
}
