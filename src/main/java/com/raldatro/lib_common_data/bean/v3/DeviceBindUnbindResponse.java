package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class DeviceBindUnbindResponse implements java.io.Serializable {
}
