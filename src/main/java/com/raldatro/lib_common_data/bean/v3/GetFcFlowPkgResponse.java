/*
 * Lists flow packages under pkg_info. Each record ties a package id to its product and device, and
 * marks MiFi and paid packages.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the 4G flow package query: the account's flow packages.
 */
public class GetFcFlowPkgResponse extends NewBaseHeader {

    /**
     * Null when pkg_info is missing.
     */
    private List<FcUserPkgInfo> pkg_info;

    public List<FcUserPkgInfo> getPkg_info() {
        return pkg_info;
    }

    /**
     * A flow package; order_no null for a free one; is_mifi_pkg "Y" for MiFi packages.
     */
    public static class FcUserPkgInfo implements Serializable {

        private String pkg_id;
        /**
         * A string flag, not a boolean, so test it with "Y".equals(...), which is false for null.
         */
        private String is_mifi_pkg;
        /**
         * Check for null before use, since a null order_no is how a free package shows up.
         */
        private String order_no;
        private String product_id;
        private String device_id;

        public String getPkg_id() {
            return pkg_id;
        }

        public String getIs_mifi_pkg() {
            return is_mifi_pkg;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getDevice_id() {
            return device_id;
        }
    }
}
