/*
 * Carries one page of the device list reply: the common NewBaseHeader fields plus a data block
 * whose rows, cursor, count, AI flag and gray policy map are read through getters. count is the
 * total across all pages while rows holds only this page, so rows.size() can be smaller than
 * count.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of /v5/am/queryDeviceList: one page of the account's devices (all, or one group's).
 */
public class GetDeviceListResponseV5 extends NewBaseHeader {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * rows of the page, the cursor of the next page (null on the last), the total count,
     * showAlgo "Y"/"N" (whether the AI entry is shown) and the account's gray policies.
     */
    public static class DataBean implements Serializable {

        private List<RowsBean> rows;
        private String nextStartRowKey;
        /**
         * A primitive int, so it reads 0 when the reply lacks it.
         */
        private int count;
        private String showAlgo;
        private Map<String, String> gray_policys;

        public List<RowsBean> getRows() {
            return rows;
        }

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public int getCount() {
            return count;
        }

        public String getShowAlgo() {
            return showAlgo;
        }

        public Map<String, String> getGray_policys() {
            return gray_policys;
        }
    }
}
