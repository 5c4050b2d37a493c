/*
 * Holds seven strings set only by the constructor, with no setters, so a different purchase needs
 * a new instance. Being Serializable lets it ride in an Intent extra.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * What a cloud storage purchase page is opened for: the device (id, model, name), the package
 * ids it may be tied to (empty when buying anew) and the purchase type.
 */
public class CloudStorageBuyData implements Serializable {

    private String deviceId;
    private String deviceModel;
    private String nickName;
    private String iccid;
    private String pkgId;
    private String orderNo;
    /**
     * Passed through as text; nothing here checks its value.
     */
    private String buyType;

    public CloudStorageBuyData(String deviceId, String deviceModel, String nickName, String iccid,
                               String pkgId, String orderNo, String buyType) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.nickName = nickName;
        this.iccid = iccid;
        this.pkgId = pkgId;
        this.orderNo = orderNo;
        this.buyType = buyType;
    }
}
