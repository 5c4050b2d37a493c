package com.raldatro.lib_common_data.bean.v3.device_list;

// SKELETON
public class GroupingDeviceListResponse implements java.io.Serializable {
}
