/*
 * Wraps one device's call service record under data: the phone number, pay and claim flags, status
 * and switch, the active time span, the phone list and the calls left.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of /v5/vas/queryCallInfo: a device's phone reminder (video call) service.
 */
public class CallInfoResponse extends NewBaseHeader {

    /**
     * Null when the reply has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * status "1" open; isCyclepay / isClaim "Y"/"N"; times as text.
     */
    public static class DataBean implements Serializable {

        private String deviceId;
        private String phoneNo;
        /**
         * Both isCyclepay and isClaim are string flags, so compare them with "Y".equals(...),
         * which is false for null.
         */
        private String isCyclepay;
        private String isClaim;
        private String status;
        /**
         * A string, unlike the int leftCallCount, so compare it as text.
         */
        private String callPhoneSwitch;
        /**
         * The start and end times are strings, as the reply gives them. Nothing here parses them.
         */
        private String beginTimeStr;
        private String endTimeStr;
        /**
         * One string holding the phone list, as the reply gives it.
         */
        private String phoneListStr;
        /**
         * Held as an int, so it is 0 when absent, and a missing count looks the same as none left.
         */
        private int leftCallCount;
        /**
         * Held as text, not a long, unlike the epoch expireTime in GetServiceUrlResponse.
         */
        private String expiredTime;

        public String getDeviceId() {
            return deviceId;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getIsCyclepay() {
            return isCyclepay;
        }

        public String getIsClaim() {
            return isClaim;
        }

        public String getStatus() {
            return status;
        }

        public String getCallPhoneSwitch() {
            return callPhoneSwitch;
        }

        public String getBeginTimeStr() {
            return beginTimeStr;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public String getPhoneListStr() {
            return phoneListStr;
        }

        public int getLeftCallCount() {
            return leftCallCount;
        }

        public String getExpiredTime() {
            return expiredTime;
        }
    }
}
