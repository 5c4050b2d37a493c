/*
 * Lists ownership answers under owner_info, one for each asked device id.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v3/am/queryDeviceOwner: for each asked device whether an account has bound it.
 */
public class QueryDeviceOwnerResponse extends NewBaseHeader {

    private List<DeviceOwnerInfo> owner_info;

    public List<DeviceOwnerInfo> getOwner_info() {
        return owner_info;
    }

    /**
     * device_bound "true" or "false".
     */
    public static class DeviceOwnerInfo implements Serializable {

        private String device_id;
        /**
         * A string, not a boolean. Boolean.parseBoolean gives false for null or any value other
         * than "true", ignoring case.
         */
        private String device_bound;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_bound() {
            return device_bound;
        }
    }
}
