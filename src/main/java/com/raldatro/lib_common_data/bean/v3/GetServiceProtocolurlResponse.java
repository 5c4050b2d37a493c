package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class GetServiceProtocolurlResponse implements java.io.Serializable {
}
