/*
 * Holds the search reply: the NewBaseHeader fields plus a data block with the matching rows and
 * their count. Each row carries reply fields and two booleans that the app sets itself, so a row
 * serves both as reply data and as selection state for list screens. getDeviceType turns the text
 * type into an int and never throws.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v5/am/findDevicesByCriteria: the account's devices matching the query.
 */
public class SearchDeviceResponse extends NewBaseHeader {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<RowsBean> rows;
        private int count;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getCount() {
            return count;
        }

        /**
         * A found device; isOnline "Y"/"N"; check and fourSelect are the screens' own selection
         * marks.
         */
        public static class RowsBean implements Serializable {

            private String deviceId;
            private String deviceName;
            private String deviceModel;
            private String deviceType;
            private String isOnline;
            private String solution;
            /**
             * Primitive booleans, so an absent value reads as false.
             */
            private boolean lowPowerConsumption;
            private boolean isSupportDiagMode;
            /**
             * In a new object these start false, and the class changes them only through their
             * setters.
             */
            private boolean check;
            private boolean fourSelect;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            /** deviceType as a number (the four-picture screen's lens layout); 0 when not a number. */
            public int getDeviceType() {
                // Trims first, so " 4 " parses as 4. A null deviceType throws NullPointerException
                // at trim and "4a" throws NumberFormatException; the catch handles both.
                try {
                    return Integer.parseInt(deviceType.trim());
                } catch (NumberFormatException | NullPointerException e) {
                    // A real "0" also parses to 0, so a caller cannot tell a missing or bad type
                    // from type 0.
                    return 0;
                }
            }

            public String getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(String isOnline) {
                this.isOnline = isOnline;
            }

            public String getSolution() {
                return solution;
            }

            public boolean getLowPowerConsumption() {
                return lowPowerConsumption;
            }

            public boolean isSupportDiagMode() {
                return isSupportDiagMode;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isFourSelect() {
                return fourSelect;
            }

            public void setFourSelect(boolean fourSelect) {
                this.fourSelect = fourSelect;
            }
        }
    }
}
