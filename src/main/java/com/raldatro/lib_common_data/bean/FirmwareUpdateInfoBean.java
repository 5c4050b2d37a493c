package com.raldatro.lib_common_data.bean;

// SKELETON
public class FirmwareUpdateInfoBean implements java.io.Serializable {
}
