/*
 * Exposes one property, sdcard_feature, through a getter only. It is null when never filled, which
 * is neither "Y" nor "N".
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Typed view of an Aliyun device's raw property map (AliLVDeviceInfo.properties), read by key.
 */
public class AliDeviceProperties implements Serializable {

    /**
     * Storage card: "Y" usable, "N" none inserted.
     */
    private String sdcard_feature;

    public String getSdcard_feature() {
        return sdcard_feature;
    }
}
