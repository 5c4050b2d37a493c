/*
 * Holds a response whose data part is a list of per-device entries, each carrying status, expiry
 * and switch text plus a nested object of device details. Reading never yields null from the list,
 * the nested object, or the string getters: the first two are built lazily and stored, and the
 * strings fall back to "".
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TweCallPkgInfo extends NewBaseHeader {

    private List<Data> data;

    /**
     * Creates and keeps an empty ArrayList when none is set, so items added to the returned list
     * stay in this object; setData(null) sends the next call back through this lazy path.
     */
    public List<Data> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        private String deviceId;
        private String status;
        private String expire_time;
        private String twecall_switch;
        private int firstPay; // 0 : 首次记载 ; 非0 : 非首次加载
        private TweCallDeviceInfo tweCallDeviceInfo;

        public String getDeviceId() {
            return deviceId == null ? "" : deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getExpire_time() {
            return expire_time == null ? "" : expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getTwecall_switch() {
            return twecall_switch == null ? "" : twecall_switch;
        }

        public void setTwecall_switch(String twecall_switch) {
            this.twecall_switch = twecall_switch;
        }

        public int getFirstPay() {
            return firstPay;
        }

        /**
         * True only when firstPay is 0, which is also the int default when the value was never
         * set; for example firstPay 2 gives false.
         */
        public boolean isFirstPay() {
            return firstPay == 0;
        }

        public void setFirstPay(int firstPay) {
            this.firstPay = firstPay;
        }

        /**
         * Builds and stores an empty TweCallDeviceInfo on first call, so changes made to the
         * returned object persist in this entry.
         */
        public TweCallDeviceInfo getTweCallDeviceInfo() {
            if (tweCallDeviceInfo == null) {
                tweCallDeviceInfo = new TweCallDeviceInfo();
            }
            return tweCallDeviceInfo;
        }

        public void setTweCallDeviceInfo(TweCallDeviceInfo tweCallDeviceInfo) {
            this.tweCallDeviceInfo = tweCallDeviceInfo;
        }

        public static class TweCallDeviceInfo implements Serializable {

            private String deviceName;
            private String deviceKey;
            private String productId;
            private String createTime;

            public String getProductId() {
                return productId == null ? "" : productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getDeviceName() {
                return deviceName == null ? "" : deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            /**
             * Unlike the other getters, writes "" back into the field on a null value, so after
             * one call the stored key is no longer null.
             */
            public String getDeviceKey() {
                if (deviceKey == null) {
                    deviceKey = "";
                }
                return deviceKey;
            }

            public void setDeviceKey(String deviceKey) {
                this.deviceKey = deviceKey;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

        }
    }

}
