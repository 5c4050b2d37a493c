/*
 * Wraps the sub-device list in a field named data, whose element type is the nested class also
 * named data. The list is null when absent, and getData returns it without copying.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

/**
 * Sub-devices of an Aliyun gateway, as its sub-device query returns them.
 */
public class AliSonDeviceList implements Serializable {

    private List<data> data;

    public List<data> getData() {
        return data;
    }

    public static class data implements Serializable {
        private String iotId;
        private String deviceName;

        public String getIotId() {
            return iotId;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
