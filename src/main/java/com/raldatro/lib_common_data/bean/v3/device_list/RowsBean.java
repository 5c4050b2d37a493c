/*
 * Holds one device row in camelCase form: identifiers, two platform records declared as nested
 * classes at the end, cloud-service and flow-card state, cluster data and capability flags. Most
 * members are plain accessors; getCsVasType and getFcVasType are the only getters that substitute
 * a value, turning null into a stored 0. Many fields mirror DeviceInfo under other names or types,
 * for example fcPackageStatus against fcPakcageStatus and String whether4GDevice against boolean
 * is4GDevice. No mapping between the two classes is defined here, and unlike DeviceInfo this class
 * does not implement Serializable.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.AliIpcBean;

import java.util.List;

public class RowsBean {

    /**
     * Starts false; only setHasNew changes it.
     */
    private boolean hasNew = false;
    /**
     * Kept as a String rather than a boolean; this class does not interpret its value.
     */
    private String whether4GDevice;
    /**
     * Boxed, so an unset value is null, and unboxing it into an int throws NullPointerException.
     */
    private Integer capacity;
    private String deviceVersion;
    private int binocularLensType;
    /**
     * Returned as stored and may be null; changes made through the returned list reach this
     * object.
     */
    private List<Integer> permissionId;
    private String macAddress;
    private String devicePwd;

    public int getAlgOpenStatus() {
        return algOpenStatus;
    }

    public void setAlgOpenStatus(int algOpenStatus) {
        this.algOpenStatus = algOpenStatus;
    }

    /**
     * Declared after its accessors, which Java allows; as a primitive int it reads 0 when unset.
     */
    private int algOpenStatus;
    /**
     * Reuses the schedule type nested in DeviceSettingResponse; the getter returns null when
     * unset.
     */
    private   DeviceSettingResponse.DataBean.PropertiesBean.MsgpushScheduleBean msgpushSchedule;
    public List<Integer> getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(List<Integer> permissionId) {
        this.permissionId = permissionId;
    }

    public String getWhether4GDevice() {
        return whether4GDevice;
    }

    public void setWhether4GDevice(String whether4GDevice) {
        this.whether4GDevice = whether4GDevice;
    }

    public DeviceSettingResponse.DataBean.PropertiesBean.MsgpushScheduleBean getMsgpushSchedule() {
        return msgpushSchedule;
    }

    public void setMsgpushSchedule(DeviceSettingResponse.DataBean.PropertiesBean.MsgpushScheduleBean msgpushSchedule) {
        this.msgpushSchedule = msgpushSchedule;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
    private String uid;
    private String solution;
    /**
     * Inside RowsBean these simple names resolve to the nested classes declared below, so the two
     * fields hold RowsBean.AliLVDeviceInfo and RowsBean.BelvirexDeviceInfoBean.
     */
    private AliLVDeviceInfo aliLVDeviceInfo;
    private BelvirexDeviceInfoBean belvirexDeviceInfo;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Returns null when unset; no default is created, unlike DeviceInfo.getAlilv_info. The same
     * holds for getBelvirexDeviceInfo.
     */
    public AliLVDeviceInfo getAliLVDeviceInfo() {
        return aliLVDeviceInfo;
    }

    public void setAliLVDeviceInfo(AliLVDeviceInfo aliLVDeviceInfo) {
        this.aliLVDeviceInfo = aliLVDeviceInfo;
    }

    public BelvirexDeviceInfoBean getBelvirexDeviceInfo() {
        return belvirexDeviceInfo;
    }

    public void setBelvirexDeviceInfo(BelvirexDeviceInfoBean belvirexDeviceInfo) {
        this.belvirexDeviceInfo = belvirexDeviceInfo;
    }

    /**
     * Primitive long and int, so both read 0 when never set; DeviceInfo keeps the offline time as
     * mqtt_offline_time.
     */
    private long mqttOfflineTime;
    private int status;
    public long getMqttOfflineTime() {
        return mqttOfflineTime;
    }

    public void setMqttOfflineTime(long mqttOfflineTime) {
        this.mqttOfflineTime = mqttOfflineTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String csClaimStatus;
    private String csDisplay;

    public String getCsClaimStatus() {
        return csClaimStatus;
    }

    public void setCsClaimStatus(String csClaimStatus) {
        this.csClaimStatus = csClaimStatus;
    }

    public String getCsDisplay() {
        return csDisplay;
    }

    public void setCsDisplay(String csDisplay) {
        this.csDisplay = csDisplay;
    }

    /**
     * Boxed, so an unset value is null; unboxing it while unset throws NullPointerException.
     */
    private Integer fcPackageStatus;

    public Integer getFcPackageStatus() {
        return fcPackageStatus;
    }

    public void setFcPackageStatus(Integer fcPackageStatus) {
        this.fcPackageStatus = fcPackageStatus;
    }

    private String callStatus;

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    private Integer csVasType;

    /**
     * Turns null into 0 and stores it. With csVasType unset, the first call writes 0 into the
     * field and returns 0, and later calls return that stored 0. After setCsVasType(null), the
     * next read again yields 0, so this getter never returns null.
     */
    public Integer getCsVasType() {
        if (csVasType == null) {
            csVasType = 0;
        }
        return csVasType;
    }

    public void setCsVasType(Integer csVasType) {
        this.csVasType = csVasType;
    }


    private Integer fcVasType;

    /**
     * Same null-to-0 rule as getCsVasType, applied to fcVasType; for example, a null field reads
     * back as 0 and stays 0 afterwards.
     */
    public Integer getFcVasType() {
        if (fcVasType == null) {
            fcVasType = 0;
        }
        return fcVasType;
    }

    public void setFcVasType(Integer fcVasType) {
        this.fcVasType = fcVasType;
    }

    private boolean preConnect;
    /**
     * Named isPreConnect here, while DeviceInfo exposes the same kind of flag as
     * isSupportPreConnect.
     */
    public boolean isPreConnect() {
        return preConnect;
    }

    public void setPreConnect(boolean preConnect) {

        this.preConnect = preConnect;
    }

    private String clusterId;

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    /**
     * DeviceInfo has no clusterUrl field; it keeps clusterId and mqtt_url instead.
     */
    private String clusterUrl;

    public String getClusterUrl() {
        return clusterUrl;
    }

    public void setClusterUrl(String clusterUrl) {
        this.clusterUrl = clusterUrl;
    }
    
    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }
    /**
     * Reached through isIsFlow and setIsFlow, the same accessor names DeviceInfo uses.
     */
    private boolean isFlow;

    /**
     * Corresponds in name to DeviceInfo's lowPowerDevice; the field is declared below its
     * accessors.
     */
    public boolean isLowPowerConsumption() {
        return lowPowerConsumption;
    }

    public void setLowPowerConsumption(boolean lowPowerConsumption) {
        this.lowPowerConsumption = lowPowerConsumption;
    }

    private boolean lowPowerConsumption;
    public int getBinocularLensType() {
        return binocularLensType;
    }

    public void setBinocularLensType(int binocularLensType) {
        this.binocularLensType = binocularLensType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public boolean isIsFlow() {
        return isFlow;
    }

    public void setIsFlow(boolean isFlow) {
        this.isFlow = isFlow;
    }

    /**
     * Accessors keep the Is prefix twice in the getter name, isIsSupportPhoneReminder; the field
     * starts false.
     */
    private boolean isSupportPhoneReminder;
    public boolean isIsSupportPhoneReminder() {
        return isSupportPhoneReminder;
    }

    public void setIsSupportPhoneReminder(boolean isSupportPhoneReminder) {
        this.isSupportPhoneReminder = isSupportPhoneReminder;
    }

    private boolean msgpushEnable;
    public boolean getMsgpushEnable() {
        return msgpushEnable;
    }

    public void setMsgpushEnable(boolean msgpushEnable) {
        this.msgpushEnable = msgpushEnable;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Package-private with public accessors, so code in this package can write it directly.
     */
    boolean inSpiritDevice;

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public void setInSpiritDevice(boolean inSpiritDevice) {
        this.inSpiritDevice = inSpiritDevice;
    }

    /**
     * Static nested, so it can be created without a RowsBean instance. owned starts at 0 and the
     * other fields at null. DeviceInfo's unqualified AliLVDeviceInfo cannot name this nested
     * class, so it refers to a different type.
     */
    public static class AliLVDeviceInfo {

        private String nickName;
        private String productKey;
        private String deviceName;
        private String productModel;
        private int owned;
        private String deviceType;
        private String status;
        /**
         * Returned as stored and may be null.
         */
        private List<AliIpcBean> ipc;

        public String getProductKey() {
            return productKey;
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


        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOwned() {
            return owned;
        }

        public void setOwned(int owned) {
            this.owned = owned;
        }

        public List<AliIpcBean> getIpc() {
            return ipc;
        }

        public void setIpc(List<AliIpcBean> ipc) {
            this.ipc = ipc;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Camel-case counterpart of BelvirexDeviceInfo. It adds p2pRegion but has no properties or
     * share permissions, and none of its getters substitute defaults, so getDeviceModel can return
     * null where BelvirexDeviceInfo.getDevice_model returns an empty string.
     */
    public static class BelvirexDeviceInfoBean {


        /**
         * Primitive int, so it reads 0 until set.
         */
        private int relationType;

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        /**
         * Online state is kept as a String and is not interpreted here.
         */
        private String isOnline;
        private String deviceModel;
        private String nickName;

        private String p2pRegion;

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getP2pRegion() {
            return p2pRegion;
        }

        public void setP2pRegion(String p2pRegion) {
            this.p2pRegion = p2pRegion;
        }
    }
}
