package com.raldatro.lib_common_data.bean.v3.device_list;

// SKELETON
public class GetDeviceListResponseV5 implements java.io.Serializable {
}
