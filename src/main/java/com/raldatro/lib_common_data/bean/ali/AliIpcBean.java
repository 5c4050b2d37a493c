/*
 * Read-only iotId and deviceName for one camera, the same two fields as AliSonDeviceList.data. The
 * class has no setters and no constructor that takes them.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * One camera (channel) of an Aliyun gateway device in the device list.
 */
public class AliIpcBean implements Serializable {

    private String iotId;
    private String deviceName;

    public String getIotId() {
        return iotId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
