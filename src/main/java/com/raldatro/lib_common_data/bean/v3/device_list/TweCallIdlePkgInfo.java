/*
 * Holds one response whose data part describes a single package record, with each JSON key mapped
 * to a camelCase field through @SerializedName. The outer class adds only the data object on top
 * of what NewBaseHeader supplies, and getData never hands back null. Reading is the null-safe
 * path: string getters substitute a default when a key was absent or null, while setters store
 * whatever they are given, including null.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.google.gson.annotations.SerializedName;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class TweCallIdlePkgInfo extends NewBaseHeader {

    /**
     * Stays null until getData or setData runs; a parse that finds no data key leaves it null.
     */
    private Data data;

    /**
     * Creates and stores an empty Data on first access when none is set, so later calls return
     * that same instance and values set on it persist in this object; on such an empty Data each
     * string getter returns its default.
     */
    public Data getData() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    /**
     * Accepts null, after which the next getData call builds a fresh empty Data.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Each string getter returns "" for a missing value, except getDuration, which returns "0";
     * the defaults are computed per call and not written back, so the field itself stays null.
     */
    public static class Data implements Serializable {

        /**
         * Boxed Long, so a missing seqno stays null and getSeqno returns null; unboxing that into
         * a long throws NullPointerException.
         */
        @SerializedName("seqno")
        private Long seqno;

        /**
         * Every field from here on is a String, including duration and is_free; Gson reads a JSON
         * number under one of these keys as its text form.
         */
        @SerializedName("mode")
        private String mode;
        @SerializedName("preset_flag")
        private String presetFlag;
        @SerializedName("algorithm_id")
        private String algorithmId;
        @SerializedName("subscribe_id")
        private String subscribeId;
        @SerializedName("expire_time")
        private String expireTime;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("fee_type")
        private String feeType;
        @SerializedName("time")
        private String time;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("vas_type")
        private String vasType;
        @SerializedName("vas_pkg_id")
        private String vasPkgId;
        @SerializedName("duration_unit")
        private String durationUnit;
        @SerializedName("is_free")
        private String isFree;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("received_device_id")
        private String receivedDeviceId;
        @SerializedName("status")
        private String status;
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("duration")
        private String duration;
        @SerializedName("vas_pkg_name")
        private String vasPkgName;

        public Long getSeqno() {
            return seqno;
        }

        public void setSeqno(Long seqno) {
            this.seqno = seqno;
        }

        public String getSubscribeId() {
            return subscribeId == null ? "" : subscribeId;
        }

        public void setSubscribeId(String subscribeId) {
            this.subscribeId = subscribeId;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVasPkgId() {
            return vasPkgId == null ? "" : vasPkgId;
        }

        public void setVasPkgId(String vasPkgId) {
            this.vasPkgId = vasPkgId;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderNo() {
            return orderNo == null ? "" : orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getDurationUnit() {
            return durationUnit == null ? "" : durationUnit;
        }

        public void setDurationUnit(String durationUnit) {
            this.durationUnit = durationUnit;
        }

        /**
         * Defaults to "0" rather than "", so a caller that parses the result with something like
         * Integer.parseInt gets 0 for an absent duration, where "" would throw
         * NumberFormatException.
         */
        public String getDuration() {
            return duration == null ? "0" : duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getExpireTime() {
            return expireTime == null ? "" : expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getVasType() {
            return vasType == null ? "" : vasType;
        }

        public void setVasType(String vasType) {
            this.vasType = vasType;
        }

        public String getVasPkgName() {
            return vasPkgName == null ? "" : vasPkgName;
        }

        public void setVasPkgName(String vasPkgName) {
            this.vasPkgName = vasPkgName;
        }

        public String getDeviceId() {
            return deviceId == null ? "" : deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAlgorithmId() {
            return algorithmId == null ? "" : algorithmId;
        }

        public void setAlgorithmId(String algorithmId) {
            this.algorithmId = algorithmId;
        }

        public String getProductId() {
            return productId == null ? "" : productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getIsFree() {
            return isFree == null ? "" : isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public String getMode() {
            return mode == null ? "" : mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getPresetFlag() {
            return presetFlag == null ? "" : presetFlag;
        }

        public void setPresetFlag(String presetFlag) {
            this.presetFlag = presetFlag;
        }

        public String getFeeType() {
            return feeType == null ? "" : feeType;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public String getReceivedDeviceId() {
            return receivedDeviceId == null ? "" : receivedDeviceId;
        }

        public void setReceivedDeviceId(String receivedDeviceId) {
            this.receivedDeviceId = receivedDeviceId;
        }
    }
}
