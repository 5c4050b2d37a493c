/*
 * Carries one device's entry in the device list: identifiers, platform sub-records (alilv_info,
 * belvirex_info, cs_info, cucard_info, flow card, MiFi, phone call), connection data such as
 * mqtt_url and clusterId, grouping data and many capability flags. Nearly every member is a plain
 * getter/setter pair over its own field, with no validation and no cross-field logic.
 * getCallStatus, getDeviceFeatures, getAlilv_info and getBelvirex_info replace a null field with a
 * default and store it, so a first read changes the object's state.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * With no declared serialVersionUID, Java serialization computes one from the class structure, so
 * adding or removing members changes it and older serialized forms no longer read back. Every
 * non-null object field must also be Serializable, or writing fails with NotSerializableException.
 */
public class DeviceInfo implements Serializable {


    /**
     * Backs two accessor pairs, getUid/setUid and getUId/setUId, so a value written through either
     * pair is read by both.
     */
    String uid;
    String solution;
    /**
     * Starts false; only setHasNew changes it.
     */
    boolean hasNew = false;

    private TelephoneCallInfo mTelephoneCallInfo;
    AliLVDeviceInfo alilv_info;
    BelvirexDeviceInfo belvirex_info;

    private String macAddress ;
    /**
     * Boxed, so an unset capacity is null rather than 0, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer capacity;
    private String deviceVersion;

    private String callStatus;
    private boolean isAddDeviceToGroup;

    private String mqtt_url;
    String support_wheel_control_ptz;
    long mqtt_offline_time;

    /**
     * Null until getDeviceFeatures or setDeviceFeatures runs. After that the getter returns the
     * same mutable map, so puts made through it stay on this object.
     */
    Map<String, String> deviceFeatures;
    private boolean isAllGroupingId;
    LocalModeDeviceProperties localProperties;
    private int algOpenStatus;

    public boolean isShowTelephoneCall() {
        return showTelephoneCall;
    }

