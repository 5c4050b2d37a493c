package com.raldatro.lib_common_data.bean.ali;

// SKELETON
public class AliFirmwareBean implements java.io.Serializable {
}
