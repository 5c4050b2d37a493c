package com.raldatro.lib_common_data.bean;

// SKELETON
public class BaseResponseV3<T> implements java.io.Serializable {
}
