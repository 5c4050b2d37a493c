package com.raldatro.lib_common_data.bean.v3.device_list;

// SKELETON
public class CallInfoResponse implements java.io.Serializable {
}
