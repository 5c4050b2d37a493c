/*
 * Gson fills the fields by name from the response body. Serializable lets the whole page or a
 * single row be put into an Intent or Bundle.
 */
package com.belvirex.biz_vas.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of the user's devices a package can be bound to (/v5/am/queryPkgBindDeviceList).
 * nextStartRowKey is empty on the last page.
 */
public class CloudComboResponse implements Serializable {
    private String error_code;
    private DataBean data;

    public String getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String nextStartRowKey;
        /**
         * Stays null when the server sends no rows; getRows returns it as is.
         */
        private List<RowsBean> rows;

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public void setNextStartRowKey(String nextStartRowKey) {
            this.nextStartRowKey = nextStartRowKey;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One device; check is the list's own selection flag, not sent by the server.
         */
        public static class RowsBean implements Serializable {
            /**
             * The field names are the JSON keys, since no other naming is declared here.
             */
            private String deviceId;
            private String deviceModel;
            private String deviceAliasName;
            private boolean isDevAliPlatform;
            /**
             * Starts false on every parsed row; setCheck changes only this object.
             */
            private boolean check;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceAliasName() {
                return deviceAliasName;
            }

            /**
             * The getter keeps the field's own "is" prefix, hence isIsDevAliPlatform.
             */
            public boolean isIsDevAliPlatform() {
                return isDevAliPlatform;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
