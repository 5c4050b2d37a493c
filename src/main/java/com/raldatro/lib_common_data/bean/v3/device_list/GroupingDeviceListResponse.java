package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v5/am/queryGroupingDeviceList; no caller reads its fields.
 */
public class GroupingDeviceListResponse extends NewBaseHeader {
}
