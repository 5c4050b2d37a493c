/*
 * Wraps a single DataBean describing one device's cs package state beneath the NewBaseHeader
 * fields. DataBean keeps ids, names, operation and buy-guide text, status strings and time strings
 * as String. It also holds a promotion type as int and seven values whose type is left open as
 * Object. No getter substitutes defaults or converts values, so what is set is what is read, and
 * unset strings come back null.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class CsInfoResponse extends NewBaseHeader {

    /**
     * Not created lazily: getData returns null until setData is called.
     */
    private DataBean data;




    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built and passed on alone. DeviceDetailResponse.DataBean
     * stores one as its cs package info.
     */
    public static class DataBean {

        private String deviceId;
        private String csSupportInfo;
        private String csType;
        private String csStatus;
        private String csOperation;
        private String csBuyGuide;
        private String vasPkgId;
        /**
         * The Object-typed fields (subscribeId, status, buzSn, durationUnit, duration, isTrial,
         * isOldCs) hold whatever value was set, with no declared type. Callers must check the
         * runtime type with instanceof before casting or risk a ClassCastException.
         */
        private Object subscribeId;
        private String vasPkgName;
        private Object status;
        private Object buzSn;
        /**
         * Times are plain strings and are neither parsed nor validated here.
         */
        private String firstProvsionTime;
        private String latestOperationTime;
        private Object durationUnit;
        private Object duration;
        private String expireTime;
        /**
         * Named onlineStatus here, while CSProvisionInfo uses online_state for its online field.
         */
        private String onlineStatus;
        private Object isTrial;
        private Object isOldCs;
        /**
         * Primitive int, so an absent value reads as 0.
         */
        private int promotionType;
        /**
         * A String rather than a boolean; tests on it compare text.
         */
        private String isCyclepay;




        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getCsSupportInfo() {
            return csSupportInfo;
        }

        public void setCsSupportInfo(String csSupportInfo) {
            this.csSupportInfo = csSupportInfo;
        }

        public String getCsType() {
            return csType;
        }

        public void setCsType(String csType) {
            this.csType = csType;
        }

        public String getCsStatus() {
            return csStatus;
        }

        public void setCsStatus(String csStatus) {
            this.csStatus = csStatus;
        }

        public String getCsOperation() {
            return csOperation;
        }

        public void setCsOperation(String csOperation) {
            this.csOperation = csOperation;
        }

        public String getCsBuyGuide() {
            return csBuyGuide;
        }

        public void setCsBuyGuide(String csBuyGuide) {
            this.csBuyGuide = csBuyGuide;
        }

        public String getVasPkgId() {
            return vasPkgId;
        }

        public void setVasPkgId(String vasPkgId) {
            this.vasPkgId = vasPkgId;
        }

        /**
         * Returns the raw Object as set; its concrete type depends on the caller that filled it.
         */
        public Object getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(Object subscribeId) {
            this.subscribeId = subscribeId;
        }

        public String getVasPkgName() {
            return vasPkgName;
        }

        public void setVasPkgName(String vasPkgName) {
            this.vasPkgName = vasPkgName;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getBuzSn() {
            return buzSn;
        }

        public void setBuzSn(Object buzSn) {
            this.buzSn = buzSn;
        }

        public String getFirstProvsionTime() {
            return firstProvsionTime;
        }

        public void setFirstProvsionTime(String firstProvsionTime) {
            this.firstProvsionTime = firstProvsionTime;
        }

        public String getLatestOperationTime() {
            return latestOperationTime;
        }

        public void setLatestOperationTime(String latestOperationTime) {
            this.latestOperationTime = latestOperationTime;
        }

        public Object getDurationUnit() {
            return durationUnit;
        }

        public void setDurationUnit(Object durationUnit) {
            this.durationUnit = durationUnit;
        }

        /**
         * duration and durationUnit are separate untyped values. Nothing here combines them into
         * an expiry, which is held apart in expireTime.
         */
        public Object getDuration() {
            return duration;
        }

        public void setDuration(Object duration) {
            this.duration = duration;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        /**
         * isTrial and isOldCs are Object, not boolean, so a null, a Boolean or a string may come
         * back depending on what was set.
         */
        public Object getIsTrial() {
            return isTrial;
        }

        public void setIsTrial(Object isTrial) {
            this.isTrial = isTrial;
        }

        public Object getIsOldCs() {
            return isOldCs;
        }

        public void setIsOldCs(Object isOldCs) {
            this.isOldCs = isOldCs;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }

        public String getIsCyclepay() {
            return isCyclepay;
        }

        public void setIsCyclepay(String isCyclepay) {
            this.isCyclepay = isCyclepay;
        }

    }
}