    public void setShowTelephoneCall(boolean showTelephoneCall) {
        this.showTelephoneCall = showTelephoneCall;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to false.
     */
    private boolean showTelephoneCall;

    /**
     * Returns an empty string instead of null and stores it, so after the first call the field is
     * no longer null even if setCallStatus was never called.
     */
    public String getCallStatus() {
        if (callStatus == null) {
            callStatus = "";
        }
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, String> getDeviceFeatures() {
        if (deviceFeatures == null) {
            deviceFeatures = new HashMap<>();
        }
        return deviceFeatures;
    }

    public void setDeviceFeatures(Map<String, String> deviceFeatures) {
        this.deviceFeatures = deviceFeatures;
    }

    public int getAlgOpenStatus() {
        return algOpenStatus;
    }

    public void setAlgOpenStatus(int algOpenStatus) {
        this.algOpenStatus = algOpenStatus;
    }

    public String getUId() {
        return uid;
    }

    public void setUId(String uid) {
        this.uid = uid;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Like getBelvirex_info, this creates and stores a default instance when unset, so it never
     * returns null. The field stays null until the first read, and toString shows that.
     */
    public AliLVDeviceInfo getAlilv_info() {
        if (alilv_info == null) {
            alilv_info = new AliLVDeviceInfo();
        }
        return alilv_info;
    }

    public void setAlilv_info(AliLVDeviceInfo alilv_info) {
        this.alilv_info = alilv_info;
    }

    public BelvirexDeviceInfo getBelvirex_info() {
        if (belvirex_info == null) {
            belvirex_info = new BelvirexDeviceInfo();
        }
        return belvirex_info;
    }

    public void setBelvirex_info(BelvirexDeviceInfo belvirex_info) {
        this.belvirex_info = belvirex_info;
    }

    /**
     * Unlike alilv_info and belvirex_info, these two have no default; their getters return null
     * when unset.
     */
    CSProvisionInfo cs_info;
    CUCardInfo cucard_info;

    public CSProvisionInfo getCs_info() {
        return cs_info;
    }

    public void setCs_info(CSProvisionInfo cs_info) {
        this.cs_info = cs_info;
    }

    public CUCardInfo getCucard_info() {
        return cucard_info;
    }

    public void setCucard_info(CUCardInfo cucard_info) {
        this.cucard_info = cucard_info;
    }

    public String getSupport_wheel_control_ptz() {
        return support_wheel_control_ptz;
    }

    public void setSupport_wheel_control_ptz(String support_wheel_control_ptz) {
        this.support_wheel_control_ptz = support_wheel_control_ptz;
    }

    /**
     * Primitive long, so it reads 0 when never set.
     */
    public long getMqtt_offline_time() {
        return mqtt_offline_time;
    }

    public void setMqtt_offline_time(long mqtt_offline_time) {
        this.mqtt_offline_time = mqtt_offline_time;
    }

    /**
     * Like flow_card_info, mifiInfo and the phone-call info also return null until they are set.
     */
    FlowCardInfo flow_card_info;

    public FlowCardInfo getFlow_card_info() {
        return flow_card_info;
    }

    public void setFlow_card_info(FlowCardInfo flow_card_info) {
        this.flow_card_info = flow_card_info;
    }

    public LocalModeDeviceProperties getLocalProperties() {
        return localProperties;
    }

    public void setLocalProperties(LocalModeDeviceProperties localProperties) {
        this.localProperties = localProperties;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    private String clusterId;

    public String getMqtt_url() {
        return mqtt_url;
    }

    public void setMqtt_url(String mqtt_url) {
        this.mqtt_url = mqtt_url;
    }

    /**
     * 在线状态
     */
    private int status;
    /**
     * 分组id
     */
    private int groupingId;
    /**
     * 分组名字
     */
    private String groupingName;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    /**
     * isAllGroupingId is a flag separate from groupingId; nothing in this class derives one from
     * the other.
     */
    public boolean isAllGroupingId() {
        return isAllGroupingId;
    }

    public void setAllGroupingId(boolean allGroupingId) {
        isAllGroupingId = allGroupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public boolean isAddDeviceToGroup() {
        return isAddDeviceToGroup;
    }

    public void setAddDeviceToGroup(boolean addDeviceToGroup) {
        isAddDeviceToGroup = addDeviceToGroup;
    }

    private MiFiInfo mifiInfo;

    public MiFiInfo getMifiInfo() {
        return mifiInfo;
    }

    public void setMifiInfo(MiFiInfo mifiInfo) {
        this.mifiInfo = mifiInfo;
    }

    /**
     * Accessor pair for mTelephoneCallInfo, exposed under the name tpc_info.
     */
    public TelephoneCallInfo getTpc_info() {
        return mTelephoneCallInfo;
    }

    public void setTpc_info(TelephoneCallInfo mTelephoneCallInfo) {
        this.mTelephoneCallInfo = mTelephoneCallInfo;
    }

    private boolean lowPowerDevice;
    /**
     * Reached through isIsFlow and setIsFlow.
     */
    private boolean isIsFlow;

    public boolean isLowPowerDevice() {
        return lowPowerDevice;
    }

    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.lowPowerDevice = lowPowerDevice;
    }

    public boolean isIsFlow() {
        return isIsFlow;
    }

    public void setIsFlow(boolean isFlow) {
        this.isIsFlow = isFlow;
    }

    /**
     * Boxed like capacity: null until set, and unboxing it while unset throws
     * NullPointerException.
     */
    private Integer fcPakcageStatus;

    public Integer getFcPakcageStatus() {
        return fcPakcageStatus;
    }

    public void setFcPakcageStatus(Integer fcPakcageStatus) {
        this.fcPakcageStatus = fcPakcageStatus;
    }

    /**
     * Exposed as isSupportPreConnect/setSupportPreConnect even though the field is named
     * preConnect.
     */
    private boolean preConnect;
    public boolean isSupportPreConnect() {
        return preConnect;
    }

    public void setSupportPreConnect(boolean preConnect) {

        this.preConnect = preConnect;
    }
    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
    
    /**
     * These four are public with no accessors, so callers read and write them directly. csVasType
     * and fcVasType are primitive ints that start at 0, while RowsBean keeps the same values boxed
     * and substitutes 0 only when they are read.
     */
    public int csVasType;
    public String csClaimStatus;
    public String csDisplay;
    public int fcVasType;

    private boolean msgpushEnable;

    public boolean getMsgpushEnable() {
        return msgpushEnable;
    }

    public void setMsgpushEnable(boolean msgpushEnable) {
        this.msgpushEnable = msgpushEnable;
    }

    private String devicePwd;

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    private int binocularLensType;

    public int getBinocularLensType() {
        return binocularLensType;
    }

    public void setBinocularLensType(int binocularLensType) {
        this.binocularLensType = binocularLensType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
    
    /**
     * RowsBean holds the same fact as the String whether4GDevice; this class does no conversion
     * between the two.
     */
    private boolean is4GDevice;
    public boolean isIs4GDevice() {
        return is4GDevice;
    }

    public void setIs4GDevice(boolean is4GDevice) {
        this.is4GDevice = is4GDevice;
    }

    /**
     * Package-private but also exposed through public accessors, so code in this package can
     * bypass them.
     */
    boolean inSpiritDevice;

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public void setInSpiritDevice(boolean inSpiritDevice) {
        this.inSpiritDevice = inSpiritDevice;
    }

    /**
     * Prints only uid, solution, alilv_info, belvirex_info, mqtt_url and algOpenStatus. It reads the
     * fields directly, so a lazily defaulted field shows null until its getter has run.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "uid='" + uid + '\'' +
                ", solution='" + solution + '\'' +
                ", alilv_info=" + alilv_info +
                ", belvirex_info=" + belvirex_info +
                ", mqtt_url='" + mqtt_url + '\'' +
                ", algOpenStatus='" + algOpenStatus + '\'' + 
                '}';
    }
}
