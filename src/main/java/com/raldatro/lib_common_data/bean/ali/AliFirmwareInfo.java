package com.raldatro.lib_common_data.bean.ali;

// SKELETON
public class AliFirmwareInfo implements java.io.Serializable {
}
