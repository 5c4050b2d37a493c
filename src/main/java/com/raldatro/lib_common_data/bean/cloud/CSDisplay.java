package com.raldatro.lib_common_data.bean.cloud;

// SKELETON
public class CSDisplay implements java.io.Serializable {
}
