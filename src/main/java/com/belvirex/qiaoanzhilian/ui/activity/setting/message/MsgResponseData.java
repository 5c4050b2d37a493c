/*
 * Response bean: the inherited header holds the error code, and body_info.warn_msg_list holds this
 * page's DeviceWarnMsg entries. No paging cursor is read here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * getListWarnMsg: one page of a device's event messages for a day.
 */
public class MsgResponseData extends NewBaseHeader {

    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo {
        private List<DeviceWarnMsg> warn_msg_list;

        public List<DeviceWarnMsg> getWarn_msg_list() {
            return warn_msg_list;
        }
    }
}
