/*
 * Adds a body_info object to the bind/unbind reply, and that object holds only bound_phone.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of /v3/am/deviceBindUnbind. When another account holds the device (E_006_021),
 * body_info.bound_phone is that account, masked.
 */
public class DeviceBindUnbindResponse extends NewBaseHeader {

    /**
     * Null unless the reply carries body_info, so check it before reading bound_phone.
     */
    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo implements Serializable {

        private String bound_phone;

        public String getBound_phone() {
            return bound_phone;
        }
    }
}
