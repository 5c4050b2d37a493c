/*
 * Serializable record of one operation on a device, every field a String, used as a multi-type
 * list entry whose item type is always 1. Five getters shield callers from null: getOperationTime,
 * getDateHour and getOperationType replace null with "" and write it back, while getOwnerId and
 * getOperatorId return "" without touching the field; the remaining getters can return null.
 * getOperationTypeStr turns the codes "1" to "6" into fixed Chinese action labels and any other
 * code into "".
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

public class VisitRecordContentItem extends QuickMultipleEntity implements Serializable {

    /**
     * Leaves all thirteen fields null, so a freshly built item relies on the defaulting getters
     * until the setters or deserialization fill it in.
     */
    public VisitRecordContentItem(){}

    /**
     * 主键
     */
    private String id;
    /**
     * 操作分享过程的群组用户ID
     */
    private String userId;
    /**
     * 被分享的设备id
     */
    private String deviceId;
    /**
     * 设备别名
     */
    private String deviceAliasName;
    /**
     * 拥有者的用户id
     */
    private String ownerId;
    /**
     * 拥有者的用户账号信息
     */
    private String ownerAccount;
    /**
     * 操作者的用户id
     */
    private String operatorId;
    /**
     * 操作者的的账号信息
     */
    private String operatorAccount;
    /**
     * 操作时间
     */
    private String operationTime;
    /**
     * 操作类型
     */
    private String operationType;
    /**
     * 日期
     */
    private String date;
    /**
     * 日期含时
     */
    private String dateHour;
    /**
     * 星期
     */
    private String dateWeek;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes "" back into operationTime on a null read, so after the first call the field itself
     * is no longer null.
     */
    public String getOperationTime() {
        if(operationTime == null){
            operationTime = "";
        }
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceAliasName() {
        return deviceAliasName;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    /**
     * Returns "" for null but leaves the field null, unlike getOperationTime, so a serialized copy
     * can still hold null here.
     */
    public String getOwnerId() {
        return ownerId == null ? "" : ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getOperatorId() {
        return operatorId == null ? "" : operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorAccount() {
        return operatorAccount;
    }

    public void setOperatorAccount(String operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateHour() {
        if(dateHour == null){
            dateHour = "";
        }
        return dateHour;
    }

    public void setDateHour(String dateHour) {
        this.dateHour = dateHour;
    }

    public String getDateWeek() {
        return dateWeek;
    }

    public void setDateWeek(String dateWeek) {
        this.dateWeek = dateWeek;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOperationType() {
        if(operationType == null){
            operationType = "";
        }
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Compares the code against fixed strings in order; for example "4" yields 使用语音对讲, while "0",
     * "7" or "" all fall through to "".
     */
    public String getOperationTypeStr(){
        // Each branch goes through getOperationType, which turns null into "" first, so equals is
        // never called on null and a missing code simply ends in the empty label.
        if(getOperationType().equals("1")){
            return "观看直播";
        }else if(getOperationType().equals("2")){
            return "观看录像回放";
        }else if(getOperationType().equals("3")){
            return "观看云存储视频";
        }else if(getOperationType().equals("4")){
            return "使用语音对讲";
        }else if(getOperationType().equals("5")){
            return "使用云台控制";
        }else if(getOperationType().equals("6")){
            return "查看报警消息";
        }else {
            return "";
        }
    }

    /**
     * Fixed at 1 for every instance whatever its field values, so all these records share one item
     * type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
