/*
 * A reply bean: the header fields come from NewBaseHeader, and data holds the account's device id
 * strings, or null when absent.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * Ids of all devices of the account (/v5/am/queryUserAllDeviceId).
 */
public class AllDeviceIdResponse extends NewBaseHeader {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
