/*
 * The user's package list as returned by the server: an error code, and a body holding the
 * packages and the agreement flag. The only derived value is isCanTransfer, which turns the raw
 * can_transfer text into a boolean. Everything else is returned exactly as stored.
 */
package com.belvirex.biz_vas.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's value-added packages (cloud storage, call reminder, AI model, video call ...).
 * has_sign tells whether the user has a recurring-payment agreement.
 */
public class VasListResponse implements Serializable {
    private String error_code;
    /**
     * Null until filled; callers check it before calling getPkg_info or isHasSign.
     */
    private BodyInfo body_info;

    public String getError_code() {
        return error_code;
    }

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo implements Serializable {
        private List<VasPackageInfo> pkg_info;
        /**
         * A primitive, so an absent value reads as false.
         */
        private boolean has_sign;

        public List<VasPackageInfo> getPkg_info() {
            return pkg_info;
        }

        public boolean isHasSign() {
            return has_sign;
        }
    }

    /**
     * One package. vas_type: "0"/"4"/"15" cloud storage, "6" call reminder, "18" AI model, "22"
     * video call; status e.g. EXPIRED, REFUND, USEDNOTACTIVE; can_transfer "Y" when it may move
     * to another device.
     */
    public static class VasPackageInfo implements Serializable {
        private String vas_type;
        private String vas_pkg_id;
        private String vas_pkg_name;
        private String subscribe_id;
        private String device_id;
        private String can_transfer;
        /**
         * An int flag; absent reads as 0.
         */
        private int is_free;
        private String status;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String expire_time;

        public String getVas_type() {
            return vas_type;
        }

        public String getVas_pkg_id() {
            return vas_pkg_id;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public String getSubscribe_id() {
            return subscribe_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        /**
         * The raw text, for callers that need more than the yes/no of isCanTransfer.
         */
        public String getCan_transfer() {
            return can_transfer;
        }

        /**
         * Case-insensitive, with the literal as receiver, so null never throws: "Y" and "y" give
         * true, while "N", "" or null give false.
         */
        public boolean isCanTransfer() {
            return "Y".equalsIgnoreCase(can_transfer);
        }

        public int getIs_free() {
            return is_free;
        }

        public String getStatus() {
            return status;
        }

        public String getExpire_time() {
            return expire_time;
        }
    }
}
