/*
 * Response bean for the device list. The inherited header carries the error code, and data holds
 * the rows plus the cursor to send for the following page.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * /v5/am/queryMessageDeviceList: one page of the devices that have event messages.
 */
public class MessageListResponse extends NewBaseHeader {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One entry per device, in server order.
         */
        private List<RowsBean> rows;
        /** Paging cursor of the next page; null on the last page. */
        private String nextStartRowKey;

        public List<RowsBean> getRows() {
            return rows;
        }

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public static class RowsBean {
            private String deviceId;
            private String deviceAliasName;
            /**
             * From the server: 1 when the device has unread messages. The message centre replaces
             * it with MessageManager.getUnreadStatus (0 unread, 1 all read).
             */
            private int status;
            /**
             * Passed through as a string; this class does not interpret it.
             */
            private String binocularLensType;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceAliasName() {
                return deviceAliasName;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only setter, so the parsed server value can be overwritten in place with the
             * locally computed read state.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getBinocularLensType() {
                return binocularLensType;
            }
        }
    }
}
