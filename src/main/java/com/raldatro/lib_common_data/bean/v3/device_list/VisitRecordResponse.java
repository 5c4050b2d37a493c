package com.raldatro.lib_common_data.bean.v3.device_list;

// SKELETON
public class VisitRecordResponse implements java.io.Serializable {
}
