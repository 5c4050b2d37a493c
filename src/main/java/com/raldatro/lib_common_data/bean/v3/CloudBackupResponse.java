/*
 * Nests the page under data, which holds the device rows and a nextStartRowKey string. Each row
 * names a device by its id and alias, plus its lens type.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v5/am/queryCloudDevice: one page of the devices that have backed-up cloud videos.
 */
public class CloudBackupResponse extends NewBaseHeader {

    /**
     * Null when the reply has no data object, so getData().getRows() would throw then.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<RowsBean> rows;
        private String nextStartRowKey;

        public List<RowsBean> getRows() {
            return rows;
        }

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        /**
         * binocularLensType "16" for two-lens cameras.
         */
        public static class RowsBean implements Serializable {

            private String deviceId;
            private String deviceAliasName;
            /**
             * Held as text, not a number, so callers compare it with the string "16" rather than
             * the int 16.
             */
            private String binocularLensType;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceAliasName() {
                return deviceAliasName;
            }

            public String getBinocularLensType() {
                return binocularLensType;
            }
        }
    }
}
