/*
 * Wraps one status string under data.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of /v3/am/getBannerSwitch: status "1" shows the home banner.
 */
public class GetBannerSwitchResponse extends NewBaseHeader {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        /**
         * A string compare decides the result: any other value, a null status or a null data
         * leaves the banner off.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
