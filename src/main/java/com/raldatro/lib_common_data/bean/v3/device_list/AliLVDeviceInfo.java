/*
 * Gathers what is known of one Aliyun device in a mutable bean: list fields such as name, model,
 * ownership and status; the properties both as a raw HashMap and as a typed AliProperties; and an
 * AliSonDeviceList for sub-devices. Every field has a setter, so values can be filled or changed
 * after creation. The properties and aliProperties fields are separate, and nothing here keeps
 * them in step, so a caller that updates one must update the other itself.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.AliIpcBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The Aliyun (LinkVisual) part of a device: identity from the device list, the raw property map,
 * the typed properties and, for a gateway, its sub-devices.
 */
public class AliLVDeviceInfo implements Serializable {

    private String nickName;
    /**
     * Has a setter but no getter, so it can be stored here but not read back through this class.
     */
    private String productKey;
    private String deviceName;
    private String productModel;
    /**
     * An int flag that is 0 until it is set.
     */
    private int owned;
    private String device_type;
    private String status;
    /**
     * Null until set.
     */
    private List<AliIpcBean> ipc;
    /**
     * Permission codes as a list of Integer. The list is null until set.
     */
    private List<Integer> share_permissions;
    /**
     * Values are plain Objects, so a reader must check the type of each one and cast it. The field
     * is typed as HashMap, not Map, so setProperties accepts only a HashMap.
     */
    private HashMap<String,Object> properties;
    /**
     * Typed view of the device properties. It is null until set, even when properties holds data.
     */
    private AliProperties aliProperties;
    /**
     * Null unless set, which applies to any device without sub-devices.
     */
    private AliSonDeviceList aliSonDeviceList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AliIpcBean> getIpc() {
        return ipc;
    }

    public void setIpc(List<AliIpcBean> ipc) {
        this.ipc = ipc;
    }

    public List<Integer> getShare_permissions() {
        return share_permissions;
    }

    public void setShare_permissions(List<Integer> share_permissions) {
        this.share_permissions = share_permissions;
    }

    public HashMap<String,Object> getProperties() {
        return properties;
    }

    public void setProperties(HashMap<String,Object> properties) {
        this.properties = properties;
    }

    public AliProperties getAliProperties() {
        return aliProperties;
    }

    public void setAliProperties(AliProperties aliProperties) {
        this.aliProperties = aliProperties;
    }

    public AliSonDeviceList getAliSonDeviceList() {
        return aliSonDeviceList;
    }

    public void setAliSonDeviceList(AliSonDeviceList aliSonDeviceList) {
        this.aliSonDeviceList = aliSonDeviceList;
    }
}
