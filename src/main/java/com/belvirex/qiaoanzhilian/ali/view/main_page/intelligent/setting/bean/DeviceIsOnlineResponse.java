/*
 * getOnline_flag never returns null: a missing flag reads as "N", which means offline.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * requestDeviceOnline: online_flag "Y" when the device is online.
 */
public class DeviceIsOnlineResponse extends NewBaseHeader {

    private String online_flag;

    public String getOnline_flag() {
        return online_flag == null ? "N" : online_flag;
    }
}
