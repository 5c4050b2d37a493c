package com.raldatro.lib_common_data.bean;

// SKELETON
public class BaseHeader implements java.io.Serializable {
}
