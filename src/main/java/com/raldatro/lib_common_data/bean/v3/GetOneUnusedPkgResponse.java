/*
 * Defines the two kinds of unused package record, one for flow and one for value-added service.
 * The response class itself adds no fields of its own to NewBaseHeader. Neither record has
 * setters.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of the "one unused package" query: a flow package or a value-added service package the
 * account bought and has not bound yet.
 */
public class GetOneUnusedPkgResponse extends NewBaseHeader {

    public static class FcUserPkgInfo implements Serializable {

        private String pkg_id;
        private String product_name;
        /**
         * Days left, held as an int, so it is 0 when absent.
         */
        private int pkg_left_day;
        /**
         * Held as a long, unlike expire_time in VasPkgInfo, which is text.
         */
        private long create_time;

        public String getPkg_id() {
            return pkg_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public int getPkg_left_day() {
            return pkg_left_day;
        }

        public long getCreate_time() {
            return create_time;
        }
    }

    /**
     * vas_type "0", "4", "6" cloud storage, others flow; expire_time "yyyy-MM-dd HH:mm:ss".
     */
    public static class VasPkgInfo implements Serializable {

        private String subscribe_id;
        private String vas_pkg_name;
        /**
         * String codes, so compare them as text with "0", "4" or "6", not as numbers.
         */
        private String vas_type;
        private String device_id;
        private String expire_time;
        /**
         * Days left as text here, whereas FcUserPkgInfo keeps pkg_left_day as an int.
         */
        private String left_days;
        /**
         * False when the reply leaves it out.
         */
        private boolean canTransfer;

        public String getSubscribe_id() {
            return subscribe_id;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public String getVas_type() {
            return vas_type;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getLeft_days() {
            return left_days;
        }

        public boolean isCanTransfer() {
            return canTransfer;
        }
    }
}
